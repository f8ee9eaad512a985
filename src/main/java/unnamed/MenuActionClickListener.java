package unnamed;

import android.view.View;

/**
 * A server-defined menu entry: closes the menu and runs the entry's action.
 */
final class MenuActionClickListener implements View.OnClickListener {
	private ActionMenuAdapter adapter;
	private ActionItem item;

	MenuActionClickListener(ActionMenuAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		// The menu is closed before the action runs, which may open another screen.
		adapter.menuBar.toggle();
		ActionRouter.runAction(adapter.activity, item, null);
	}
}
