package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3719776.R;

/**
 * The second button of an order in the list: asks before its second action runs.
 */
public final class OrderSecondActionListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderGroup group;

	public OrderSecondActionListener(OrderListAdapter adapter, OrderGroup group) {
		this.adapter = adapter;
		this.group = group;
	}

	public final void onClick(View v) {
		// The question is the second action's title plus "?". An order with fewer than two actions
		// throws here.
		new AlertDialog.Builder(adapter.activity).setMessage(((ActionItem) group.actions.get(1)).title + "?")
				.setPositiveButton(R.string.alert_dialog_ok, new OrderActionDialogListener(this))
				.setNegativeButton(R.string.dialog_no, new MyOrderDismissListener(adapter.view)).show();
	}
}
