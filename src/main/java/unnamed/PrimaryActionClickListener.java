package unnamed;

import android.view.View;

/**
 * The first button of an order's line: runs the line's first action.
 */
public final class PrimaryActionClickListener implements View.OnClickListener {
	private final WeShopOrderDetailAdapter adapter;
	private final OrderItem item;

	public PrimaryActionClickListener(WeShopOrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		// The line needs at least one action. An empty list throws IndexOutOfBoundsException.
		ActionRouter.runAction(adapter.activity, (ActionItem) item.actions.get(0), null);
	}
}
