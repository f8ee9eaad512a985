package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.R;

/**
 * The server has not seen the payment: the question closes and says so.
 */
final class PayCheckFailRunnable implements Runnable {
	private final PayCheckTask task;

	PayCheckFailRunnable(PayCheckTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// This touches views, so it must be run on the UI thread.
		task.dialog.dismiss();
		Toast.makeText(task.owner.activity, R.string.pay_not_seen, Toast.LENGTH_SHORT).show();
	}
}
