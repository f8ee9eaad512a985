/*
 * Caches the icon, title and detail text of a type 2 summary coupon row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.MyCouponActivity;

public final class SimpleCouponViewHolder {
	ImageView iconView;
	TextView titleView, detailView;

	SimpleCouponViewHolder(MyCouponActivity activity) {}
}
