package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3719776.view.CListGridView;

/**
 * Shows the load error with a retry and an exit button.
 */
final class ErrorDialogRunnable implements Runnable {
	final GridLoadTask task;
	private Exception error;

	ErrorDialogRunnable(GridLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		// Showing can throw if the activity is gone; that failure is ignored.
		try {
			new AlertDialog.Builder(CListGridView.getActivity(task.grid)).setIcon(2130837672).setTitle(2131165224)
					.setMessage(error.getMessage()).setPositiveButton(2131165223, new ErrorRetryListener(this))
					.setNegativeButton(2131165225, new ErrorExitListener(this)).show();
		} catch (Exception exception) {
		}
	}
}
