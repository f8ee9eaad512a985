/*
 * Retry button of the person page load error dialog. It starts the page's load task on a new
 * thread and then shows the progress dialog, which the task dismisses after a successful load or
 * an error.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.PersonDetailPageView;

final class PersonErrorRetryListener implements DialogInterface.OnClickListener {
	private PersonLoadErrorDialog dialog;

	PersonErrorRetryListener(PersonLoadErrorDialog errDialog) {
		this.dialog = errDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(PersonDetailPageView.getLoadTask(this.dialog.parent.view)).start();

		PersonDetailPageView.getProgressDialog(this.dialog.parent.view).show();
	}
}
