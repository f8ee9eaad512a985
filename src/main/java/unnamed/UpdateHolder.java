package unnamed;

import android.view.View;

import cn.zhui.client3719776.OptionListActivity;

/** The option list's update entry: asks the server off the UI thread. */
final class UpdateHolder implements View.OnClickListener {
	final OptionListAdapter adapter;

	UpdateHolder(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		// The dialog shows before the thread starts. Each of the error, result and success
		// runnables dismisses it.
		OptionListActivity.getProgressDialog(adapter.activity).show();
		new Thread(new UpdateCheckTask(this)).start();
	}
}
