/*
 * Runs on the activity handler after CouponDrawTask gets a response whose status is not
 * successful: it closes the progress dialog and shows the server's status message as a short
 * toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.MyCouponActivity;

final class CouponDrawFailRunnable implements Runnable {
    private CouponDrawTask task;
    private CouponDrawResponse result;

    CouponDrawFailRunnable(CouponDrawTask task, CouponDrawResponse result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        MyCouponActivity.getProgressDialog(this.task.activity).dismiss();
        Toast.makeText(MyCouponActivity.getContext(this.task.activity), this.result.status.message, Toast.LENGTH_SHORT).show();
    }
}
