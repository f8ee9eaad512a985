/*
 * Shows the message of an exception caught by OrderListLoader. OrderListLoader posts it to the
 * order view's UI handler.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMyOrderView;

final class OrderListErrorRunnable implements Runnable {
	private OrderListLoader task;
	private Exception error;

	OrderListErrorRunnable(OrderListLoader orderListLoader,
			Exception e) {
		this.task = orderListLoader;
		this.error = e;
	}

	public final void run() {
		WeShopMyOrderView.showMessage(this.task.view,
				WeShopMyOrderView.getActivity(this.task.view), this.error.getMessage());
	}
}
