/*
 * Runs on the login view's UI handler after a successful login. It shows the server's message as a
 * short toast, then finishes the login activity; the toast stays on screen after the activity
 * closes.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
	private LoginRequestRunnable task;
	private ApiResponse result;

	LoginSuccessRunnable(LoginRequestRunnable task, ApiResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(WeShopLoginView.getActivity(this.task.listener.loginView), this.result.status.message, Toast.LENGTH_SHORT).show();
		WeShopLoginView.getActivity(this.task.listener.loginView).finish();
	}
}
