/*
 * Posted by CouponPageLoadTask when the merged coupon list ends up null or empty; it hides the
 * list and reveals the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.MyCouponActivity;

final class CouponPageEmptyRunnable implements Runnable {

    private CouponPageLoadTask task;

    CouponPageEmptyRunnable(CouponPageLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MyCouponActivity.getListView(this.task.activity).setVisibility(View.GONE);
        MyCouponActivity.getEmptyView(this.task.activity).setVisibility(View.VISIBLE);
    }
}
