/*
 * Runnable wrapper that calls MyCouponActivity.refreshCoupons on the stored activity each time it
 * runs.
 */
package unnamed;

import cn.zhui.client3719776.MyCouponActivity;

public final class CouponRefreshTask implements Runnable {

    private MyCouponActivity activity;

    public CouponRefreshTask(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyCouponActivity.refreshCoupons(this.activity);
    }
}
