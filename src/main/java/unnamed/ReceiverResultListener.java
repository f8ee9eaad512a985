/*
 * Applies a receiver chosen on the address screens to the cart view. For request code 60234 with
 * result code 10002 or 10003, it stores the ReceiverInfo extra in the cart info and marks the cart
 * as having a receiver. It shows the name and address rows in place of the hint and records the
 * receiver id. It starts FreightCalcRunnable on a new thread when that id differs from the one
 * last used for freight.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopOrderCartView;

public final class ReceiverResultListener implements ActivityResultListener {
	final WeShopOrderCartView view;

	public ReceiverResultListener(WeShopOrderCartView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if ((requestCode == 60234)
				&& ((resultCode == 10002) || (resultCode == 10003))) {
			// A result without a ReceiverInfo extra gives null here, and the view is left
			// unchanged.
			ReceiverInfo info = (ReceiverInfo) data
					.getSerializableExtra("ReceiverInfo");
			if (info != null) {
				// The cart goes to this receiver now: the submit and the next receiver tap know it.
				WeShopOrderCartView.getCartInfo(this.view).receiver = info;
				WeShopOrderCartView.getCartInfo(this.view).hasReceiver = true;
				WeShopOrderCartView.getReceiverNameView(this.view).setVisibility(View.VISIBLE);
				WeShopOrderCartView.getReceiverAddressView(this.view).setVisibility(View.VISIBLE);
				WeShopOrderCartView.getReceiverHintView(this.view).setVisibility(View.GONE);
				String head = WeShopOrderCartView.getActivity(this.view).getResources()
						.getString(R.string.weshop_cart_receiver);
				// The name line uses the mobile number when it is non-empty, otherwise the phone.
				// When both are empty, the name text keeps its earlier value.
				if (!info.mobileNumber.equals("")) {
					WeShopOrderCartView.getReceiverNameView(this.view)
							.setText(
									head + " " + info.receiverName + "  "
											+ info.mobileNumber);
				} else if (!info.phone.equals("")) {
					WeShopOrderCartView.getReceiverNameView(this.view)
							.setText(
									head + " " + info.receiverName + "  "
											+ info.phone);
				}
				WeShopOrderCartView.getReceiverAddressView(this.view).setText(info.address);
				WeShopOrderCartView.setReceiverId(this.view, (long) info.receiverId);
				// freight is recalculated only when the receiver changed
				if (WeShopOrderCartView.getFreightReceiverId(this.view) != info.receiverId) {
					// The id is stored before the thread starts, so a later result for the same
					// receiver does not start a second calculation.
					WeShopOrderCartView.setFreightReceiverId(this.view, info.receiverId);
					new Thread(new FreightCalcRunnable(this, info)).start();
				}
			}
		}
	}
}
