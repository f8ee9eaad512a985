/*
 * Fills the address detail form from a ReceiverInfo returned with request code 60234 and result
 * code 10001. The info is stored in the view, and its full address is split into province, city,
 * district and town fields. The name, street address and phone are copied into their text views.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.view.WeShopReceiverAddressDetailView;

public final class ReceiverAddressResultHandler implements ActivityResultListener {

    private WeShopReceiverAddressDetailView view;

    public ReceiverAddressResultHandler(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && resultCode == 10001) {
            ReceiverInfo ri = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
            WeShopReceiverAddressDetailView.setReceiverInfo(view, ri);
            // 地区以空格分隔为四级
            String[] addressarray = ri.fullAddress.split(" ");
            // The full address has to split into at least four parts, or indexing throws
            // ArrayIndexOutOfBoundsException; any parts after the fourth are not shown.
            WeShopReceiverAddressDetailView.getProvinceText(view).setText(addressarray[0]);
            WeShopReceiverAddressDetailView.getCityText(view).setText(addressarray[1]);
            WeShopReceiverAddressDetailView.getDistrictText(view).setText(addressarray[2]);
            WeShopReceiverAddressDetailView.getTownText(view).setText(addressarray[3]);
            WeShopReceiverAddressDetailView.getNameText(view).setText(ri.receiverName);
            WeShopReceiverAddressDetailView.getAddressText(view).setText(ri.address);
            // The mobile number is shown unless it is empty, in which case the phone field is
            // shown instead.
            WeShopReceiverAddressDetailView.getPhoneText(view).setText(ri.mobileNumber.equals("") ? ri.phone : ri.mobileNumber);
        }
    }
}
