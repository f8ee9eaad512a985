package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.ShareActivity;

/**
 * The menu's Share entry: closes the menu and opens the share screen for the screen's action and
 * title.
 */
final class MenuShareClickListener implements View.OnClickListener {
	private ActionMenuAdapter adapter;

	MenuShareClickListener(ActionMenuAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		adapter.menuBar.toggle();
		Intent intent = new Intent(adapter.activity, ShareActivity.class);
		// Only a BaseActivity with an action passes one; otherwise the share screen gets just the
		// title.
		if (adapter.activity instanceof BaseActivity && ((BaseActivity) adapter.activity).actionItem != null)
			intent.putExtra("ActionItem", ((BaseActivity) adapter.activity).actionItem);
		// String.valueOf turns a null title into "null".
		intent.putExtra("Title", String.valueOf(adapter.activity.getTitle()));
		adapter.activity.startActivity(intent);
	}
}
