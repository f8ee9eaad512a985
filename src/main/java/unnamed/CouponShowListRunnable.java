/*
 * Posted by CouponLoadTask when coupons were loaded: it shows the list, hides the empty view, and
 * installs a fresh CouponListAdapter over the loaded coupons, replacing any adapter set before.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.MyCouponActivity;

final class CouponShowListRunnable implements Runnable {
    private CouponLoadTask task;

    CouponShowListRunnable(CouponLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MyCouponActivity.getListView(this.task.activity).setVisibility(View.VISIBLE);
        MyCouponActivity.getEmptyView(this.task.activity).setVisibility(View.GONE);
        MyCouponActivity.getListView(this.task.activity).setAdapter(new CouponListAdapter(this.task.activity, MyCouponActivity.getContext(this.task.activity), MyCouponActivity.getLoadedCoupons(this.task.activity)));
    }
}
