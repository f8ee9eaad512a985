package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.R;

/**
 * Says that the password change could not reach the server.
 */
final class ChangePasswordErrorTask implements Runnable {
	private final ChangePasswordTask task;

	ChangePasswordErrorTask(ChangePasswordTask task, Exception error) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Shows only the generic load error. A Toast needs a thread with a Looper, so post this to
		// the UI thread.
		Toast.makeText(task.clickHandler.owner.activity, R.string.load_error, Toast.LENGTH_SHORT).show();
	}
}
