package unnamed;

import cn.zhui.client3719776.MyCouponActivity;

/**
 * Switches to the empty view when a page load leaves no coupons.
 */
final class CouponPageEmptyRunnable implements Runnable {

    private CouponPageLoadTask task;

    CouponPageEmptyRunnable(CouponPageLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MyCouponActivity.getListView(this.task.activity).setVisibility(8);
        MyCouponActivity.getEmptyView(this.task.activity).setVisibility(0);
    }
}
