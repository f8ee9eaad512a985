/*
 * Closes the progress dialog that the update check showed, then shows the server's status message
 * under the update title with an OK button. Because it works with dialogs, it must run on the UI
 * thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3719776.OptionListActivity;
import cn.zhui.client3719776.R;

/** Shows the server's message when it offers no newer version. */
final class UpdateResultRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final UpdateInfo info;

	UpdateResultRunnable(UpdateCheckTask task, UpdateInfo info) {
		this.task = task;
		this.info = info;
	}

	public void run() {
		OptionListActivity.getProgressDialog(task.holder.adapter.activity).dismiss();
		new AlertDialog.Builder(task.holder.adapter.activity).setTitle(R.string.updateTitle).setMessage(info.status.message)
				.setPositiveButton(R.string.alert_dialog_ok, null).show();
	}
}
