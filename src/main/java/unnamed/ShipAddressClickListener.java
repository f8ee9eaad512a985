/*
 * On click, runs the cart info's addressAction through ActionRouter with the cart view's activity
 * and a null callback.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopOrderCartView;

public final class ShipAddressClickListener implements View.OnClickListener {
	private WeShopOrderCartView view;

	public ShipAddressClickListener(WeShopOrderCartView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		ActionRouter.runAction(WeShopOrderCartView.getActivity(this.view),
				WeShopOrderCartView.getCartInfo(this.view).addressAction, null);
	}
}
