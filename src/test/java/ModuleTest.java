/*
 * Robolectric tests for module pages opened from the home. They cover a page rendered from the
 * server's HTML in a web view, a page built from native entries on a background image, and pages
 * that fail with a server message or because the server cannot be reached. They also cover the
 * link handling of the page's web view client. The module view is reached as the first child of
 * the screen's base container. Failures are checked through the latest alert dialog, whose buttons
 * or list items are clicked to retry, run an action or quit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ModulePageView;
import unnamed.ActionItem;
import unnamed.ActionType;
import unnamed.ModuleWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class ModuleTest extends ServerTest {
	private static ModulePageView module(BaseActivity screen) {
		return (ModulePageView) ((android.view.ViewGroup) screen.findViewById(R.id.base_container)).getChildAt(0);
	}

	@Test
	public void aModuleShowsTheServersHtml() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Tea guide")).setup().get();
		WebView web = (WebView) screen.findViewById(R.id.module_web);
		Shop.waitFor(() -> web.getVisibility() == View.VISIBLE);
		// The HTML is loaded with the server URL as its base, so relative links in it resolve
		// against the server.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Brewing green tea"));
		assertEquals(screen.getString(R.string.server_url), shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
		assertEquals("Tea guide", ((android.widget.TextView) screen.findViewById(R.id.base_title)).getText().toString());
	}

	@Test
	public void aNativeModuleShowsItsEntriesOnItsBackground() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Gift ideas")).setup().get();
		Shop.waitFor(() -> Shop.texts(screen).contains("Read the harvest notes"));
		View content = screen.findViewById(R.id.module_content);
		// A native module keeps the web view gone and shows its entries in the content view.
		assertEquals(View.GONE, screen.findViewById(R.id.module_web).getVisibility());
		// The content's background becomes a BitmapDrawable only after its image has loaded, so
		// the test waits for it.
		Shop.waitFor(() -> content.getBackground() instanceof BitmapDrawable);
		Shop.nextAction();
		((View) Shop.find(content, "Read the harvest notes").getParent()).performClick();
		ActionItem opened = (ActionItem) Shop.waitForStarted(screen).getSerializableExtra("ActionItem");
		assertEquals(ActionType.CONTENT, opened.type);
		assertEquals("2", opened.sourceId);
	}

	@Test
	public void aModuleThatCannotShowOffersItsActionsRetryAndClose() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Members' corner")).setup().get();
		Shop.alertAfter(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The server's message becomes the dialog's title, and the dialog's list holds three
		// choices with Retry at position 1.
		assertEquals("The members' corner opens in spring.", shadowOf(dialog).getTitle().toString());
		ListView choices = dialog.getListView();
		assertEquals(3, choices.getCount());
		assertEquals("Retry", choices.getItemAtPosition(1));
		// Retry asks again, and the server gives the same answer.
		shadowOf(dialog).clickOnItem(1);
		Shop.alertAfter(dialog);
		Shop.nextAction();
		// Choice 0 runs the module's first action, which opens a screen carrying ShopHomeIndex.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(Shop.waitForStarted(screen).hasExtra("ShopHomeIndex"));
	}

	@Test
	public void aServerThatCannotBeReachedOffersRetryOrQuit() throws Exception {
		Intent intent = Shop.fromHome("Tea guide");
		// The server is stopped after the intent is built and before the screen loads, so the
		// first load fails.
		StubServer.stop();
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		Shop.alertAfter(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.retry_title), shadowOf(dialog).getTitle().toString());
		// The server is restarted before the positive button is pressed, so the retry loads the
		// page.
		Shop.startServer();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		WebView web = (WebView) screen.findViewById(R.id.module_web);
		Shop.waitFor(() -> web.getVisibility() == View.VISIBLE);
		// With the server stopped again, the loading flag is cleared and the page reloaded. The
		// retry dialog comes back, and its negative button finishes the screen.
		StubServer.stop();
		ModulePageView.setLoading(module(screen), false);
		ModulePageView.reload(module(screen));
		Shop.alertAfter(dialog);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Shop.idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void linksInAModulePage() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Tea guide")).setup().get();
		WebView web = (WebView) screen.findViewById(R.id.module_web);
		ModuleWebViewClient client = (ModuleWebViewClient) shadowOf(web).getWebViewClient();
		// A tel: link is handled by starting a view intent with that URI, and the page does not
		// load it.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:123456"));
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:123456", dial.getDataString());
		// An outside http link returns false, which leaves the web view to load it itself.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://example.com/tea"));
		// A jump link runs its action group and does not load.
		assertTrue(client.shouldOverrideUrlLoading(web, screen.getString(R.string.server_url) + "/Jump.aspx?ActionGroupID=7"));
	}
}
