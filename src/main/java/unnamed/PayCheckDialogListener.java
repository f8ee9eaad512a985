/*
 * Dialog button that starts PayCheckTask on a new thread to ask the server whether the order was
 * paid. requestCode is kept for the success path, which forwards it as ResultCode.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.WeShopPayActivity;

public final class PayCheckDialogListener implements DialogInterface.OnClickListener{
	final WeShopPayActivity activity;
	final int requestCode;
	
	public PayCheckDialogListener(WeShopPayActivity activity, int requestCode){
		this.activity = activity;
		this.requestCode = requestCode;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 开启支付异步验证任务
		new Thread(new PayCheckTask(this, dialog)).start();
	}
	
}
