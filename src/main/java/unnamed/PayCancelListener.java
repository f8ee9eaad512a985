package unnamed;

import android.content.DialogInterface;

/**
 * Cancel: no bank-card payment; the pay list stays for another way.
 */
final class PayCancelListener implements DialogInterface.OnClickListener {
	PayCancelListener(PayTask task) {
	}

	/**
	 * This is empty, and the task argument is not kept, so nothing is restarted.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
