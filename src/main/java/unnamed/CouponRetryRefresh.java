/*
 * Each run calls MyCouponActivity.refreshCoupons for the activity it was built with, the same body
 * as CouponRefreshTask.
 */
package unnamed;

import cn.zhui.client3719776.MyCouponActivity;

public final class CouponRetryRefresh implements Runnable {

    private MyCouponActivity activity;

    public CouponRetryRefresh(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyCouponActivity.refreshCoupons(this.activity);
    }
}
