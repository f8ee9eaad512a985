/*
 * Turns a tap on an order's line into an item-detail action titled with the line's name and
 * carrying its item id, then runs it through ActionRouter with the adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * An order's line: opens the item's detail.
 */
public final class OrderItemClickListener implements View.OnClickListener {
	private final WeShopOrderDetailAdapter adapter;
	private final OrderItem item;

	public OrderItemClickListener(WeShopOrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		ActionItem detail = new ActionItem();
		detail.type = ActionType.ITEM_DETAIL;
		detail.title = item.name;
		detail.actionParam = "&itemId=" + item.itemId;
		ActionRouter.runAction(adapter.activity, detail, null);
	}
}
