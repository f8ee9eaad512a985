package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.R;

/**
 * Says that the login could not reach the server.
 */
final class LoginErrorTask implements Runnable {
	private final LoginTask task;

	/**
	 * The error is not kept; the toast always shows the same message.
	 */
	LoginErrorTask(LoginTask task, Exception error) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Shows on the login's activity; post this to the main thread.
		Toast.makeText(task.owner.owner.activity, R.string.load_error, Toast.LENGTH_SHORT).show();
	}
}
