/*
 * Starts order submission only when the order has a receiver, by showing the loading dialog and
 * running SubmitOrderRunnable on a new thread. Otherwise it shows a message asking for a delivery
 * address and sends no request.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopOrderSubmitView;

public final class SubmitOrderClickListener implements View.OnClickListener {
	final WeShopOrderSubmitView view;

	public SubmitOrderClickListener(final WeShopOrderSubmitView view) {
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
		if (WeShopOrderSubmitView.getOrderInfo(view).receiver != null) {
			WeShopOrderSubmitView.getLoadingDialog(view).show();
			new Thread(new SubmitOrderRunnable(this)).start();
		} else {
			WeShopOrderSubmitView.showMessage(view, WeShopOrderSubmitView.getActivity(view), "请填写收货地址！");
		}
	}
}
