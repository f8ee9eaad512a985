/*
 * Accepts one coupon on the server and, if the reply's StatusInfo reports success, asks the coupon
 * screen to refresh. run makes a blocking HTTP request, so the result reaches the UI only as a
 * message with what 1 sent to the activity's handler, which CouponMessageHandler turns into a
 * refresh.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3719776.MyCouponActivity;

public final class AcceptCouponTask implements Runnable
{
	private MyCouponActivity activity;
	/**
	 * Server-side log id of the coupon, appended as is to the query string.
	 */
	private int logId;
	
	public AcceptCouponTask(MyCouponActivity activity, int logId)
	{
		this.activity = activity;
		this.logId = logId;
	}
	
	@Override
	public final void run()
	{
		try
		{
			Context context = MyCouponActivity.getContext(this.activity);
			String url = ServerConfig.getBaseUrl(context, "") + 
					"/weshop/coupon/WsAcceptCoupon.json?logId=" + 
					logId + ServerConfig.getCommonParams(context);
			
			ResultSet rs = HttpClient.request(context, url, 0, true, false);
			
			ActionPage act = new ActionPage(rs.getObject("StatusInfo"));
			// On a failure status nothing is sent and the list stays unchanged; request or parsing
			// exceptions are only printed.
			if (act.success)
			{
				Message msg = new Message();
				msg.what = 1;
				MyCouponActivity.getHandler(this.activity).sendMessage(msg);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
