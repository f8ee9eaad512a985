/*
 * Runs off the UI thread to load the user's receiver addresses, then opens BaseActivity with an
 * ADDRESS_LIST action that carries them, under request code 60234. The loading dialog shown by
 * AddressClickListener is dismissed on success and on any exception, so a failed fetch only logs
 * and opens no screen.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopOrderSubmitView;

final class AddressSelectRunnable implements Runnable {
	private AddressClickListener owner;
	
	AddressSelectRunnable(AddressClickListener owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		try {
			// If this network call fails, control goes to the catch before any Intent is built.
			ReceiverAddress receiverAddress = ApiClient.getReceiverAddresses(WeShopOrderSubmitView.getActivity(owner.view));
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(owner.view), BaseActivity.class);
			ActionItem ai = new ActionItem();
			ai.type = ActionType.ADDRESS_LIST;
			intent.putExtra("ReceiverInfo", receiverAddress);
			intent.putExtra("ActionItem", ai);
			WeShopOrderSubmitView.getActivity(owner.view).startActivityForResult(intent, 60234);
			WeShopOrderSubmitView.getLoadingDialog(owner.view).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderSubmitView.getLoadingDialog(owner.view).dismiss();
		}
	}
}
