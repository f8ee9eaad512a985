/*
 * Tests the content reader, a ContentShowView in the base container that renders HTML into its web
 * view, and a plain in-app web page. Pages, reading options and image sizing are checked on the
 * HTML last passed to loadDataWithBaseURL, read through the shadow. The options menu is rebuilt
 * through onPrepareOptionsMenu on a new RoboMenu each time, so its titles follow the current
 * state. Other tests cover opening address-based content in the browser, back through web history,
 * and the web page's title, links, file chooser and download prompt.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ContentShowView;
import cn.zhui.client3719776.view.InnerWebView;

@RunWith(RobolectricTestRunner.class)
public class ContentTest extends ServerTest {
	/**
	 * screen and content are set by open() and read by html() and menu(), so open() must run
	 * first.
	 */
	private BaseActivity screen;
	private ContentShowView content;

	private void open(String entry, String firstWords) throws Exception {
		screen = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome(entry)).setup().get();
		content = (ContentShowView) ((ViewGroup) screen.findViewById(R.id.base_container)).getChildAt(0);
		Shop.waitFor(() -> html().contains(firstWords));
	}

	private String html() {
		// Before any data is loaded the shadow returns null. That case is read as an empty page,
		// so contains() checks fail until a page arrives.
		return shadowOf(content.webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(content.webView).getLastLoadDataWithBaseURL().data;
	}

	private Menu menu() {
		RoboMenu menu = new RoboMenu(screen);
		// onPrepareOptionsMenu fills a fresh menu each call, so the titles match the current
		// settings.
		screen.onPrepareOptionsMenu(menu);
		return menu;
	}

	private static List<String> titles(Menu menu) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++)
			titles.add(menu.getItem(i).getTitle().toString());
		return titles;
	}

	@Test
	public void readingAContentPageByPage() throws Exception {
		open("Harvest notes", "first leaves");
		assertEquals("Spring harvest", Shop.texts(screen).get(1));
		// With optimizing on, image URLs get the screen width as their w parameter.
		assertTrue(html().contains("/img/tea.png?w=" + screen.screenWidth));
		screen.findViewById(R.id.content_next).performClick();
		Shop.waitFor(() -> html().contains("second picking"));
		// Pages build up: the second page is added and the first page's text stays.
		assertTrue(html().contains("first leaves"));
		// There is no third page.
		screen.findViewById(R.id.content_next).performClick();
		// A third tap on next leaves CurrentPage at 2.
		assertEquals(2, content.CurrentPage);
		screen.findViewById(R.id.content_refresh).performClick();
		// Refresh reloads only the first page, so the second page's text is gone.
		Shop.waitFor(() -> !html().contains("second picking"));
		assertTrue(html().contains("first leaves"));
	}

	@Test
	public void theReadingOptionsShowThePagesAnew() throws Exception {
		open("Harvest notes", "first leaves");
		assertEquals(List.of("Night mode", "Turn off optimizing", "Pictures on", "Text size", "Close the menu"), titles(menu()));
		((RoboMenuItem) menu().getItem(0)).click();
		// Night mode writes a black background into the page's style.
		Shop.waitFor(() -> html().contains("background:#000000"));
		((RoboMenuItem) menu().getItem(1)).click();
		// With optimizing off, image URLs are left bare, ending right at the closing quote.
		Shop.waitFor(() -> html().contains("/img/tea.png\""));
		((RoboMenuItem) menu().getItem(2)).click();
		// Pictures off hides images through a CSS rule.
		Shop.waitFor(() -> html().contains("img{display:none}"));
		// Each toggled title flips to its opposite.
		assertEquals(List.of("Day mode", "Optimize the page", "Pictures off", "Text size", "Close the menu"), titles(menu()));
		((RoboMenuItem) menu().getItem(3)).click();
		AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
		// The size dialog starts with position 0 checked. Picking item 2 gives 22px and closes the
		// dialog.
		assertEquals(0, sizes.getListView().getCheckedItemPosition());
		shadowOf(sizes).clickOnItem(2);
		Shop.waitFor(() -> html().contains("font-size:22px"));
		assertFalse(sizes.isShowing());
	}

	@Test
	public void aContentReadFromAnAddressOpensInTheBrowser() throws Exception {
		screen = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Gift ideas")).setup().get();
		Shop.waitFor(() -> Shop.texts(screen).contains("Read the harvest notes"));
		Shop.nextAction();
		// The parent of the matched text view is the row that takes the click.
		View row = (View) Shop.find(screen.findViewById(R.id.module_content), "Read the harvest notes").getParent();
		row.performClick();
		BaseActivity notes = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(screen)).setup().get();
		ContentShowView gifts = (ContentShowView) ((ViewGroup) notes.findViewById(R.id.base_container)).getChildAt(0);
		// OrgURL is filled once the content has loaded from its address.
		Shop.waitFor(() -> !gifts.OrgURL.isEmpty());
		RoboMenu menu = new RoboMenu(notes);
		notes.onPrepareOptionsMenu(menu);
		// Index 4 is the browser item here, where the earlier menu had "Close the menu".
		assertEquals("Open in the browser", menu.getItem(4).getTitle().toString());
		((RoboMenuItem) menu.getItem(4)).click();
		Intent browser = shadowOf(notes).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().endsWith("/web/farm.html"));
	}

	@Test
	public void backGoesToTheAddressBeforeAndTheFirstClosesTheScreen() throws Exception {
		open("Harvest notes", "first leaves");
		WebView web = content.webView;
		for (String url : new String[] { "about:blank", "http://example.com/tea" }) {
			shadowOf(web).pushEntryToHistory(url);
			// Each pushed entry is also reported to the client's doUpdateVisitedHistory, which is
			// what fills historyback.
			shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, url, false);
		}
		screen.findViewById(R.id.content_back).performClick();
		assertEquals(1, content.historyback.size());
		// One back leaves one entry in historyback and calls goBack once on the web view.
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		// A tap on the handle, not a drag, is back too.
		View handle = screen.findViewById(R.id.content_handle);
		long now = SystemClock.uptimeMillis();
		handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// DOWN and UP at the same point and time make a tap. This second back finishes the
		// activity.
		handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aWebPageShowsItsTitleAndAsksForFilesAndDownloads() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Our farm")).setup().get();
		InnerWebView web = (InnerWebView) ((ViewGroup) screen.findViewById(R.id.base_container)).getChildAt(0);
		assertEquals(screen.getString(R.string.server_url) + "/web/farm.html", shadowOf(web).getLastLoadedUrl());
		// Robolectric does not load pages, so onPageFinished is called by hand before the title is
		// checked.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		Shop.idle();
		assertEquals(web.getTitle(), Shop.texts(screen).get(1));
		// Links load in the page, but the server's jump links run their action group.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/tea"));
		// false lets an ordinary link load in the view. true means the Jump.aspx link with an
		// ActionGroupID is handled by the app.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, screen.getString(R.string.server_url) + "/Jump.aspx?ActionGroupID=7"));
		// A file input opens the chooser, and the picked file goes back to the page.
		Uri[][] picked = new Uri[1][];
		// A one-element array holds the result, so the lambda can store the picked URIs.
		ValueCallback<Uri[]> input = uris -> picked[0] = uris;
		shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[] { "image/*" }; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return null; }
		});
		Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser's result carries the picked URI as its data, and it reaches the page's
		// callback.
		shadowOf(screen).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/1")));
		assertEquals("content://pictures/1", picked[0][0].toString());
		// The pending upload callback is null once the result is delivered.
		assertNull(web.mUploadMessage);
		// A download asks first.
		shadowOf(web).getDownloadListener().onDownloadStart("http://example.com/tea.zip", "", "", "application/zip", 10);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The download prompt's message is the download string resource.
		assertEquals(screen.getString(R.string.download), shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Shop.idle();
		// Confirming starts an activity whose data is the download URL.
		assertEquals("http://example.com/tea.zip", shadowOf(screen).getNextStartedActivity().getDataString());
	}
}
