/*
 * Closes the dialog whose button was pressed, whatever that button was; the view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopAroundView;

public final class AroundDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public AroundDialogDismissListener(WeShopAroundView shopAroundView)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
