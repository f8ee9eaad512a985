package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopDetailPageView;

/**
 * Closes the dialog on any button; the view argument is not kept.
 */
public final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  public DismissDialogListener(WeShopDetailPageView view)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
