/*
 * Use-now button of a detail row for coupon types 1 and 3: passes the bound coupon's id to
 * MyCouponActivity.useCoupon.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.MyCouponActivity;

// 立即使用监听器
final class CouponFirstActionListener implements View.OnClickListener{
	private CouponListAdapter adapter;
	private CouponItem coupon;
	
	CouponFirstActionListener(CouponListAdapter adapter, CouponItem coupon){
		this.adapter = adapter; this.coupon = coupon;
	}
	
	public final void onClick(View v){
		MyCouponActivity.useCoupon(adapter.activity, coupon.couponId);
	}
}
