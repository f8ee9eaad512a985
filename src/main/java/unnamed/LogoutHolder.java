/*
 * Opens a confirmation dialog on the adapter's activity, building a new one on each click. Only OK
 * goes on, handing this holder to LogoutConfirmListener; Cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3719776.R;

/** The option list's log-out entry: asks, then logs out. */
final class LogoutHolder implements View.OnClickListener {
	final OptionListAdapter adapter;

	LogoutHolder(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		new AlertDialog.Builder(adapter.activity).setIcon(R.drawable.icon).setTitle(R.string.alert_dialog_two_buttons_title2)
				.setMessage(R.string.logout_msg).setPositiveButton(R.string.alert_dialog_ok, new LogoutConfirmListener(this))
				.setNegativeButton(R.string.alert_dialog_cancel, null).show();
	}
}
