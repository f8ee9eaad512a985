/*
 * Posted when the region list comes back empty; it reposts a CityListMessageRunnable to the same
 * UI handler, so the message shows one turn later.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;

final class CityListNotifyRunnable
  implements Runnable
{
  final CityListLoadTask loader;

  CityListNotifyRunnable(CityListLoadTask cityListLoadTask)
  {
    this.loader = cityListLoadTask;
  }

  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.getUiHandler(this.loader.clickListener.addressAddView).post(new CityListMessageRunnable(this));
  }
}
