/*
 * Shows the status message of the view's current order result. OrderListLoader posts it when that
 * status reports no success.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMyOrderView;

final class OrderListSuccessRunnable implements Runnable {
	private OrderListLoader task;

	OrderListSuccessRunnable(OrderListLoader orderListLoader) {
		this.task = orderListLoader;
	}

	public final void run() {
		WeShopMyOrderView.showMessage(
				this.task.view,
				WeShopMyOrderView.getActivity(this.task.view),
				WeShopMyOrderView.getOrderResult(this.task.view).status.message);
	}
}
