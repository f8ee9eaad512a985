/*
 * Closes the option list's shared progress dialog and shows a load error alert with an OK button,
 * reaching the activity through task, holder and adapter. Because it works with dialogs, it must
 * run on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3719776.OptionListActivity;
import cn.zhui.client3719776.R;

/** Says that the server could not be asked. */
final class UpdateErrorRunnable implements Runnable {
	private final UpdateCheckTask task;

	UpdateErrorRunnable(UpdateCheckTask task, Exception e) {
		this.task = task;
	}

	public void run() {
		OptionListActivity.getProgressDialog(task.holder.adapter.activity).dismiss();
		new AlertDialog.Builder(task.holder.adapter.activity).setTitle(R.string.updateTitle).setMessage(R.string.load_error)
				.setPositiveButton(R.string.alert_dialog_ok, null).show();
	}
}
