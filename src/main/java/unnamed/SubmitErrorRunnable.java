/*
 * Posted through the view's handler by SubmitOrderRunnable when the server rejects an order; it
 * shows the server's status message with the view's showMessage.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopOrderSubmitView;

final class SubmitErrorRunnable implements Runnable {
	private SubmitOrderRunnable task;
	private SubmitOrderResult result;
	
	SubmitErrorRunnable(SubmitOrderRunnable task, SubmitOrderResult result) {
		this.task = task;
		this.result = result;
	}
	@Override
	public final void run() {
		WeShopOrderSubmitView.showMessage(task.owner.view, WeShopOrderSubmitView.getActivity(task.owner.view), this.result.status.message);
	}
}
