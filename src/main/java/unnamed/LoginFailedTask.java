package unnamed;

import android.widget.Toast;

/**
 * Shows why the server refused the login; the login screen stays open.
 */
final class LoginFailedTask implements Runnable {
	private final LoginTask task;
	private final ApiResponse response;

	LoginFailedTask(LoginTask task, ApiResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		// The text is the server's status message as given.
		Toast.makeText(task.owner.owner.activity, response.status.message, Toast.LENGTH_SHORT).show();
	}
}
