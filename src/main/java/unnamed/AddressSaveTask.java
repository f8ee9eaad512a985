/*
 * Saves the address-add form on a background thread. When the view is not in modify mode, it
 * builds a WsReceiverAdd URL from receiverInfo and parses the reply as an AddressSaveResponse; in
 * modify mode it calls ApiClient.modifyReceiver instead. On success the receiver goes back to the
 * calling activity, which then finishes. A server refusal posts an error runnable to the UI
 * handler. Both paths then close the progress dialog.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSaveTask
  implements Runnable
{
  final AddressSaveClickListener clickListener;

  AddressSaveTask(AddressSaveClickListener addressSaveClickListener)
  {
    this.clickListener = addressSaveClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      if (!WeShopReceiverAddressAddView.isModify(this.clickListener.view))
      {
        BaseActivity baseActivity = WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view);
        ReceiverInfo receiverInfo = WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.view);
        // Ids and the boolean are appended as their string forms (IsDefault=true or false). Post
        // code, street, name and mobile number pass through URLEncoder, and the common parameters
        // come last.
        String url = ServerConfig.getBaseUrl(baseActivity, "") + "/weshop/user/WsReceiverAdd." + ServerConfig.pageSuffix + "?Province=" + receiverInfo.provinceId + "&City=" + receiverInfo.cityId + "&District=" + receiverInfo.districtId + "&postCode=" + URLEncoder.encode(receiverInfo.postCode) + "&address=" + URLEncoder.encode(receiverInfo.address) + "&receiverName=" + URLEncoder.encode(receiverInfo.receiverName) + "&mobileNumber=" + URLEncoder.encode(receiverInfo.mobileNumber) + "&areaCode=" + receiverInfo.areaCode + "&phoneNumber=" + receiverInfo.phoneNumber + "&phoneExt=" + receiverInfo.phoneExt + "&IsDefault=" + receiverInfo.isDefault + ServerConfig.getCommonParams(baseActivity);
        AddressSaveResponse addressSaveResponse = new AddressSaveResponse(HttpClient.request(baseActivity, url, 0, true, false));
        if (addressSaveResponse.status.success)
        {
          Intent data = new Intent();
          // The receiverId the server assigns is stored before the ReceiverInfo goes into the
          // intent, so the caller receives it.
          WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.view).receiverId = addressSaveResponse.receiverId;
          data.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.view));
          // The result codes differ by path: 10003 here for a new receiver, 10001 below for a
          // modified one.
          WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view).setResult(10003, data);
          WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view).finish();
        }
        else
        {
          WeShopReceiverAddressAddView.getUiHandler(this.clickListener.view).post(new AddressSaveErrorRunnable(this, addressSaveResponse));
        }
      }
      else
      {
        ActionPage actionPage = ApiClient.modifyReceiver(WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view), WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.view));
        if (actionPage.success)
        {
          Intent data = new Intent();
          data.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.clickListener.view));
          WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view).setResult(10001, data);
          WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view).finish();
        }
        else
        {
          WeShopReceiverAddressAddView.getUiHandler(this.clickListener.view).post(new AddressEditErrorRunnable(this, actionPage));
        }
      }
      // Reached after either branch, so the dialog closes on success and on refusal alike; any
      // error runnable was posted just before.
      this.clickListener.view.progressDialog.dismiss();
    }
    catch (Exception e)
    {
      this.clickListener.view.progressDialog.dismiss();
      e.printStackTrace();
      // A save that could not be sent says so, and the screen stays open.
      WeShopReceiverAddressAddView.getUiHandler(this.clickListener.view).post(new LoadErrorToast(WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.view)));
    }
  }
}
