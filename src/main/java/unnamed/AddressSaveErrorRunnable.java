/*
 * Posted to the UI thread when adding a new receiver fails; it shows the message from the
 * AddressSaveResponse status through the address-add view's showMessage helper.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;

final class AddressSaveErrorRunnable
  implements Runnable
{
  private AddressSaveTask task;
  private AddressSaveResponse result;

  AddressSaveErrorRunnable(AddressSaveTask addressSaveTask, AddressSaveResponse addressSaveResponse)
  {
    this.task = addressSaveTask;
    this.result = addressSaveResponse;
  }

  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(this.task.clickListener.view, WeShopReceiverAddressAddView.getBaseActivity(this.task.clickListener.view), this.result.status.message);
  }
}
