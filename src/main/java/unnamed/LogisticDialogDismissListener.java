package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopLogisticView;

/**
 * Dialog button listener that only dismisses the dialog; the view argument is ignored.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

  public DismissDialogListener2(WeShopLogisticView activity) {

  }

  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
