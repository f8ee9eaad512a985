package unnamed;

import android.content.DialogInterface;

/**
 * Close on the message of a refused change: the dialog closes and the address stays shown.
 */
final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	ErrorDialogClickListener(ErrorDialogTask task) {
	}

	/**
	 * Empty: the task is not kept and nothing else happens here.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
