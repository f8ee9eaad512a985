package unnamed;

import android.view.View;

/**
 * The navigation bar's refresh: the page loads again.
 */
final class RefreshButtonClickListener implements View.OnClickListener {
	private final HtmlModeSetupTask setupTask;

	RefreshButtonClickListener(HtmlModeSetupTask setupTask) {
		this.setupTask = setupTask;
	}

	@Override
	public final void onClick(View v) {
		// Reloads whatever page the activity's web view currently holds.
		setupTask.holder.activity.webView.reload();
	}
}
