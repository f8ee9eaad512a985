/*
 * Runs on the UI thread after FavoriteRequestRunnable gets a successful favorite answer. It toasts
 * shop_followed, relabels the button as following and marks the shop favorited. The unfavorite
 * action is replaced only when the answer carries one; a null keeps the previous action.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopDetailPageView;

final class FavoriteRunnable
  implements Runnable
{
  private FavoriteRequestRunnable owner;
  private ApiResult result;

  FavoriteRunnable(FavoriteRequestRunnable owner, ApiResult result)
  {
    this.owner = owner;
    this.result = result;
  }

  public final void run()
  {
    Toast.makeText(WeShopDetailPageView.getActivity(this.owner.view), WeShopDetailPageView.getActivity(this.owner.view).getResources().getString(R.string.shop_followed), Toast.LENGTH_SHORT).show();
    WeShopDetailPageView.getFavoriteButton(this.owner.view).setText(R.string.following);
    WeShopDetailPageView.getItemInfo(this.owner.view).shop.favorited = true;
    if (this.result.unfavoriteAction != null)
      WeShopDetailPageView.getItemInfo(this.owner.view).shop.unfavoriteAction = this.result.unfavoriteAction;
  }
}
