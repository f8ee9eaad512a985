/*
 * Dialog button handler that closes the dialog, sets the activity's result to the action item's
 * resultCode, and finishes the activity, ending the payment screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.PaylistActivity;

public final class PayDismissListener implements DialogInterface.OnClickListener {
    private PaylistActivity activity;

    public PayDismissListener(PaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.setResult(this.activity.actionItem.resultCode);
        this.activity.finish();
    }
}
