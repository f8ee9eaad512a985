/*
 * Runs on the pay activity's handler after a paid check: dismisses the dialog and finishes the
 * activity with RESULT_FIRST_USER. It then opens BaseActivity with an ORDER_FINISH action, buyok
 * true, the toUID and the original request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.WeShopPayActivity;

final class PayCheckSuccessRunnable implements Runnable {
	private PayCheckTask owner;
	PayCheckSuccessRunnable(PayCheckTask owner){ this.owner = owner; }
	
	@Override
	public final void run() {
		owner.dialog.dismiss();
		owner.owner.activity.setResult(Activity.RESULT_FIRST_USER);
		owner.owner.activity.finish();
		Intent intent = new Intent(owner.owner.activity.getBaseContext(), BaseActivity.class);
		ActionItem item = new ActionItem();
		item.type = ActionType.ORDER_FINISH;
		intent.putExtra("buyok", true);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(owner.owner.activity));
		intent.putExtra("ActionItem", item);
		intent.putExtra("ResultCode", owner.owner.requestCode);
		// Request code 60234 is the same one PayReturnDialogListener and WeShopPayResultHandler
		// use when opening BaseActivity.
		owner.owner.activity.startActivityForResult(intent, 60234);
	}
}
