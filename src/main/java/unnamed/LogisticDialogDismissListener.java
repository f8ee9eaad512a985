/*
 * Dialog button handler that dismisses the dialog for any button, whatever the value of which.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopLogisticView;

public final class LogisticDialogDismissListener implements DialogInterface.OnClickListener {

  public LogisticDialogDismissListener(WeShopLogisticView view) {

  }

  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
