package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.FileListActivity;
import cn.zhui.client3719776.view.ActionView;

/**
 * Opens the file list, with its result coming back under request code 3.
 */
public final class PickFileClick
  implements View.OnClickListener
{
  private ActionView view;

  public PickFileClick(ActionView paramActionView)
  {
    this.view = paramActionView;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(paramView.getContext(), FileListActivity.class);
    localIntent.putExtra("isExtends", true);
    // The result arrives through the activity, not this view.
    ActionView.getActivity(this.view).startActivityForResult(localIntent, 3);
  }
}
