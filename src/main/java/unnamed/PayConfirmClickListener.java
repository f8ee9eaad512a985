/*
 * Shows a confirm dialog when clicked. OK hands control to PayReturnDialogListener, which leaves
 * the pay screen; Cancel has no listener, so it only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.WeShopPayActivity;

public final class PayConfirmClickListener implements View.OnClickListener{
	final WeShopPayActivity activity;
	
	public PayConfirmClickListener(WeShopPayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// 显示确认对话框
		new AlertDialog.Builder(activity)
		.setIcon(R.drawable.icon)
		.setTitle(R.string.alert_dialog_two_buttons_title2)
		.setMessage(R.string.pay_confirm_msg)
		.setPositiveButton(R.string.alert_dialog_ok, new PayReturnDialogListener(this))
		.setNegativeButton(R.string.alert_dialog_cancel, null).show();
	}
	
}
