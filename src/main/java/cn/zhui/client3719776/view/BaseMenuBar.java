/*
 * Holds a full-height list of menu entries and slides it in from the left edge or back out over
 * 300 ms. toggle only starts the animation and never changes the shown or animating flags; only
 * the static setters change them. The adapter and the animation listeners are each given this
 * panel. The static getters expose its refresh callback and image loader.
 */
package cn.zhui.client3719776.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import unnamed.ActionMenuAdapter;
import unnamed.ImageLoader;
import unnamed.MenuBarHideListener;
import unnamed.MenuBarShowListener;
import unnamed.RefreshCallback;

import java.util.ArrayList;

/**
 * The menu that slides in from the left: fixed entries and the server's menu actions.
 */
public class BaseMenuBar extends LinearLayout {
	private final RefreshCallback refreshCallback;
	private final ImageLoader imageLoader;
	/**
	 * True while the panel counts as open; isOpen reports it and toggle picks the slide-out
	 * animation from it.
	 */
	private boolean shown;
	/**
	 * While true, toggle returns at once, so a second slide cannot start over a running one.
	 */
	private boolean animating;

	public BaseMenuBar(Activity activity, ArrayList items, RefreshCallback refreshCallback, ImageLoader imageLoader) {
		super(activity);
		this.refreshCallback = refreshCallback;
		this.imageLoader = imageLoader;
		setBackgroundColor(0xF0303030);
		ListView list = new ListView(activity);
		list.setAdapter(new ActionMenuAdapter(this, activity, items, activity.getClass().getSimpleName()));
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Starts hidden; toggle makes it visible just before sliding it in.
		setVisibility(View.GONE);
	}

	public boolean isOpen() {
		return shown;
	}

	/** Slides the menu in when it is hidden and out when it is shown. */
	public void toggle() {
		if (animating)
			return;
		Animation animation;
		if (shown) {
			// Moves by one full width of the panel, from X 0 to X -1, so it ends off screen to the
			// left; visibility is not changed here.
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, 0, 0, 0, 0);
			animation.setAnimationListener(new MenuBarHideListener(this));
		} else {
			// The panel has to be visible before the slide-in starts, or there would be nothing to
			// draw.
			setVisibility(View.VISIBLE);
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, 0, 0, 0, 0);
			animation.setAnimationListener(new MenuBarShowListener(this));
		}
		animation.setDuration(300);
		startAnimation(animation);
	}

	/**
	 * Sets the flag and the visibility together; false uses GONE, so the panel also leaves the
	 * layout.
	 */
	public static void setShown(BaseMenuBar menuBar, boolean shown) {
		menuBar.shown = shown;
		menuBar.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	public static void setAnimating(BaseMenuBar menuBar, boolean animating) {
		menuBar.animating = animating;
	}

	public static RefreshCallback getRefreshCallback(BaseMenuBar menuBar) {
		return menuBar.refreshCallback;
	}

	public static ImageLoader getImageLoader(BaseMenuBar menuBar) {
		return menuBar.imageLoader;
	}
}
