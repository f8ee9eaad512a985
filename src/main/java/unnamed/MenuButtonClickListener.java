package unnamed;

import android.view.View;

/**
 * The menu button's click. Its touch listener takes the button's taps (back, or the question
 * whether to exit) and drags, and lets the click through after a drag and after the question, so
 * the click adds nothing.
 */
final class MenuButtonClickListener implements View.OnClickListener {
	final HtmlModeSetupTask setupTask;

	MenuButtonClickListener(HtmlModeSetupTask setupTask) {
		this.setupTask = setupTask;
	}

	/**
	 * Empty: the touch listener has already acted by the time this click arrives, so acting here
	 * would repeat it.
	 */
	@Override
	public final void onClick(View v) {
	}
}
