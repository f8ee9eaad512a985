/*
 * Applies an unfavorite answer on the UI thread of the detail page held by its holder. It toasts
 * shop_unfollowed, relabels the button as follow and clears the shop's favorited flag. The
 * favorite action is replaced only when the answer carries one; a null keeps the previous action.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopDetailPageView;

final class UnfavoriteRunnable
  implements Runnable
{
  private UnfavoriteRequestRunnable holder;
  private ApiResult result;

  UnfavoriteRunnable(UnfavoriteRequestRunnable holder, ApiResult result)
  {
    this.holder = holder;
    this.result = result;
  }

  public final void run()
  {
    Toast.makeText(this.holder.view.getContext(), WeShopDetailPageView.getActivity(this.holder.view).getResources().getString(R.string.shop_unfollowed), Toast.LENGTH_SHORT).show();
    WeShopDetailPageView.getFavoriteButton(this.holder.view).setText(R.string.follow);
    WeShopDetailPageView.getItemInfo(this.holder.view).shop.favorited = false;
    if (this.result.favoriteAction != null)
      WeShopDetailPageView.getItemInfo(this.holder.view).shop.favoriteAction = this.result.favoriteAction;
  }
}
