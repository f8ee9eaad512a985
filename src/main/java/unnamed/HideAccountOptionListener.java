package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3719776.OptionListActivity;
import cn.zhui.client3719776.R;

/**
 * The option list's hiding entry: asks the server to hide the account, or to show it again; the
 * entry then offers the other, and the user info hears RESULT_OK.
 */
final class HideAccountOptionListener implements View.OnClickListener {
	private final OptionListAdapter adapter;

	HideAccountOptionListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		final OptionListActivity activity = adapter.activity;
		OptionListActivity.getProgressDialog(activity).show();
		new Thread(new Runnable() {
			public void run() {
				ApiResult result = null;
				try {
					// Asks for the opposite of the current state; the local flag flips only after
					// the server agrees.
					result = ApiClient.hideAccount(activity, !activity.hideAccount);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// No result means the call threw, so the generic load error shows instead of the
				// server's message.
				final String message = result == null ? activity.getString(R.string.load_error) : result.status.message;
				final boolean done = result != null && result.status.success;
				activity.handler.post(new Runnable() {
					public void run() {
						OptionListActivity.getProgressDialog(activity).dismiss();
						Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
						// The toast shows either way; only a success flips the flag, sets
						// RESULT_OK and rebuilds the list.
						if (done) {
							activity.hideAccount = !activity.hideAccount;
							activity.setResult(OptionListActivity.RESULT_OK);
							OptionListActivity.initList(activity);
						}
					}
				});
			}
		}).start();
	}
}
