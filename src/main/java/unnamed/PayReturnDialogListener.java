/*
 * Confirmed return from payment: sets RESULT_FIRST_USER and opens BaseActivity with an
 * ORDER_FINISH action, buyok false and the toUID. It then finishes the pay activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.WeShopPayActivity;

final class PayReturnDialogListener implements DialogInterface.OnClickListener{
	private PayConfirmClickListener owner;
	
	PayReturnDialogListener(PayConfirmClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.setResult(Activity.RESULT_FIRST_USER);
		Intent intent = new Intent(owner.activity.getBaseContext(), BaseActivity.class);
		ActionItem item = new ActionItem();
		item.type = ActionType.ORDER_FINISH;
		intent.putExtra("buyok", false);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(owner.activity));
		intent.putExtra("ActionItem", item);
		// Unlike PayCheckSuccessRunnable, this sends no ResultCode extra and calls
		// startActivityForResult before finish.
		owner.activity.startActivityForResult(intent, 60234);
		owner.activity.finish();
	}
	
}
