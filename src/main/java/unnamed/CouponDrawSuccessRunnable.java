/*
 * Posted by CouponDrawTask when the draw response succeeds; it closes the progress dialog and
 * hands the returned couponId back to MyCouponActivity.drawCoupon.
 */
package unnamed;

import cn.zhui.client3719776.MyCouponActivity;

final class CouponDrawSuccessRunnable implements Runnable {
    private CouponDrawTask task;
    private CouponDrawResponse result;

    CouponDrawSuccessRunnable(CouponDrawTask task, CouponDrawResponse result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        MyCouponActivity.getProgressDialog(this.task.activity).dismiss();
        MyCouponActivity.drawCoupon(this.task.activity, this.result.couponId);
    }
}
