/*
 * When the share control is tapped, runs the item's shareAction through ActionRouter, with the
 * detail page's activity as context and null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class DetailShareClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public DetailShareClickListener(WeShopDetailPageView view)
  {
    this.view = view;
  }

  public final void onClick(View clickedView)
  {
    ActionRouter.runAction(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getItemInfo(this.view).shareAction, null);
  }
}
