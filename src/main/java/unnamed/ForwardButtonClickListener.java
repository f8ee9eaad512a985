package unnamed;

import android.view.View;

/**
 * The navigation bar's forward: the page that back left, if any.
 */
final class ForwardButtonClickListener implements View.OnClickListener {
	private final HtmlModeSetupTask setupTask;

	ForwardButtonClickListener(HtmlModeSetupTask setupTask) {
		this.setupTask = setupTask;
	}

	@Override
	public final void onClick(View v) {
		// Checked first, so a tap with no forward history does nothing.
		if (setupTask.holder.activity.webView.canGoForward())
			setupTask.holder.activity.webView.goForward();
	}
}
