/*
 * Adds the latest page of orders to the view's order list. It then refreshes the existing adapter
 * or, for page index 1 or lower, creates a new adapter and attaches it to the list view. The
 * footer is hidden first and the loading flag is cleared last, even when the page is empty.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopMyOrderView;

import java.util.Iterator;

public final class OrderListUpdater implements Runnable {
	private WeShopMyOrderView view;

	public OrderListUpdater(WeShopMyOrderView view) {
		this.view = view;
	}

	public final void run() {
		WeShopMyOrderView.getFooterView(this.view).setVisibility(View.GONE);
		// An empty page changes neither the list nor the adapter.
		if (WeShopMyOrderView.getOrderResult(this.view).orders.size() > 0) {
			Iterator iterator = WeShopMyOrderView.getOrderResult(this.view).orders
					.iterator();
			while (iterator.hasNext()) {
				OrderGroup group = (OrderGroup) iterator
						.next();
				WeShopMyOrderView.getOrders(this.view).add(group);
			}
			// later pages reuse the existing adapter, the first page creates it
			if (WeShopMyOrderView.getPageIndex(this.view) > 1) {
				// The adapter's items field is pointed at the list just extended, so
				// notifyDataSetChanged shows the appended rows.
				WeShopMyOrderView.getOrderAdapter(this.view).items = WeShopMyOrderView
						.getOrders(this.view);
				WeShopMyOrderView.getOrderAdapter(this.view).notifyDataSetChanged();
			} else {
				WeShopMyOrderView.setOrderAdapter(
						this.view,
						new OrderListAdapter(this.view, WeShopMyOrderView
								.getActivity(this.view), WeShopMyOrderView.getCommentCallback(this.view),
								WeShopMyOrderView.getOrders(this.view)));
				WeShopMyOrderView.getListView(this.view).setAdapter(
						WeShopMyOrderView.getOrderAdapter(this.view));
			}
		}
		WeShopMyOrderView.setLoading(this.view, false);
	}
}
