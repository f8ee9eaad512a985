package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopMyOrderView;

/**
 * The first button of an order in the list: runs its first action, whose screen may return 60235
 * for the list to reload.
 */
public final class OrderFirstActionListener implements View.OnClickListener {
	private final OrderListAdapter adapter;
	private final OrderGroup group;

	public OrderFirstActionListener(OrderListAdapter adapter, OrderGroup group) {
		this.adapter = adapter;
		this.group = group;
	}

	public final void onClick(View v) {
		// get(0) throws on an order with no actions. The list's callback receives whatever the
		// opened screen returns.
		ActionRouter.runAction(adapter.activity, (ActionItem) group.actions.get(0), WeShopMyOrderView.getActionCallback(adapter.view), null, null);
	}
}
