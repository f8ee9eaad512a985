package unnamed;

import android.view.View;

/**
 * The second button of an order's line: runs the line's second action.
 */
public final class SecondaryActionClickListener implements View.OnClickListener {
	private final WeShopOrderDetailAdapter adapter;
	private final OrderItem item;

	public SecondaryActionClickListener(WeShopOrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		// The line needs at least two actions. With fewer, this throws IndexOutOfBoundsException.
		ActionRouter.runAction(adapter.activity, (ActionItem) item.actions.get(1), null);
	}
}
