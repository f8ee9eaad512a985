/*
 * Tracks the menu bar's hide animation, marking it animating at the start and, at the end, hidden
 * and no longer animating.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3719776.view.BaseMenuBar;

/**
 * Menu hide animation listener
 */
public final class MenuBarHideListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;
	
	public MenuBarHideListener(BaseMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// Shown is cleared only here, so the bar still counts as shown while it slides out.
		BaseMenuBar.setShown(this.menuBar, false);
		BaseMenuBar.setAnimating(this.menuBar, false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// Nothing to deal with here
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(this.menuBar, true);
	}
}
