/*
 * Click listener whose only effect is to dismiss the dialog it was constructed with.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3719776.MyCouponActivity;

public final class DialogDismissListener implements View.OnClickListener {
    private Dialog dialog;

    public DialogDismissListener(MyCouponActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
