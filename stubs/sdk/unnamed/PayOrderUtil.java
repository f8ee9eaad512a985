// Stand-in for the payment SDK that the app hands an order to (a billing service, which cannot be
// had here): it answers unpaid, as a user who cancelled would, through the same handler message a
// real payment would send. Only a test's own call to setPaid makes it answer paid.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class PayOrderUtil {
	private static boolean paid;

	/** For tests only: whether the next payments go through. */
	public static void setPaid(boolean willPay) {
		paid = willPay;
	}

	/**
	 * Starts paying the order; the result comes as message what to the activity, which is a
	 * Handler.Callback. False when the activity cannot take it.
	 */
	public boolean submitOrder(String orderInfo, String payParams, int what, Activity activity) {
		if (!(activity instanceof Handler.Callback))
			return false;
		String status = paid ? "9000" : "6001";
		Message message = Message.obtain(null, what, "resultStatus={" + status + "};memo={};result={" + orderInfo + "&sign=\"" + payParams + "\"}");
		new Handler(Looper.getMainLooper(), (Handler.Callback) activity).sendMessage(message);
		return true;
	}
}
