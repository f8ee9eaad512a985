/*
 * Save button of the address detail screen. It shows the progress dialog, then hands the request
 * to an AddressDetailSaveTask on a new thread, which closes the dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopReceiverAddressDetailView;

public final class AddressDetailSaveListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressDetailView view;

  public AddressDetailSaveListener(WeShopReceiverAddressDetailView weShopReceiverAddressDetailView)
  {
    this.view = weShopReceiverAddressDetailView;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
    new Thread(new AddressDetailSaveTask(this)).start();
  }
}
