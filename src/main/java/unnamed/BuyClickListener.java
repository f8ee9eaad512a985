/*
 * When the buy button is tapped, starts a MyOrdersLoadTask for the detail page's activity with a
 * FORM action. Any exception thrown while creating or starting the task is printed and otherwise
 * ignored.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class BuyClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public BuyClickListener(WeShopDetailPageView view)
  {
    this.view = view;
  }

  public final void onClick(View clickedView)
  {
    try
    {
      ActionItem action = new ActionItem();
      action.type = ActionType.FORM;
      new MyOrdersLoadTask(WeShopDetailPageView.getActivity(this.view), action, 0, null, null, null).execute();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
