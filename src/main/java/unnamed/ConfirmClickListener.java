/*
 * Forwards a confirm tap to WeShopOrderSubmitView.onConfirmClick for the submit view given at
 * construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopOrderSubmitView;

public final class ConfirmClickListener implements View.OnClickListener {
	private WeShopOrderSubmitView view;
	public ConfirmClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.onConfirmClick(view);
	}

}
