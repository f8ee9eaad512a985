/*
 * Closes the dialog it is attached to on any button press; the evaluation view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopEvaluationView;

public final class EvaluationDismissListener implements DialogInterface.OnClickListener {
    public EvaluationDismissListener(WeShopEvaluationView weShopEvaluationView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
