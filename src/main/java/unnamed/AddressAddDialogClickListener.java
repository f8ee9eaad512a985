/*
 * Click handler for a dialog on the address-add screen; the constructor takes the view but stores
 * nothing, and onClick has an empty body.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;

public final class AddressAddDialogClickListener
  implements DialogInterface.OnClickListener
{
  public AddressAddDialogClickListener(WeShopReceiverAddressAddView weShopReceiverAddressAddView)
  {
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
  }
}
