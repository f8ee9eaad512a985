/*
 * Opens FileListActivity with "isExtends" set to true, started for a result with request code 3
 * from the action view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.FileListActivity;
import cn.zhui.client3719776.view.ActionView;

public final class PickFileClick
  implements View.OnClickListener
{
  private ActionView view;

  public PickFileClick(ActionView actionView)
  {
    this.view = actionView;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(v.getContext(), FileListActivity.class);
    intent.putExtra("isExtends", true);
    ActionView.getActivity(this.view).startActivityForResult(intent, 3);
  }
}
