/*
 * Posted to the UI thread when the city list request is refused; it shows the response status
 * message on the address-add view through its showMessage helper.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;

final class CityListErrorRunnable
  implements Runnable
{
  private CityListLoadTask loader;
  private CityListResponse response;

  CityListErrorRunnable(CityListLoadTask cityListLoadTask, CityListResponse cityListResponse)
  {
    this.loader = cityListLoadTask;
    this.response = cityListResponse;
  }

  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(this.loader.clickListener.addressAddView, WeShopReceiverAddressAddView.getBaseActivity(this.loader.clickListener.addressAddView), this.response.status.message);
  }
}
