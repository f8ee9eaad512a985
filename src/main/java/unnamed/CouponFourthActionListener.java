/*
 * Detail button of a type 2 detail row: passes the bound coupon's id to
 * MyCouponActivity.showCouponDetail, as CouponSecondActionListener does for types 1 and 3.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3719776.MyCouponActivity;

// 优惠券详情监听器
final class CouponFourthActionListener implements OnClickListener{
	private CouponListAdapter adapter;
	private CouponItem coupon;
	
	CouponFourthActionListener(CouponListAdapter adapter, CouponItem coupon){
		this.adapter = adapter; this.coupon = coupon;
	}
	
	public final void onClick(View v){
		MyCouponActivity.showCouponDetail(adapter.activity, coupon.couponId);
	}
}
