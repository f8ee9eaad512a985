/*
 * Takes the receiver chosen or added in the address screen, for request 60234 with result 10002 or
 * 10003, and writes it into the order submit view. It stores the receiver in the order info, shows
 * the receiver fields, hides the add-receiver prompt and stores the receiver id. A district
 * different from the stored area id starts ReceiverPriceRunnable to reprice on a new thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.view.WeShopOrderSubmitView;

public final class OrderReceiverResultListener implements ActivityResultListener {
	final WeShopOrderSubmitView view;
	public OrderReceiverResultListener(WeShopOrderSubmitView view) {
		this.view = view;
	}
	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003))) {
			// If the extra is missing the cast yields null and the result is ignored.
			ReceiverInfo ri = (ReceiverInfo)intent.getSerializableExtra("ReceiverInfo");
			if (ri != null) {
				// The order goes to this receiver now: the submit and the next address tap know it.
				WeShopOrderSubmitView.getOrderInfo(view).receiver = ri;
				WeShopOrderSubmitView.getOrderInfo(view).hasReceiver = true;
				WeShopOrderSubmitView.getReceiverLayout(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverNameText(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverPhoneText(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverAddressText(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getAddReceiverText(view).setVisibility(View.GONE);
				WeShopOrderSubmitView.getReceiverNameText(view).setText(ri.receiverName);
				// The shown phone is the mobile number, or the phone field when the mobile number
				// is the empty string.
				WeShopOrderSubmitView.getReceiverPhoneText(view).setText(ri.mobileNumber.equals("") ? ri.phone : ri.mobileNumber);
				WeShopOrderSubmitView.getReceiverAddressText(view).setText(ri.address);
				// Stored as a long; CountConfirmClickListener only reprices when this id is above
				// zero.
				WeShopOrderSubmitView.setReceiverId(view, (long) ri.receiverId);
				// a different area needs the price to be fetched again
				if (WeShopOrderSubmitView.getAreaId(view) != ri.districtId) {
					WeShopOrderSubmitView.setAreaId(view, ri.districtId);
					new Thread(new ReceiverPriceRunnable(this)).start();
				}
			}
		}
	}
}
