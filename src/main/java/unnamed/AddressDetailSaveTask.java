/*
 * Marks the shown receiver as the default address and sends it to the server through
 * ApiClient.modifyReceiver, off the UI thread. On success the detail activity returns result 10003
 * and finishes. If the server refuses the save or an exception is thrown, the default flag goes
 * back to its earlier value and the dialog closes. A refusal posts an ErrorDialogTask to the UI
 * handler, while an exception posts a LoadErrorToast.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.view.WeShopReceiverAddressDetailView;

final class AddressDetailSaveTask
  implements Runnable
{
  final AddressDetailSaveListener clickListener;

  AddressDetailSaveTask(AddressDetailSaveListener addressDetailSaveListener)
  {
    this.clickListener = addressDetailSaveListener;
  }

  @Override
  public final void run()
  {
    // Set before the request and undone when the server does not take it.
    final boolean wasDefault = WeShopReceiverAddressDetailView.getReceiverInfo(this.clickListener.view).isDefault;
    WeShopReceiverAddressDetailView.getReceiverInfo(this.clickListener.view).isDefault = true;
    try
    {
      ActionPage actionPage = ApiClient.modifyReceiver(WeShopReceiverAddressDetailView.getBaseActivity(this.clickListener.view), WeShopReceiverAddressDetailView.getReceiverInfo(this.clickListener.view));
      if (!actionPage.success)
      {
        WeShopReceiverAddressDetailView.getReceiverInfo(this.clickListener.view).isDefault = wasDefault;
        // The error dialog goes through the handler because run() executes off the main thread.
        WeShopReceiverAddressDetailView.getUiHandler(this.clickListener.view).post(new ErrorDialogTask(this, actionPage));
        WeShopReceiverAddressDetailView.getProgressDialog(this.clickListener.view).dismiss();
        return;
      }
      Intent intent = new Intent();
      // The empty intent puts no receiver data into the result.
      WeShopReceiverAddressDetailView.getBaseActivity(this.clickListener.view).setResult(10003, intent);
      WeShopReceiverAddressDetailView.getBaseActivity(this.clickListener.view).finish();
      WeShopReceiverAddressDetailView.getProgressDialog(this.clickListener.view).dismiss();
      return;
    }
    catch (Exception e)
    {
      WeShopReceiverAddressDetailView.getReceiverInfo(this.clickListener.view).isDefault = wasDefault;
      WeShopReceiverAddressDetailView.getProgressDialog(this.clickListener.view).dismiss();
      e.printStackTrace();
      WeShopReceiverAddressDetailView.getUiHandler(this.clickListener.view).post(new LoadErrorToast(WeShopReceiverAddressDetailView.getBaseActivity(this.clickListener.view)));
    }
  }
}
