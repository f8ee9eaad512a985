/*
 * Handles a tap on the cart's receiver area and shows the progress dialog. A cart without a
 * receiver opens the address-add screen directly. Otherwise ReceiverLoadRunnable loads the address
 * list on a new thread. Both screens start with request code 60234, whose result
 * ReceiverResultListener handles.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopOrderCartView;

public final class ReceiverClickListener implements View.OnClickListener {
	final WeShopOrderCartView view;

	public ReceiverClickListener(WeShopOrderCartView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		WeShopOrderCartView.getProgressDialog(this.view).show();
		// without a saved receiver the address form is opened directly
		if (!WeShopOrderCartView.getCartInfo(this.view).hasReceiver) {
			Intent intent = new Intent(WeShopOrderCartView.getActivity(this.view),
					BaseActivity.class);
			// The add screen is opened with IsModify false and IsFirst true. Nothing is loaded
			// here, so the dialog is dismissed right after the start.
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);
			ActionItem action = new ActionItem();
			action.type = ActionType.ADDRESS_ADD;
			intent.putExtra("ActionItem", action);
			WeShopOrderCartView.getActivity(this.view).startActivityForResult(intent,
					60234);
			WeShopOrderCartView.getProgressDialog(this.view).dismiss();
		} else {
			new Thread(new ReceiverLoadRunnable(this)).start();
		}
	}
}
