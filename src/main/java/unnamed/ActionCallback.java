/*
 * Sets the activity header to the bound action group's title when refreshed, and does nothing when
 * that title is null.
 */
package unnamed;

import cn.zhui.client3719776.view.ActionView;

public final class ActionCallback
  implements RefreshCallback
{
  private ActionView view;
  private ActionGroup result;

  public ActionCallback(ActionView actionView, ActionGroup actionGroup)
  {
    this.view = actionView;
    this.result = actionGroup;
  }

  @Override
  public final void onRefresh()
  {
    if (this.result.title != null)
      ActionView.getActivity(this.view).setHeaderTitle(this.result.title, null);
  }
}
