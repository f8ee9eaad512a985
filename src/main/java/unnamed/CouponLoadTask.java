/*
 * Background job that fetches the user's coupon list, stores it on the activity as the loaded
 * coupons, and posts a UI step that shows either the list or the empty view. A response with an
 * unsuccessful status posts nothing, and an exception is only printed, so neither case changes the
 * screen.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3719776.MyCouponActivity;

public final class CouponLoadTask implements Runnable {
    final MyCouponActivity activity;

    public CouponLoadTask(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Context context = MyCouponActivity.getContext(this.activity);
            String url = ServerConfig.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + ServerConfig.getCommonParams(context);

            CouponListResponse r = new CouponListResponse(HttpClient.request(context, url, 0, true, false));

            if (r.status.success) {
                MyCouponActivity.setLoadedCoupons(this.activity, r.coupons);

                // A null list counts as empty, the same as a size of zero.
                if ((MyCouponActivity.getLoadedCoupons(this.activity) == null) || (MyCouponActivity.getLoadedCoupons(this.activity).size() <= 0)) {
                    MyCouponActivity.getHandler(this.activity).post(new CouponShowEmptyRunnable(this));
                } else {
                    MyCouponActivity.getHandler(this.activity).post(new CouponShowListRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
