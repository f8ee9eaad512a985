// Stand-in for the bank-card payment plug-in (a billing service, which cannot be had here): the
// plug-in is not installed, so starting a payment always answers -1, unpaid.
package unnamed;

import android.app.Activity;

public final class PayStatusChecker {
	/** Starts paying the order with the plug-in; 0 when it started, -1 when it is not installed. */
	public static int checkStatus(Activity activity, Object spId, Object sysProvider, String orderNumber, String mode) {
		return -1;
	}
}
