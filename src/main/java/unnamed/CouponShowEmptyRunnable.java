/*
 * Posted by CouponLoadTask when the loaded coupons are null or empty; the task is kept only to
 * reach its activity's views.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.MyCouponActivity;

/**
 * UI-thread step: hides the list and shows the empty view.
 */
final class CouponShowEmptyRunnable implements Runnable {
    private CouponLoadTask task;

    CouponShowEmptyRunnable(CouponLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MyCouponActivity.getListView(this.task.activity).setVisibility(View.GONE);
        MyCouponActivity.getEmptyView(this.task.activity).setVisibility(View.VISIBLE);
    }
}
