/*
 * Starts order submission when the cart has a receiver. It shows the progress dialog and posts an
 * OrderSubmitTask to the view's UI handler. Without a receiver it shows a fixed prompt message
 * instead.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopOrderCartView;

public final class OrderCartSubmitClickListener implements View.OnClickListener {
	final WeShopOrderCartView view;

	public OrderCartSubmitClickListener(WeShopOrderCartView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		if (WeShopOrderCartView.getCartInfo(this.view).receiver != null) {
			WeShopOrderCartView.getProgressDialog(this.view).show();
			WeShopOrderCartView.getUiHandler(this.view).post(new OrderSubmitTask(this));
		} else {
			WeShopOrderCartView.showMessage(this.view, WeShopOrderCartView.getActivity(this.view),
					"请填写收货地址！");
		}
	}
}
