/*
 * Caches the widgets of one order-group row, so OrderListAdapter can reuse an inflated row through
 * its tag. The constructor argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.view.WeShopMyOrderView;

public final class OrderItemViewHolder {
	TextView titleView;
	ImageView imageView;
	TextView priceView;
	TextView subtitleView;
	TextView countView;
	TextView detailView;
	TextView firstButton;
	TextView secondButton;

	OrderItemViewHolder(WeShopMyOrderView weShopMyOrderView) {
	}
}
