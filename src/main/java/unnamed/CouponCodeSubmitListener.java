/*
 * Click handler for a coupon-code dialog: it reads the typed code, asks
 * MyCouponActivity.drawCoupon to redeem it, and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3719776.MyCouponActivity;

public final class CouponCodeSubmitListener implements View.OnClickListener {
    private MyCouponActivity activity;
    private Dialog dialog;
    private EditText text;

    public CouponCodeSubmitListener(MyCouponActivity activity, EditText text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Blank input skips the redeem call, but the dialog below is dismissed either way.
        if ((this.text.getText().length() > 0) && (!this.text.getText().equals(""))) {
            MyCouponActivity.drawCoupon(this.activity, this.text.getText().toString());
        }
        this.dialog.dismiss();
    }
}
