package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.view.WeShopReceiverAddressDetailView;

/**
 * Marks the shown receiver as default and sends the change. On success it finishes with result
 * 10003.
 */
final class AddressDetailSaveTask
  implements Runnable
{
  final AddressDetailSaveListener clickListener;

  AddressDetailSaveTask(AddressDetailSaveListener paramAddressDetailSaveListener)
  {
    this.clickListener = paramAddressDetailSaveListener;
  }

  @Override
  public final void run()
  {
    // Set before the request and not undone on failure, so the local copy stays marked as default.
    WeShopReceiverAddressDetailView.getReceiverInfo(this.clickListener.view).isDefault = true;
    try
    {
      ActionPage localActionPage = ApiClient.modifyReceiver(WeShopReceiverAddressDetailView.getBaseActivity(this.clickListener.view), WeShopReceiverAddressDetailView.getReceiverInfo(this.clickListener.view));
      if (!localActionPage.success)
      {
        WeShopReceiverAddressDetailView.getUiHandler(this.clickListener.view).post(new ErrorDialogTask(this, localActionPage));
        WeShopReceiverAddressDetailView.getProgressDialog(this.clickListener.view).dismiss();
        return;
      }
      Intent localIntent = new Intent();
      WeShopReceiverAddressDetailView.getBaseActivity(this.clickListener.view).setResult(10003, localIntent);
      WeShopReceiverAddressDetailView.getBaseActivity(this.clickListener.view).finish();
      WeShopReceiverAddressDetailView.getProgressDialog(this.clickListener.view).dismiss();
      return;
    }
    catch (Exception localException)
    {
      WeShopReceiverAddressDetailView.getProgressDialog(this.clickListener.view).dismiss();
      localException.printStackTrace();
    }
  }
}
