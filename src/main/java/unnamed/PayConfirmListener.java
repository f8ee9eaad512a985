/*
 * On the dialog's positive button, has PayStatusChecker check the payment, using the order number
 * from the pay info that PaylistActivity holds for the task's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.PaylistActivity;

/**
 * Continue: the bank-card payment is started again.
 */
final class PayConfirmListener implements DialogInterface.OnClickListener {
	private final PayTask task;

	PayConfirmListener(PayTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PayStatusChecker.checkStatus(task.activity, null, null, PaylistActivity.getPayInfo(task.activity).orderNumber, "00");
	}
}
