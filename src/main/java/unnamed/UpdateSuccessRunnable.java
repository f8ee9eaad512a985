/*
 * Closes the progress dialog that the update check opened and offers the newer version. The
 * alert's text is the message, a line break and the download address. Download fires an
 * ACTION_VIEW intent for that address, so any app that handles the link opens it. Cancel only
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3719776.OptionListActivity;
import cn.zhui.client3719776.R;

/** Shows the newer version with its address; Download hands the address to the browser. */
final class UpdateSuccessRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final String message;
	private final String url;

	UpdateSuccessRunnable(UpdateCheckTask task, String message, String url) {
		this.task = task;
		this.message = message;
		this.url = url;
	}

	public void run() {
		// Declared final so the anonymous Download listener can still use the activity after run
		// has returned.
		final OptionListActivity activity = task.holder.adapter.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		new AlertDialog.Builder(activity).setTitle(R.string.updateTitle).setMessage(message + "\n" + url)
				.setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).setNegativeButton(R.string.alert_dialog_cancel, null).show();
	}
}
