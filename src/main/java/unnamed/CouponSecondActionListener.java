/*
 * Detail button of a detail row for coupon types 1 and 3: opens MyCouponActivity.showCouponDetail
 * with the bound coupon's id; CouponFourthActionListener does the same for type 2.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3719776.MyCouponActivity;

// 优惠券详情监听器
final class CouponSecondActionListener implements OnClickListener{
	private CouponListAdapter adapter;
	private CouponItem coupon;
	
	CouponSecondActionListener(CouponListAdapter adapter, CouponItem coupon){
		this.adapter = adapter; this.coupon = coupon;
	}
	
	public final void onClick(View v){
		MyCouponActivity.showCouponDetail(adapter.activity, coupon.couponId);
	}
}
