/*
 * Validates the address-add form and starts the save. The checks run in a fixed order: region ids,
 * street, name, mobile, post code; the first failure shows its toast and stops. Each text field
 * that passes is copied into the shared ReceiverInfo as it is checked. After that, fullAddress and
 * the default flag are set, the progress dialog is shown and an AddressSaveTask starts on a new
 * thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressAddView view;

  public AddressSaveClickListener(WeShopReceiverAddressAddView weShopReceiverAddressAddView)
  {
    this.view = weShopReceiverAddressAddView;
  }

  @Override
  public final void onClick(View v)
  {
    // An id of 0 means that level was never picked. A partial pick from the city picker leaves
    // districtId at 0 and fails here.
    if ((WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId == 0) || (WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId == 0) || (WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId == 0))
    {
      Toast.makeText(WeShopReceiverAddressAddView.getBaseActivity(this.view), R.string.receiver_no_region, Toast.LENGTH_SHORT).show();
      return;
    }
    if (WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().length() == 0)
    {
      Toast.makeText(WeShopReceiverAddressAddView.getBaseActivity(this.view), R.string.receiver_no_street, Toast.LENGTH_SHORT).show();
      return;
    }
    // Earlier fields stay written even when a later check returns, so a failed attempt can leave
    // receiverInfo partly updated.
    WeShopReceiverAddressAddView.getReceiverInfo(this.view).address = WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().toString();
    if (WeShopReceiverAddressAddView.getNameEdit(this.view).getText().length() == 0)
    {
      Toast.makeText(WeShopReceiverAddressAddView.getBaseActivity(this.view), R.string.receiver_no_name, Toast.LENGTH_SHORT).show();
      return;
    }
    WeShopReceiverAddressAddView.getReceiverInfo(this.view).receiverName = WeShopReceiverAddressAddView.getNameEdit(this.view).getText().toString();
    if (WeShopReceiverAddressAddView.getMobileEdit(this.view).getText().length() == 0)
    {
      Toast.makeText(WeShopReceiverAddressAddView.getBaseActivity(this.view), R.string.receiver_no_mobile, Toast.LENGTH_SHORT).show();
      return;
    }
    WeShopReceiverAddressAddView.getReceiverInfo(this.view).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(this.view).getText().toString();
    if (WeShopReceiverAddressAddView.getPostCodeEdit(this.view).getText().length() == 0)
    {
      Toast.makeText(WeShopReceiverAddressAddView.getBaseActivity(this.view), R.string.receiver_no_post_code, Toast.LENGTH_SHORT).show();
      return;
    }
    WeShopReceiverAddressAddView.getReceiverInfo(this.view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(this.view).getText().toString();
    // Joins the displayed region names and the street with single spaces. For example, province A,
    // city B, district C and street 12 Elm St give "A B C 12 Elm St".
    WeShopReceiverAddressAddView.getReceiverInfo(this.view).fullAddress = (WeShopReceiverAddressAddView.getProvinceText(this.view).getText() + " " + WeShopReceiverAddressAddView.getCityText(this.view).getText() + " " + WeShopReceiverAddressAddView.getDistrictText(this.view).getText() + " " + WeShopReceiverAddressAddView.getReceiverInfo(this.view).address);
    WeShopReceiverAddressAddView.getReceiverInfo(this.view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(this.view);
    this.view.progressDialog.show();
    // The task reads receiverInfo off the UI thread, so every field must be set before this start.
    new Thread(new AddressSaveTask(this)).start();
  }
}
