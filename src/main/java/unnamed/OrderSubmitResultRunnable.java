/*
 * Shows the status message of an unsuccessful order submission on the cart view.
 * OrderSubmitRunnable posts it to the UI handler and reaches the view through its task and
 * listener.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopOrderCartView;

final class OrderSubmitResultRunnable implements Runnable {
	private OrderSubmitRunnable task;
	private SubmitOrderResult result;

	OrderSubmitResultRunnable(OrderSubmitRunnable orderSubmitRunnable,
			SubmitOrderResult submitResult) {
		this.task = orderSubmitRunnable;
		this.result = submitResult;
	}

	public final void run() {
		WeShopOrderCartView.showMessage(this.task.task.listener.view,
				WeShopOrderCartView.getActivity(this.task.task.listener.view), this.result.status.message);
	}
}
