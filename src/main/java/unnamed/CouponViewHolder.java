/*
 * Caches the five views of a summary row for coupon types 1 and 3, kept in that row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.MyCouponActivity;

public final class CouponViewHolder {
	ImageView iconView;
	TextView titleView, amountView, expiryView, validityView;

	CouponViewHolder(MyCouponActivity activity) {}
}
