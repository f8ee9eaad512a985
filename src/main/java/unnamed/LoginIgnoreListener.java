package unnamed;

import android.content.DialogInterface;

/**
 * The account dialog's Ignore or Cancel: the dialog closes and nothing else happens.
 */
final class LoginIgnoreListener implements DialogInterface.OnClickListener {
	LoginIgnoreListener(AccountClickListener owner) {
	}

	/**
	 * The owner is not kept; the dialog closes by itself.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
