/*
 * Toggles the menu bar, then starts the main activity from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.main;

final class MenuHomeClickListener implements View.OnClickListener {
	private ActionMenuAdapter adapter;
	
	MenuHomeClickListener(ActionMenuAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
		adapter.menuBar.toggle();
		Intent intent = new Intent(adapter.activity, main.class);
		// CLEAR_TOP together with SINGLE_TOP drops the activities above an existing main instance
		// and reuses that instance instead of creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.activity.startActivity(intent);
	}
}
