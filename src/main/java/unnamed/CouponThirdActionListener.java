package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3719776.MyCouponActivity;

// 立即使用监听器
final class CouponThirdActionListener implements OnClickListener{
	/**
	 * Bound only on type 2 detail rows.
	 */
	private CouponListAdapter adapter;
	private CouponItem coupon;
	
	CouponThirdActionListener(CouponListAdapter adapter1, CouponItem _coupon){
		adapter = adapter1; coupon = _coupon;
	}
	
	/**
	 * Same action as CouponFirstActionListener; only the row type differs.
	 */
	public final void onClick(View v){
		MyCouponActivity.useCoupon(adapter.activity, coupon.couponId);
	}
}
