/*
 * Closes the given dialog and then reloads the activity's coupon list, so one tap both dismisses
 * the dialog and refreshes the list.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3719776.MyCouponActivity;

public final class DismissDialogClickListener implements View.OnClickListener
{
	private MyCouponActivity activity;
	private Dialog dialog;
	
	public DismissDialogClickListener(MyCouponActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	public final void onClick(View v)
	{
		this.dialog.dismiss();
		MyCouponActivity.refreshCoupons(this.activity);
	}
}
