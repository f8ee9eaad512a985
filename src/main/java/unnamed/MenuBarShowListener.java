/*
 * Tracks the menu bar's show animation, marking it animating at the start and, once it ends, shown
 * and no longer animating.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3719776.view.BaseMenuBar;

/**
 * Menu show animation listener
 */
public final class MenuBarShowListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;
	
	public MenuBarShowListener(BaseMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// Until this runs, the bar still counts as hidden even though it is sliding in.
		BaseMenuBar.setShown(this.menuBar, true);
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
