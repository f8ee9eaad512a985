/*
 * Confirms the count dialog. It always closes the dialog, and starts PriceFetchRunnable only when
 * the count changed and a receiver id above zero is set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopOrderSubmitView;

final class CountConfirmClickListener implements View.OnClickListener {
	final CountDialogClickListener owner;

	CountConfirmClickListener(CountDialogClickListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getCountDialog(owner.view).dismiss();
		if (WeShopOrderSubmitView.isCountChanged(owner.view))
			if ((WeShopOrderSubmitView.getReceiverId(owner.view) != 0) && (WeShopOrderSubmitView.getReceiverId(owner.view) > 0)) {
				// The fetch sends newCount. buyCount itself changes only once PriceApplyRunnable
				// applies a successful result.
				new Thread(new PriceFetchRunnable(this)).start();
			}
	}
}
