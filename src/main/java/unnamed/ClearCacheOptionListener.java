package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3719776.R;

/** The option list's cache entry: forgets the pictures kept in memory. */
final class ClearCacheOptionListener implements View.OnClickListener {
	private final OptionListAdapter adapter;

	ClearCacheOptionListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		adapter.activity.imageLoader.clearCache();
		// The toast shows after clearCache returns, so it confirms a finished clear.
		Toast.makeText(adapter.activity, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
	}
}
