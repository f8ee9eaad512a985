/*
 * Runs on the login view's UI handler after a failed code request and shows the server's failure
 * message through WeShopLoginView.showMessage.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {
	private SendCodeRequestRunnable task;
	private ActionPage result;

	SendCodeResultRunnable(SendCodeRequestRunnable task, ActionPage result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		WeShopLoginView.showMessage(task.listener.loginView, WeShopLoginView.getActivity(task.listener.loginView), this.result.message);
	}
}
