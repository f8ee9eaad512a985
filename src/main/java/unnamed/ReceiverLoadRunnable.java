/*
 * Fetches the user's receiver addresses off the UI thread. It then opens the address-list screen
 * with them under request code 60234. The progress dialog shown by ReceiverClickListener is
 * dismissed on both success and failure.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopOrderCartView;

final class ReceiverLoadRunnable implements Runnable {
	private ReceiverClickListener listener;

	ReceiverLoadRunnable(ReceiverClickListener receiverClickListener) {
		this.listener = receiverClickListener;
	}

	public final void run() {
		try {
			// If fetching throws, no screen opens and the exception is only printed.
			ReceiverAddress info = ApiClient.getReceiverAddresses(WeShopOrderCartView.getActivity(this.listener.view));
			Intent intent = new Intent(WeShopOrderCartView.getActivity(this.listener.view), BaseActivity.class);
			ActionItem action = new ActionItem();
			action.type = ActionType.ADDRESS_LIST;
			intent.putExtra("ReceiverInfo", info);
			intent.putExtra("ActionItem", action);
			WeShopOrderCartView.getActivity(this.listener.view).startActivityForResult(intent, 60234);
			WeShopOrderCartView.getProgressDialog(this.listener.view).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderCartView.getProgressDialog(this.listener.view).dismiss();
		}
	}
}
