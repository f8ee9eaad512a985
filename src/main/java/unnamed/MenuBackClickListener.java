package unnamed;

import android.view.View;

/**
 * The menu's Back entry: closes the menu and goes back, as the back key does.
 */
final class MenuBackClickListener implements View.OnClickListener {
	private ActionMenuAdapter adapter;

	MenuBackClickListener(ActionMenuAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		// The menu is closed before going back, as every other menu entry closes it first.
		adapter.menuBar.toggle();
		adapter.activity.onBackPressed();
	}
}
