/*
 * On tap, starts a MyOrdersLoadTask from the finish screen's activity with an ORDER_LIST action
 * whose parameter is FilterType=0, passing 1 as the third argument, as DetailFilterClickListener
 * does.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopFinishView;

public final class FinishFilterClickListener
  implements View.OnClickListener
{
  private WeShopFinishView view;

  public FinishFilterClickListener(WeShopFinishView view)
  {
    this.view = view;
  }

  public final void onClick(View clickedView)
  {
    ActionItem action = new ActionItem();
    action.type = ActionType.ORDER_LIST;
    action.actionParam = "FilterType=0";
    new MyOrdersLoadTask(WeShopFinishView.getActivity(this.view), action, 1, null, null, null).execute();
  }
}
