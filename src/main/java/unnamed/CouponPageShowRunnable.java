/*
 * Posted by CouponPageLoadTask after a non-empty merge; it asks the activity to redraw its coupon
 * list.
 */
package unnamed;

import cn.zhui.client3719776.MyCouponActivity;

final class CouponPageShowRunnable implements Runnable {

    private CouponPageLoadTask task;

    CouponPageShowRunnable(CouponPageLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MyCouponActivity.refreshList(this.task.activity);
    }
}
