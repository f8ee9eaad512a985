/*
 * Region button of the address-add screen. It shows the progress dialog, then runs a
 * CityListLoadTask on a new thread, which closes the dialog when done.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;

public final class CityListLoadClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressAddView addressAddView;

  public CityListLoadClickListener(WeShopReceiverAddressAddView weShopReceiverAddressAddView)
  {
    this.addressAddView = weShopReceiverAddressAddView;
  }

  @Override
  public final void onClick(View v)
  {
    this.addressAddView.progressDialog.show();
    new Thread(new CityListLoadTask(this)).start();
  }
}
