/*
 * Lists the receivers of the address screen's ReceiverAddress, taken once when the adapter is
 * built; with no address loaded the list is empty. A tap either returns the address to the caller
 * and closes the screen, when the view is picking, or opens the address detail screen for a
 * result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopReceiverAddressMgtView;

import java.util.ArrayList;

/**
 * The addresses' rows: name and mobile, the full address, and the default's mark. A tap picks the
 * address, or opens its detail.
 */
public final class ReceiverListAdapter extends BaseAdapter {
	private final WeShopReceiverAddressMgtView view;
	private final BaseActivity activity;
	private final ArrayList receivers;

	public ReceiverListAdapter(WeShopReceiverAddressMgtView view, BaseActivity activity) {
		this.view = view;
		this.activity = activity;
		ReceiverAddress address = WeShopReceiverAddressMgtView.getReceiverAddress(view);
		// The adapter keeps the ReceiverAddress's own list, so later changes to it show after
		// notifyDataSetChanged. A null address gives a new empty list that nothing else fills.
		this.receivers = address == null ? new ArrayList() : address.receivers;
	}

	@Override
	public final int getCount() {
		return receivers.size();
	}

	@Override
	public final Object getItem(int position) {
		return receivers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final ReceiverInfo receiver = (ReceiverInfo) receivers.get(position);
		// Inflating against the parent with attach false lets the row take the parent's layout
		// params without adding it to the parent here.
		View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.receiver_item, parent, false);
		((TextView) row.findViewById(R.id.receiver_item_name)).setText(receiver.receiverName + "  " + receiver.mobileNumber);
		((TextView) row.findViewById(R.id.receiver_item_address)).setText(receiver.fullAddress);
		// Set on every bind because rows are recycled; GONE also frees the mark's space.
		row.findViewById(R.id.receiver_item_default).setVisibility(receiver.isDefault ? View.VISIBLE : View.GONE);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Picking mode is read when the row is tapped, not when it is bound, so a row
				// follows the view's current mode.
				if (WeShopReceiverAddressMgtView.isPicking(view)) {
					// The caller gets the receiver under "ReceiverInfo" with result code 10002;
					// ReceiverInfo is Serializable, so it fits in the intent.
					activity.setResult(10002, new Intent().putExtra("ReceiverInfo", receiver));
					activity.finish();
					return;
				}
				// Only the action's type is set; the receiver itself travels in the intent under
				// "ReceiverInfo", and the screen is started with request code 60234.
				ActionItem detail = new ActionItem();
				detail.type = ActionType.ADDRESS_DETAIL;
				activity.startActivityForResult(new Intent(activity, BaseActivity.class).putExtra("ActionItem", detail).putExtra("ReceiverInfo", receiver),
						60234);
			}
		});
		return row;
	}
}
