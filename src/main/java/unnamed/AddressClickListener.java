/*
 * Handles a tap on the receiver-address area of the order submit view. It shows the loading dialog
 * and then takes one of two paths. With no receiver on the order yet, it opens the add-address
 * screen directly. Otherwise a background AddressSelectRunnable fetches the saved addresses and
 * opens the list. Both paths use request code 60234, the code OrderReceiverResultListener checks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopOrderSubmitView;

public final class AddressClickListener implements View.OnClickListener {
	final WeShopOrderSubmitView view;

	public AddressClickListener(final WeShopOrderSubmitView view) {
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getLoadingDialog(view).show();
		if (!WeShopOrderSubmitView.getOrderInfo(view).hasReceiver) {
			// No receiver yet, so this opens the add-address form as a first, non-modifying entry.
			// The loading dialog is dismissed at once because no network call is made on this
			// path.
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(view), BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);
			ActionItem ai = new ActionItem();
			ai.type = ActionType.ADDRESS_ADD;
			intent.putExtra("ActionItem", ai);
			WeShopOrderSubmitView.getActivity(view).startActivityForResult(intent, 60234);
			WeShopOrderSubmitView.getLoadingDialog(view).dismiss();
		} else {
			new Thread(new AddressSelectRunnable(this)).start();
		}
	}
}
