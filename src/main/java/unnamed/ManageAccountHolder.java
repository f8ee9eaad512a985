/*
 * Opens a confirmation dialog on the adapter's activity, building a new one on each click. Only OK
 * goes on, passing this holder to ManageAccountClickListener; Cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3719776.R;

/** The option list's account entry: asks, then opens the account menu. */
final class ManageAccountHolder implements View.OnClickListener {
	final OptionListAdapter adapter;

	ManageAccountHolder(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.baseactivity_title_changetheme).setMessage(R.string.manage_account_msg)
				.setPositiveButton(R.string.alert_dialog_ok, new ManageAccountClickListener(this))
				.setNegativeButton(R.string.alert_dialog_cancel, null).show();
	}
}
