/*
 * On tap, starts a MyOrdersLoadTask from the detail page with an ORDER_LIST action whose parameter
 * is FilterType=3; FinishFilterClickListener does the same with FilterType=0.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class DetailFilterClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public DetailFilterClickListener(WeShopDetailPageView view)
  {
    this.view = view;
  }

  public final void onClick(View clickedView)
  {
    ActionItem action = new ActionItem();
    action.type = ActionType.ORDER_LIST;
    action.actionParam = "FilterType=3";
    new MyOrdersLoadTask(WeShopDetailPageView.getActivity(this.view), action, 1, null, null, null).execute();
  }
}
