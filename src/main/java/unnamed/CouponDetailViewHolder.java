/*
 * Holds the eight views of a coupon detail row; they are found once when the row is inflated and
 * reused through the view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.MyCouponActivity;

public final class CouponDetailViewHolder {
	ImageView iconView;
	TextView titleView, amountView, expiryView, infoView, useButton, detailButton, remarkView;

	CouponDetailViewHolder(MyCouponActivity activity) {}
}
