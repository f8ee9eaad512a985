/*
 * Checks HtmlModeActivity, the screen that shows a server page in a WebView. It covers the page's
 * zhuievent script interface, a navigation bar, a floating menu button that can be dragged and
 * folds into a mini bar, and a promotion icon kept in a file. Every test first calls open, which
 * starts the screen from the Shop online home entry. open goes on only after the page URL has been
 * loaded and the activity's latch has reached zero. touch sends synthetic gestures to a view.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import cn.zhui.client3719776.HtmlModeActivity;
import cn.zhui.client3719776.JavascriptInterface;
import cn.zhui.client3719776.R;

@RunWith(RobolectricTestRunner.class)
public class HtmlModeTest extends ServerTest {
	/**
	 * Set by open; each test calls open before using these.
	 */
	private HtmlModeActivity html;
	private WebView web;

	private void open() throws Exception {
		html = Robolectric.buildActivity(HtmlModeActivity.class, Shop.fromHome("Shop online")).setup().get();
		web = (WebView) html.findViewById(R.id.contentwebview);
		Shop.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		// The icon's arrival lays the screen out anew, which would undo a drag.
		Shop.waitFor(() -> HtmlModeActivity.latch().getCount() == 0);
	}

	/**
	 * Sends one gesture at x 10, all events with the same time: the first y is a down, the last an
	 * up, and any in between are moves. touch(menu, 10, 110, 110) is a down at 10, a move to 110
	 * and an up there, a 100-pixel drag; two values make a tap. It ends with Shop.idle before the
	 * caller's checks.
	 */
	private static void touch(View view, int... ys) {
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, ys[i], 0));
		}
		Shop.idle();
	}

	@Test
	public void theServersPageLoadsWithTheInterfaceForItsScripts() throws Exception {
		open();
		assertEquals(html.getString(R.string.server_url) + "/web/shop.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// Calling runAction on the registered zhuievent interface does what a page script calling
		// it would do; action type 200010 with a shopId parameter opens the shop screen.
		Shop.nextAction();
		((JavascriptInterface) shadowOf(web).getJavascriptInterface("zhuievent")).runAction(200010, "&shopId=1", "Tea House");
		assertTrue(Shop.waitForStarted(html).hasExtra("ShopHomeIndex"));
	}

	@Test
	public void theNavigationBarGoesBackRefreshesAndAsksBeforeExiting() throws Exception {
		open();
		html.findViewById(R.id.custombar_refresh).performClick();
		// The refresh button reloads the page exactly once.
		assertEquals(1, shadowOf(web).getReloadInvocations());
		html.findViewById(R.id.custombar_back).performClick();
		// Without history, back asks before exiting; once canGoBack is true, back goes back in the
		// page instead.
		assertEquals(html.getString(R.string.exit_message), Shop.dialogMessage());
		shadowOf(web).setCanGoBack(true);
		html.findViewById(R.id.custombar_back).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
	}

	@Test
	public void withoutNavigationThereIsNoBarNorMenuButton() throws Exception {
		// Navigation set to false in the stub server's htmlMode answer hides both the bar and the
		// menu button.
		StubServer.data.getJSONObject("htmlMode").put("Navigation", false);
		open();
		assertEquals(View.GONE, html.findViewById(R.id.html_menubar).getVisibility());
		assertEquals(View.GONE, html.findViewById(R.id.html_menu).getVisibility());
	}

	@Test
	public void theMenuButtonDragsAndATapGoesBack() throws Exception {
		open();
		View menu = html.findViewById(R.id.html_menu);
		View floating = html.findViewById(R.id.html_floating);
		int top = menu.getTop();
		touch(menu, 10, 110, 110);
		// The drag moved the button by 100 and the floating bar follows it; a drag is not a tap,
		// so no back happened.
		assertEquals(top + 100, menu.getTop());
		assertEquals(menu.getTop(), floating.getTop());
		assertEquals(0, shadowOf(web).getGoBackInvocations());
		shadowOf(web).setCanGoBack(true);
		// A tap goes back when the page can, and otherwise asks to exit.
		touch(menu, 10, 10);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		shadowOf(web).setCanGoBack(false);
		touch(menu, 10, 10);
		assertEquals(html.getString(R.string.exit_message), Shop.dialogMessage());
	}

	@Test
	public void theFloatingBarFoldsIntoTheMiniBarAndATouchOnThePageUnfoldsIt() throws Exception {
		open();
		View floating = html.findViewById(R.id.html_floating);
		// A tap on the floating bar folds it and the menu button into the mini bar; a tap on the
		// page unfolds them.
		touch(floating, 10, 10);
		assertEquals(View.VISIBLE, html.findViewById(R.id.html_minibar).getVisibility());
		assertEquals(View.GONE, floating.getVisibility());
		assertEquals(View.GONE, html.findViewById(R.id.html_menu).getVisibility());
		touch(web, 10, 10);
		assertEquals(View.GONE, html.findViewById(R.id.html_minibar).getVisibility());
		assertEquals(View.VISIBLE, html.findViewById(R.id.html_menu).getVisibility());
	}

	@Test
	@Config(qualifiers = "w107dp-mdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anIconAlreadyAtItsWidthIsShownAndKept() throws Exception {
		// Sixty per cent of 107 pixels is the icon's own 64.
		open();
		// The mdpi qualifier makes one dp one pixel, so the screen is 107 pixels wide; the shown
		// bitmap must not be recycled, and the cached file must hold data.
		ImageView icon = (ImageView) html.findViewById(R.id.html_icon);
		assertFalse(((BitmapDrawable) icon.getDrawable()).getBitmap().isRecycled());
		assertTrue(html.getFileStreamPath(html.fileList()[0]).length() > 0);
	}

	@Test
	public void thePromotionIconRunsItsActionAndItsHintFades() throws Exception {
		open();
		ImageView icon = (ImageView) html.findViewById(R.id.html_icon);
		assertTrue(icon.getDrawable() instanceof BitmapDrawable);
		// The icon is kept in a file for the next start.
		assertTrue(html.fileList()[0].startsWith("ZHUI_ICONCACHE_"));
		View hint = html.findViewById(R.id.html_hint);
		assertEquals(View.VISIBLE, hint.getVisibility());
		// Three seconds of main-looper time pass, after which the hint is gone.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, hint.getVisibility());
		Shop.nextAction();
		icon.performClick();
		assertTrue(Shop.waitForStarted(html).hasExtra("ShopHomeIndex"));
	}
}
