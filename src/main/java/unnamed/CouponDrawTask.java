/*
 * Background job that sends a coupon key to the server's draw endpoint and reports the outcome on
 * the activity's handler. A successful status posts CouponDrawSuccessRunnable, any other status
 * posts CouponDrawFailRunnable with the response, and a thrown exception posts an inline runnable;
 * each of these three paths dismisses the progress dialog.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3719776.MyCouponActivity;

public final class CouponDrawTask implements Runnable {
    private String couponKey;
    /**
     * Package-visible so the posted runnables can reach the activity through this task.
     */
    final MyCouponActivity activity;

    public CouponDrawTask(MyCouponActivity activity, String couponKey) {
        this.activity = activity;
        this.couponKey = couponKey;
    }

    @Override
    public final void run() {
        try {
            Context context = MyCouponActivity.getContext(this.activity);
            String url = ServerConfig.getBaseUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + this.couponKey + ServerConfig.getCommonParams(context);

            CouponDrawResponse r = new CouponDrawResponse(HttpClient.request(context, url, 0, true, false));
            if (r.status.success) {
                MyCouponActivity.getHandler(this.activity).post(new CouponDrawSuccessRunnable(this, r));
            } else {
                MyCouponActivity.getHandler(this.activity).post(new CouponDrawFailRunnable(this, r));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A redemption that could not be sent closes the dialog and says so.
            MyCouponActivity.getHandler(this.activity).post(new Runnable() {
                public void run() {
                    MyCouponActivity.getProgressDialog(activity).dismiss();
                    new LoadErrorToast(MyCouponActivity.getContext(activity)).run();
                }
            });
        }
    }
}
