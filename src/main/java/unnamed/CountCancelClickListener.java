/*
 * Closes the count dialog without touching newCount or the changed flag, so both keep whatever the
 * range control last set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopOrderSubmitView;

final class CountCancelClickListener implements View.OnClickListener {
	private CountDialogClickListener owner;
	CountCancelClickListener(CountDialogClickListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getCountDialog(owner.view).dismiss();
	}
}
