package unnamed;

import android.content.DialogInterface;

/**
 * Close on the message of a list that could not be had: the dialog closes.
 */
final class ReceiverListErrorClickListener implements DialogInterface.OnClickListener {
	ReceiverListErrorClickListener(ReceiverListLoader loader) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
