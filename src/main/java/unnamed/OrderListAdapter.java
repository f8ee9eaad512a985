/*
 * Binds OrderGroup objects to order-list rows. createItemView inflates order_item_group only for a
 * row without a holder tag, caching its widgets in an OrderItemViewHolder. It then fills the
 * title, price, state text and item count, plus the image and name of the group's first item. It
 * also wires up to two action buttons and a row click. OrderListUpdater replaces the items field
 * when later pages arrive, and getCount and getItem read that field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListAdapter extends ListItemAdapter {
	ArrayList items = new ArrayList();
	final WeShopMyOrderView view;
	BaseActivity activity;
	private LayoutInflater inflater;

	public OrderListAdapter(WeShopMyOrderView view, BaseActivity activity, ScrollEndListener callback, ArrayList items) {
		super(activity, callback, items);
		this.view = view;
		this.activity = activity;
		this.inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		// The list reference is stored as given. Groups the caller adds to that same list appear
		// after notifyDataSetChanged.
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// The position is used as the id, so ids shift when rows are inserted before it.
		return position;
	}

	@Override
	public final View createItemView(int position, View convertView, ViewGroup viewGroup) {
		OrderItemViewHolder holder = null;
		OrderGroup group = (OrderGroup) this.items.get(position);
		// A null group, a non-positive id, or a null or empty item list skips all binding. The
		// incoming convertView is then returned unchanged.
		if ((group != null) && (group.id > 0) && (group.items != null)
				&& (group.items.size() > 0)) {
			// A row without a tag gets a newly inflated layout, and its holder is stored as the
			// tag. Later reuse of that row skips the findViewById lookups.
			if ((convertView == null) || (convertView.getTag() == null)) {
				holder = new OrderItemViewHolder(this.view);
				convertView = this.inflater.inflate(
						R.layout.order_item_group, null);
				holder.titleView = ((TextView) convertView
						.findViewById(R.id.front_order_group_title));
				holder.imageView = ((ImageView) convertView
						.findViewById(R.id.front_order_group_image));
				holder.priceView = ((TextView) convertView
						.findViewById(R.id.front_order_group_price));
				holder.subtitleView = ((TextView) convertView
						.findViewById(R.id.front_order_group_subtitle));
				holder.countView = ((TextView) convertView
						.findViewById(R.id.front_order_group_count));
				holder.detailView = ((TextView) convertView
						.findViewById(R.id.front_order_group_detail));
				holder.firstButton = ((TextView) convertView
						.findViewById(R.id.front_order_group_itembutton_1));
				holder.secondButton = ((TextView) convertView
						.findViewById(R.id.front_order_group_itembutton_2));
				convertView.setTag(holder);
			} else {
				holder = (OrderItemViewHolder) convertView.getTag();
			}
			holder.titleView.setText(group.title);
			// The image URL comes from the first item through ApiClient.getImageUrl, with 0 passed
			// for both size arguments.
			this.activity.imageLoader.display(
					this.activity,
					ApiClient.getImageUrl(this.activity, ((OrderItem) group.items.get(0)).imageUrl,
							0, 0), holder.imageView, 0, 0, null,
					0);
			holder.priceView.setText(group.price);
			holder.subtitleView.setText(((OrderItem) group.items.get(0)).name);
			holder.countView.setText(group.orderState.getText());
			// Every "#" in the detail template is replaced by the item count. For example, a
			// template containing "#" and a group with 3 items shows "3" in that place.
			holder.detailView.setText(this.activity.getString(
					R.string.weshop_page_order_detailnum).replace("#",
					String.valueOf(group.items.size())));
			// The first button shows with at least one action and the second with at least two;
			// otherwise each is hidden. New listeners are attached on every bind, so a recycled
			// row acts on the group it now shows.
			if ((group.actions != null) && (group.actions.size() > 0)) {
				holder.firstButton.setVisibility(View.VISIBLE);
				holder.firstButton.setText(((ActionItem) group.actions.get(0)).title);
				holder.firstButton
						.setOnClickListener(new OrderFirstActionListener(this,
								group));
			} else {
				holder.firstButton.setVisibility(View.GONE);
			}
			if ((group.actions != null) && (group.actions.size() >= 2)) {
				holder.secondButton.setVisibility(View.VISIBLE);
				holder.secondButton.setText(((ActionItem) group.actions.get(1)).title);
				holder.secondButton
						.setOnClickListener(new OrderSecondActionListener(this,
								group));
			} else {
				holder.secondButton.setVisibility(View.GONE);
			}
			// The row-click listener is also replaced on each bind, for the same reason.
			convertView.setOnClickListener(new OrderRowClickListener(this, group));
		}
		return convertView;
	}
}
