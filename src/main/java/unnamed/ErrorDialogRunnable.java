/*
 * Shows the load exception's message in an alert whose retry button reloads the grid and whose
 * close button finishes its activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.CListGridView;

final class ErrorDialogRunnable implements Runnable {
	final GridLoadTask task;
	private Exception error;

	ErrorDialogRunnable(GridLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		// An exception from building or showing the dialog is dropped, and no dialog appears.
		try {
			new AlertDialog.Builder(CListGridView.getActivity(task.grid)).setIcon(R.drawable.dialog_alert).setTitle(R.string.dialog_title)
					.setMessage(error.getMessage()).setPositiveButton(R.string.dialog_retry, new ErrorRetryListener(this))
					.setNegativeButton(R.string.dialog_close, new ErrorExitListener(this)).show();
		} catch (Exception exception) {
		}
	}
}
