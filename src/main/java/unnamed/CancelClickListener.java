/*
 * Forwards a cancel tap to WeShopOrderSubmitView.onCancelClick for the submit view given at
 * construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopOrderSubmitView;

public final class CancelClickListener implements View.OnClickListener {
	private WeShopOrderSubmitView view;
	public CancelClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.onCancelClick(view);
	}

}
