/*
 * Shows an exception's message as a long toast in the activity of the listener's action view; it
 * is posted through that view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.view.ActionView;

final class ErrorToastRunnable
  implements Runnable
{
  private SpinnerItemSelectedListener parent;
  private Exception error;

  ErrorToastRunnable(SpinnerItemSelectedListener parent, Exception error)
  {
    this.parent = parent;
    this.error = error;
  }

  public final void run()
  {
    Toast.makeText(ActionView.getActivity(this.parent.view), this.error.getMessage(), Toast.LENGTH_LONG).show();
  }
}
