package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.main;

/** The option list's home entry: back to the home, closing the screens above it. */
final class HomeOptionListener implements View.OnClickListener {
	private final OptionListAdapter adapter;

	HomeOptionListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		// With CLEAR_TOP, a home already in the task is reused and the screens above it close.
		adapter.activity.startActivity(new Intent(adapter.activity, main.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}
}
