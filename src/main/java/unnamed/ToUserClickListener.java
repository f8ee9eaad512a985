/*
 * On tap, starts a UserActionTask from the finish screen with a CHAT action. Its parameter is
 * "&toUID=" followed by the user id given to the constructor, e.g. "&toUID=42" for id 42.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopFinishView;

public final class ToUserClickListener
  implements View.OnClickListener
{
  private long userId;
  private WeShopFinishView view;

  public ToUserClickListener(WeShopFinishView view, long userId)
  {
    this.view = view;
    this.userId = userId;
  }

  public final void onClick(View clickedView)
  {
    ActionItem action = new ActionItem();
    action.type = ActionType.CHAT;
    action.actionParam = ("&toUID=" + this.userId);
    new UserActionTask(WeShopFinishView.getActivity(this.view), action, 0, null, null, null).execute();
  }
}
