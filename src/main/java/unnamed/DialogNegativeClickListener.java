/*
 * A dialog button listener that dismisses its own dialog, whichever button was tapped.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the notice. */
final class DialogNegativeClickListener implements DialogInterface.OnClickListener {
	DialogNegativeClickListener(AlertDialogRunnable runnable) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
