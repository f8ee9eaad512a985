/*
 * Refreshes the coupon list on the handler's thread when a message has what 1, the code sent by
 * the accept and reject coupon tasks.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3719776.MyCouponActivity;

public final class CouponMessageHandler extends Handler
{
	private MyCouponActivity activity;

	public CouponMessageHandler(MyCouponActivity myCouponActivity)
	{
		super();
		activity = myCouponActivity;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		if (msg.what == 1)
			MyCouponActivity.refreshCoupons(activity);
		// Every message, including what 1, is still passed to the base Handler.
		super.handleMessage(msg);
	}
}
