/*
 * Shows the receiver_no_regions string on the address-add view. It reaches the view through the
 * notifier, task and click-listener chain, and runs after CityListNotifyRunnable reposts it.
 */
package unnamed;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;

final class CityListMessageRunnable
  implements Runnable
{
  private CityListNotifyRunnable notifier;

  CityListMessageRunnable(CityListNotifyRunnable cityListNotifyRunnable)
  {
    this.notifier = cityListNotifyRunnable;
  }

  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(this.notifier.loader.clickListener.addressAddView, WeShopReceiverAddressAddView.getBaseActivity(this.notifier.loader.clickListener.addressAddView), this.notifier.loader.clickListener.addressAddView.getResources().getString(R.string.receiver_no_regions));
  }
}
