/*
 * Turns a tap on an order's row into an order-detail action titled with the group's title, then
 * runs it, passing the callback that WeShopMyOrderView gives for the adapter's view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopMyOrderView;

/**
 * An order's row in the list: opens the order's detail.
 */
public final class OrderRowClickListener implements View.OnClickListener {
	private final OrderListAdapter adapter;
	private final OrderGroup group;

	public OrderRowClickListener(OrderListAdapter adapter, OrderGroup group) {
		this.adapter = adapter;
		this.group = group;
	}

	public final void onClick(View v) {
		ActionItem detail = new ActionItem();
		detail.type = ActionType.ORDER_DETAIL;
		detail.title = group.title;
		// The order id comes from the group's first item, so the group must hold at least one item
		// or get(0) throws.
		detail.actionParam = "&OID=" + ((OrderItem) group.items.get(0)).orderId;
		ActionRouter.runAction(adapter.activity, detail, WeShopMyOrderView.getActionCallback(adapter.view), null, null);
	}
}
