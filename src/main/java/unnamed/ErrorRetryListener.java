/*
 * Retries the failed load: it shows the progress dialog, then runs the grid's load task on a new
 * thread without changing the page index.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.CListGridView;

final class ErrorRetryListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable dialogRunnable;

	ErrorRetryListener(ErrorDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		CListGridView.getProgressDialog(dialogRunnable.task.grid).show();
		(new Thread(CListGridView.getLoadTask(dialogRunnable.task.grid))).start();
	}
}
