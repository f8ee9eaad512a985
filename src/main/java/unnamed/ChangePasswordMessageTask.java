package unnamed;

import android.widget.Toast;

/**
 * Shows the server's answer to the password change, whether it succeeded or not.
 */
final class ChangePasswordMessageTask implements Runnable {
	private final ChangePasswordTask task;
	private final String message;

	ChangePasswordMessageTask(ChangePasswordTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run() {
		// The server's text shows as it came, for success and failure alike. Post this to the UI
		// thread.
		Toast.makeText(task.clickHandler.owner.activity, message, Toast.LENGTH_SHORT).show();
	}
}
