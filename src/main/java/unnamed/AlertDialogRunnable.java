/*
 * Shows the status message of an API result to the user. With no actions it shows a plain info
 * dialog; with actions it starts AlertDialogActivity for a result, carrying the first action.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.AlertDialogActivity;

import java.io.Serializable;

final class AlertDialogRunnable implements Runnable {
	final ActivityContainer owner;
	final ApiResult result;

	AlertDialogRunnable(ActivityContainer owner, ApiResult result) {
		this.owner = owner;
		this.result = result;
	}

	public final void run() {
		// Null and empty action lists both take the plain dialog path.
		if (result.status.actions == null || result.status.actions.size() <= 0) {
			new AlertDialog.Builder(owner.activity)
					.setIcon(R.drawable.infodlgicon)
					.setTitle(R.string.dlginfotitle)
					.setMessage(result.status.message)
					.setNegativeButton(R.string.strcanceldlgbtn, new DialogNegativeClickListener(this)).show();
		} else {
			// Only the first action is sent, and the answer comes back to owner.activity under
			// request code 60234.
			Intent intent = new Intent(owner.activity, AlertDialogActivity.class);
			intent.putExtra("ReturnCode", result.status.message);
			intent.putExtra("Status", result.status.success);
			intent.putExtra("UIControl", ((ActionItem) result.status.actions.get(0)).uiControl);
			intent.putExtra("ActionItem", (Serializable) result.status.actions.get(0));
			owner.activity.startActivityForResult(intent, 60234);
		}
	}
}
