package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * The menu's Share entry: closes the menu and offers the screen's title to the apps that share.
 */
final class MenuShareClickListener implements View.OnClickListener {
	private ActionMenuAdapter adapter;

	MenuShareClickListener(ActionMenuAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		adapter.menuBar.toggle();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, adapter.activity.getTitle());
		adapter.activity.startActivity(Intent.createChooser(intent, adapter.menuBar.getResources().getString(2131165342)));
	}
}
