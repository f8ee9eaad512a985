/*
 * Turns a tap on a coupon row into that coupon's action, run through ActionRouter with the
 * activity's context.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3719776.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
    private MyCouponActivity activity;

    public CouponItemClickListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The row position is one ahead of the coupon index, so position 1 reads coupon 0; rows
        // whose coupon has no action do nothing.
        if (((CouponItem) MyCouponActivity.getCoupons(this.activity).get(position - 1)).action != null)
            ActionRouter.runAction(MyCouponActivity.getContext(this.activity), ((CouponItem) MyCouponActivity.getCoupons(this.activity).get(position - 1)).action, null);
    }
}
