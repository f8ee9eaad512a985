/*
 * Runs on the UI handler after a receiver modify fails on the address-add screen, and shows the
 * server's message from the ActionPage through the view's showMessage helper.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;

final class AddressEditErrorRunnable
  implements Runnable
{
  private AddressSaveTask task;
  private ActionPage result;

  AddressEditErrorRunnable(AddressSaveTask addressSaveTask, ActionPage actionPage)
  {
    this.task = addressSaveTask;
    this.result = actionPage;
  }

  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(this.task.clickListener.view, WeShopReceiverAddressAddView.getBaseActivity(this.task.clickListener.view), this.result.message);
  }
}
