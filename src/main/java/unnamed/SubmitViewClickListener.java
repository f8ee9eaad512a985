/*
 * Submit button of the order submit screen; it hands the order's action to ActionRouter on the
 * view's activity, with a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopOrderSubmitView;

public final class SubmitViewClickListener
  implements View.OnClickListener
{
  private WeShopOrderSubmitView view;

  public SubmitViewClickListener(WeShopOrderSubmitView weShopOrderSubmitView)
  {
    this.view = weShopOrderSubmitView;
  }

  @Override
  public final void onClick(View v)
  {
    ActionRouter.runAction(WeShopOrderSubmitView.getActivity(this.view), WeShopOrderSubmitView.getOrderInfo(this.view).action, null);
  }
}
