/*
 * Handles a click on one action in a list. Form actions that need a login run through
 * runActionWithMode, in a mode chosen by a config flag, and every other action runs directly
 * through runAction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.main;

final class ActionClickListener
  implements View.OnClickListener
{
  private ActionListHolder holder;
  private ActionItem action;

  ActionClickListener(ActionListHolder listHolder, ActionItem actionItem)
  {
    this.holder = listHolder;
    this.action = actionItem;
  }

  public final void onClick(View v)
  {
    if ((this.action.type == ActionType.FORM) || (this.action.type == ActionType.FORM_LOGGED_IN))
    {
      if (this.action.type == ActionType.FORM_LOGGED_IN)
      {
        // When DensityUtil.checkLogin returns false nothing runs; otherwise mode "1" is passed
        // when the config's enabled flag is set and "0" when it is not.
        if (DensityUtil.checkLogin(this.holder.activity))
          if (main.getConfig(this.holder.mainActivity).enabled)
            ActionRouter.runActionWithMode(this.holder.mainActivity, this.action, "1", null, null);
          else
            ActionRouter.runActionWithMode(this.holder.mainActivity, this.action, "0", null, null);
      }
      else
        ActionRouter.runAction(this.holder.activity, this.action, null);
    }
    else
      ActionRouter.runAction(this.holder.activity, this.action, null);
  }
}
