/*
 * Finishes the grid's host activity when the error dialog's close button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.CListGridView;

final class ErrorExitListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable dialogRunnable;

	ErrorExitListener(ErrorDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		CListGridView.getActivity(dialogRunnable.task.grid).finish();
	}
}
