/*
 * Shows a failure message from a catalog response as a long toast in the activity of the
 * listener's action view; it is posted to the view's handler from a worker thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.view.ActionView;

final class ToastRunnable
  implements Runnable
{
  private SpinnerItemSelectedListener parent;
  private String message;

  ToastRunnable(SpinnerItemSelectedListener parent, String message)
  {
    this.parent = parent;
    this.message = message;
  }

  public final void run()
  {
    Toast.makeText(ActionView.getActivity(this.parent.view), this.message, Toast.LENGTH_LONG).show();
  }
}
