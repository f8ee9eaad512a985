package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopEvaluationView;

/**
 * Closes the dialog on any button; the view argument is not stored.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(WeShopEvaluationView weShopEvaluationView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
