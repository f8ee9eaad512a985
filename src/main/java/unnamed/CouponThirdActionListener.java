/*
 * Use-now button of a type 2 detail row: calls MyCouponActivity.useCoupon with the bound coupon's
 * id, the same call CouponFirstActionListener makes for types 1 and 3.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3719776.MyCouponActivity;

// 立即使用监听器
final class CouponThirdActionListener implements OnClickListener{
	private CouponListAdapter adapter;
	private CouponItem coupon;
	
	CouponThirdActionListener(CouponListAdapter adapter, CouponItem coupon){
		this.adapter = adapter; this.coupon = coupon;
	}
	
	public final void onClick(View v){
		MyCouponActivity.useCoupon(adapter.activity, coupon.couponId);
	}
}
