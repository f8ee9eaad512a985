/*
 * Holds the state and view references of the HTML mode screen. onCreate finds the fixed views,
 * reads the action, and starts a HtmlModeHolder on a background thread. Other classes reach the
 * private fields through the static accessors: drag state (start position, dragging, moved), the
 * pending file chooser callback, and the navigation buttons set later. The promotion latch is
 * replaced for each new screen.
 */
package cn.zhui.client3719776;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.FadeOutRunnable;
import unnamed.HtmlModeConfig;
import unnamed.HtmlModeHolder;

import java.util.concurrent.CountDownLatch;

/**
 * HTML mode: the app as one web page that the server names, with the "zhuievent" interface for
 * its scripts, a navigation bar when the server enables it, a menu button and floating bar that
 * drag and fold into a mini bar, and a promotion icon with its hint.
 */
public class HtmlModeActivity extends Activity {
	/** Counts down when the promotion icon has loaded or failed to. */
	private static CountDownLatch iconLatch = new CountDownLatch(1);
	/**
	 * The action from the intent; null when the opener passed none.
	 */
	public ActionItem actionItem;
	/**
	 * markIconLoaded reads its hint, so it must be set before that call.
	 */
	public HtmlModeConfig pageConfig;
	public String pageTitle = "";
	public String url = "";
	public WebView webView;
	/**
	 * Final and shared, so callers change expanded in place instead of replacing the object.
	 */
	public final Panel panel = new Panel();
	/**
	 * Carries hideRunnable, which holds this activity, 3000 ms after a hint shows.
	 */
	public final Handler hideHandler = new Handler();
	private final FadeOutRunnable hideRunnable = new FadeOutRunnable(this);
	private ValueCallback uploadCallback;
	private LinearLayout contentLayout;
	private ImageView backButton, refreshButton, forwardButton, prevButton, nextButton, collectButton;
	private View menuButton, floatingBar, miniBar, menuBar, hiddenButton;
	private TextView hintView;
	/**
	 * The drag's starting y, kept between touch events through getStartY and setStartY.
	 */
	private int startY;
	/**
	 * Kept only through the static accessors; nothing in this class reads them.
	 */
	private boolean dragging, moved;

	/** Whether the menu button and floating bar may come back from the mini bar. */
	public static class Panel {
		public boolean expanded = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_mode);
		// A new latch per screen; until then the static field still holds the previous screen's,
		// which may already be counted down.
		iconLatch = new CountDownLatch(1);
		menuBar = findViewById(R.id.html_menubar);
		menuButton = findViewById(R.id.html_menu);
		floatingBar = findViewById(R.id.html_floating);
		miniBar = findViewById(R.id.html_minibar);
		hiddenButton = findViewById(R.id.html_hidden);
		hintView = (TextView) findViewById(R.id.html_hint);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// The fields that the holder gets from this activity are set above, before its thread
		// starts.
		new Thread(new HtmlModeHolder(this)).start();
	}

	/** The file that the page's file input asked for (request 1). */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with code 1 is passed on only while a page waits. A cancel or missing data
		// gives null, and the callback is then dropped.
		if (requestCode == 1 && uploadCallback != null) {
			uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
			uploadCallback = null;
		}
	}

	/** Shows the promotion's hint for a while once its icon has loaded. */
	public static void markIconLoaded(HtmlModeActivity activity, boolean loaded) {
		// A failed load or an empty hint shows nothing.
		if (loaded && activity.pageConfig.hint.length() > 0) {
			activity.hintView.setText(activity.pageConfig.hint);
			activity.hintView.setVisibility(View.VISIBLE);
			activity.hideHandler.postDelayed(activity.hideRunnable, 3000);
		}
	}

	/**
	 * Returns whichever latch is current; a caller holding an older one keeps waiting on that one.
	 */
	public static CountDownLatch latch() {
		return iconLatch;
	}

	/** Whether a drag has room: the screen is laid out. */
	public static boolean canDrag(HtmlModeActivity activity) {
		// The root's height is 0 until layout has run, so no drag is allowed before then.
		return getBottomLimit(activity) > 0;
	}

	public static int getBottomLimit(HtmlModeActivity activity) {
		// The root view's height in pixels serves as the lowest point a drag may reach.
		return activity.findViewById(R.id.html_root).getHeight();
	}

	public static int getStartY(HtmlModeActivity activity) {
		return activity.startY;
	}

	public static void setStartY(HtmlModeActivity activity, int startY) {
		activity.startY = startY;
	}

	public static boolean isDragging(HtmlModeActivity activity) {
		return activity.dragging;
	}

	public static void setDragging(HtmlModeActivity activity, boolean dragging) {
		activity.dragging = dragging;
	}

	public static boolean isMoved(HtmlModeActivity activity) {
		return activity.moved;
	}

	public static void setMoved(HtmlModeActivity activity, boolean moved) {
		activity.moved = moved;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
		return activity.uploadCallback;
	}

	public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) {
		activity.uploadCallback = callback;
	}

	public static View getMenuButton(HtmlModeActivity activity) {
		return activity.menuButton;
	}

	public static View getFloatingBar(HtmlModeActivity activity) {
		return activity.floatingBar;
	}

	public static View getMiniBar(HtmlModeActivity activity) {
		return activity.miniBar;
	}

	public static View getMenuBar(HtmlModeActivity activity) {
		return activity.menuBar;
	}

	public static View getHiddenButton(HtmlModeActivity activity) {
		return activity.hiddenButton;
	}

	public static TextView getHintView(HtmlModeActivity activity) {
		return activity.hintView;
	}

	public static Runnable getHideRunnable(HtmlModeActivity activity) {
		return activity.hideRunnable;
	}

	public static void setContentLayout(HtmlModeActivity activity, LinearLayout layout) {
		activity.contentLayout = layout;
	}

	public static ImageView getBackButton(HtmlModeActivity activity) {
		return activity.backButton;
	}

	public static void setBackButton(HtmlModeActivity activity, ImageView button) {
		activity.backButton = button;
	}

	public static ImageView getRefreshButton(HtmlModeActivity activity) {
		return activity.refreshButton;
	}

	public static void setRefreshButton(HtmlModeActivity activity, ImageView button) {
		activity.refreshButton = button;
	}

	public static ImageView getForwardButton(HtmlModeActivity activity) {
		return activity.forwardButton;
	}

	public static void setForwardButton(HtmlModeActivity activity, ImageView button) {
		activity.forwardButton = button;
	}

	public static void setPrevButton(HtmlModeActivity activity, ImageView button) {
		activity.prevButton = button;
	}

	public static void setNextButton(HtmlModeActivity activity, ImageView button) {
		activity.nextButton = button;
	}

	public static void setCollectButton(HtmlModeActivity activity, ImageView button) {
		activity.collectButton = button;
	}
}
