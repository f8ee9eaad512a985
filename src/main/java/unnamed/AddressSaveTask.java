package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

/**
 * Saves the receiver address on a worker thread. New addresses use the add endpoint and edits use
 * modifyReceiver.
 */
final class AddressSaveTask
  implements Runnable
{
  final AddressSaveClickListener clickListener;

  AddressSaveTask(AddressSaveClickListener paramAddressSaveClickListener)
  {
    this.clickListener = paramAddressSaveClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      if (!WeShopReceiverAddressAddView.isModify(this.clickListener.view))
      {
        BaseActivity localBaseActivity = WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view);
        ReceiverInfo localReceiverInfo = WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.view);
        // Free-text fields are URL-encoded, while ids, phone parts and the default flag are
        // appended raw.
        String str = ServerConfig.getBaseUrl(localBaseActivity, "") + "/weshop/user/WsReceiverAdd." + ServerConfig.pageSuffix + "?Province=" + localReceiverInfo.provinceId + "&City=" + localReceiverInfo.cityId + "&District=" + localReceiverInfo.districtId + "&postCode=" + URLEncoder.encode(localReceiverInfo.postCode) + "&address=" + URLEncoder.encode(localReceiverInfo.address) + "&receiverName=" + URLEncoder.encode(localReceiverInfo.receiverName) + "&mobileNumber=" + URLEncoder.encode(localReceiverInfo.mobileNumber) + "&areaCode=" + localReceiverInfo.areaCode + "&phoneNumber=" + localReceiverInfo.phoneNumber + "&phoneExt=" + localReceiverInfo.phoneExt + "&IsDefault=" + localReceiverInfo.isDefault + ServerConfig.getCommonParams(localBaseActivity);
        AddressSaveResponse localAddressSaveResponse = new AddressSaveResponse(HttpClient.request(localBaseActivity, str, 0, true, false));
        if (localAddressSaveResponse.status.success)
        {
          Intent localIntent2 = new Intent();
          // The server-assigned id is stored before the info is returned to the caller.
          WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.view).receiverId = localAddressSaveResponse.receiverId;
          localIntent2.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.view));
          // Result 10003 marks a newly added address and 10001 an edited one.
          WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view).setResult(10003, localIntent2);
          WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view).finish();
        }
        else
        {
          // Failures are shown through the UI handler and the screen stays open.
          WeShopReceiverAddressAddView.getUiHandler(this.clickListener.view).post(new AddressSaveErrorRunnable(this, localAddressSaveResponse));
        }
      }
      else
      {
        ActionPage localActionPage = ApiClient.modifyReceiver(WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view), WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.view));
        if (localActionPage.success)
        {
          Intent localIntent3 = new Intent();
          localIntent3.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.view));
          WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view).setResult(10001, localIntent3);
          WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view).finish();
        }
        else
        {
          WeShopReceiverAddressAddView.getUiHandler(this.clickListener.view).post(new AddressEditErrorRunnable(this, localActionPage));
        }
      }
      // Dismissed on every path, including after finish().
      this.clickListener.view.progressDialog.dismiss();
    }
    catch (Exception localException)
    {
      this.clickListener.view.progressDialog.dismiss();
      localException.printStackTrace();
      // A save that could not be sent says so, and the screen stays open.
      WeShopReceiverAddressAddView.getUiHandler(this.clickListener.view).post(new LoadErrorToast(WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view)));
    }
  }
}
