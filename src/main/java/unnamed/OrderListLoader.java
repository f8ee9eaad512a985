/*
 * Fetches one page of up to 20 orders for the view's current page index, using the activity's
 * action parameter. The view is marked as loading first. An unsuccessful status has its message
 * posted through OrderListSuccessRunnable; otherwise showOrders is called.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMyOrderView;

public final class OrderListLoader implements Runnable {
	final WeShopMyOrderView view;

	public OrderListLoader(WeShopMyOrderView view) {
		this.view = view;
	}

	public final void run() {
		WeShopMyOrderView.setLoading(this.view, true);
		try {
			WeShopMyOrderView.setOrderResult(
					this.view,
					ApiClient.getOrderList(WeShopMyOrderView.getActivity(this.view),
							WeShopMyOrderView.getActivity(this.view).actionItem.actionParam, 20,
							WeShopMyOrderView.getPageIndex(this.view)));
			if (!WeShopMyOrderView.getOrderResult(this.view).status.success)
				WeShopMyOrderView.getUiHandler(this.view).post(
						new OrderListSuccessRunnable(this));
			else
				WeShopMyOrderView.showOrders(this.view);
		} catch (Exception e) {
			e.printStackTrace();
			// On an exception the loading flag is cleared here before the error message is posted,
			// so another load can start.
			WeShopMyOrderView.setLoading(this.view, false);
			WeShopMyOrderView.getUiHandler(this.view).post(
					new OrderListErrorRunnable(this, e));
		}
	}
}
