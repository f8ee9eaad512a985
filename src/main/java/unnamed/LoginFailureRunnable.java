/*
 * Runs on the login view's UI handler after a rejected login and shows the server's status message
 * as a short toast; the login screen stays open.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.view.WeShopLoginView;

final class LoginFailureRunnable implements Runnable {
	private LoginRequestRunnable task;
	private ApiResponse result;

	LoginFailureRunnable(LoginRequestRunnable task, ApiResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(WeShopLoginView.getActivity(this.task.listener.loginView), this.result.status.message, Toast.LENGTH_SHORT).show();
	}
}
