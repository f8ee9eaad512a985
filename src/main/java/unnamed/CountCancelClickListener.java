package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopOrderSubmitView;

/**
 * Closes the quantity dialog without applying the chosen count.
 */
final class CouponCancelClickListener implements View.OnClickListener {
	private CouponDialogClickListener owner;
	CouponCancelClickListener(CouponDialogClickListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getCountDialog(owner.view).dismiss();
	}
}
