/*
 * Clears the action view's chosen file and shows the pick-file button again in place of the file
 * info view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.ActionView;

public final class ClearImageClick
  implements View.OnClickListener
{
  private ActionView view;

  public ClearImageClick(ActionView actionView)
  {
    this.view = actionView;
  }

  public final void onClick(View v)
  {
    ActionView.setFileUri(this.view, null);
    // The two views swap.
    ActionView.getPickFileButton(this.view).setVisibility(View.VISIBLE);
    ActionView.getFileInfoView(this.view).setVisibility(View.GONE);
  }
}
