/*
 * Confirms an order group's second action from a dialog. It makes sure that action's actionParam
 * carries itemid and OID, both taken from the group's first item, plus the group's toUserId as
 * toUID. It then marks the action selected and runs it through ActionRouter with the order view's
 * action callback. The group's actions list needs at least two entries.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopMyOrderView;

final class OrderActionDialogListener implements DialogInterface.OnClickListener {
	private OrderSecondActionListener listener;

	OrderActionDialogListener(OrderSecondActionListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// Each key is appended only when indexOf finds no such text in actionParam. A second
		// confirmation therefore adds nothing more, since the stored actionParam already contains
		// the keys. Example: "a=1" becomes "a=1&itemid=5&OID=9&toUID=3".
		if (((ActionItem) listener.group.actions.get(1)).actionParam
				.indexOf("itemid") < 0) {
			ActionItem item = ((ActionItem) this.listener.group.actions
					.get(1));
			item.actionParam = (item.actionParam + "&itemid=" + ((OrderItem) this.listener.group.items
					.get(0)).itemId);
		}
		if (((ActionItem) this.listener.group.actions
				.get(1)).actionParam.indexOf("OID") < 0) {
			ActionItem item = ((ActionItem) this.listener.group.actions
					.get(1));
			item.actionParam = (item.actionParam + "&OID=" + ((OrderItem) this.listener.group.items
					.get(0)).orderId);
		}
		if (((ActionItem) this.listener.group.actions
				.get(1)).actionParam.indexOf("toUID") < 0) {
			ActionItem item = ((ActionItem) this.listener.group.actions
					.get(1));
			item.actionParam = (item.actionParam + "&toUID=" + this.listener.group.toUserId);
		}
		((ActionItem) this.listener.group.actions.get(1)).selected = true;
		// The group's items list must be non-empty here, or get(0) throws.
		ActionRouter.runAction(
				this.listener.adapter.activity,
				(ActionItem) this.listener.group.actions
						.get(1),
				WeShopMyOrderView.getActionCallback(this.listener.adapter.view),
				null, null);
	}
}
