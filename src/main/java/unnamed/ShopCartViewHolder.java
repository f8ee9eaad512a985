/*
 * Keeps the layouts, images and text views of one cart row so a reused row needs no new lookups;
 * the constructor argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.view.WeShopOrderCartView;

public final class ShopCartViewHolder {
	LinearLayout bottomRowLayout;
	ImageView iconView;
	ImageView logoView;
	TextView priceView;
	TextView statusView;
	TextView titleView;
	LinearLayout topRowLayout;
	TextView countView;
	TextView specView;
	TextView totalView;
	TextView noteView;

	ShopCartViewHolder(WeShopOrderCartView cartView) {
	}
}
