package unnamed;

import cn.zhui.client3719776.MyCouponActivity;

/**
 * UI-thread step: hides the list and shows the empty view. 8 is GONE and 0 is VISIBLE.
 */
final class CouponShowEmptyRunnable implements Runnable {
    private CouponLoadTask task;

    CouponShowEmptyRunnable(CouponLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MyCouponActivity.getListView(this.task.activity).setVisibility(8);
        MyCouponActivity.getEmptyView(this.task.activity).setVisibility(0);
    }
}
