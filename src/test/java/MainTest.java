/*
 * Checks the main screen and the parts every BaseActivity shares: the home entries and icons from
 * the stub server, the image loader's thread pool and the slide-in menu. It also covers opening
 * entries one tap at a time, tabs built from an InnerItem, and leaving the app through back.
 * Before each test the server is started and main is built, and the test waits until the first
 * entry's text appears. The server is stopped after each test, and some tests stop it earlier to
 * reach the load error.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.main;
import unnamed.ActionItem;
import unnamed.InnerItem;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private main home;

	@Before
	public void startTheApp() throws Exception {
		Shop.startServer();
		home = Robolectric.buildActivity(main.class).setup().get();
		Shop.waitFor(() -> Shop.texts(home).contains("Green Valley Tea House"));
	}

	@After
	public void stopTheServer() {
		StubServer.stop();
	}

	@Test
	public void theHomeShowsTheServersEntriesWithIcons() throws Exception {
		assertTrue(Shop.texts(home).contains("Old Mill Bakery"));
		assertTrue(Shop.texts(home).contains("Green Valley"));
		ListView entries = (ListView) ((ViewGroup) home.findViewById(R.id.base_container)).getChildAt(0);
		ImageView shopIcon = (ImageView) entries.getChildAt(0).findViewById(R.id.home_item_icon);
		Shop.waitFor(() -> shopIcon.getDrawable().getClass() == BitmapDrawable.class);
		// The first entry's icon arrives as a BitmapDrawable 64 pixels wide, while the second
		// entry's drawable stays of a class named AsyncDrawable.
		assertEquals(64, ((BitmapDrawable) shopIcon.getDrawable()).getBitmap().getWidth());
		ImageView noIcon = (ImageView) entries.getChildAt(1).findViewById(R.id.home_item_icon);
		assertEquals("AsyncDrawable", noIcon.getDrawable().getClass().getSimpleName());
	}

	@Test
	public void picturesLoadOnSharedThreadsThatDoNotPileUp() throws Exception {
		// The pool's thread count is read before four pictures load and must be the same
		// afterwards.
		long before = Shop.poolThreads();
		List<ImageView> pictures = new ArrayList<ImageView>();
		for (int i = 0; i < 4; i++) {
			pictures.add(new ImageView(home));
			// Each URL gets its own query, so the four loads go to four different addresses.
			home.imageLoader.display(home, home.getString(R.string.server_url) + "/img/tea.png?" + i, pictures.get(i), 32, 32, null, 0);
		}
		Shop.waitFor(() -> pictures.stream().allMatch(picture -> picture.getDrawable().getClass() == BitmapDrawable.class));
		assertEquals(before, Shop.poolThreads());
	}

	/** Lets the menu's slide animation run to its end. */
	private static void slide() {
		// Lets 500 ms of main-looper time pass.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void theMenuButtonShowsAndHidesTheMenu() throws Exception {
		home.findViewById(R.id.base_menu).performClick();
		slide();
		assertTrue(Shop.menuBar(home).isOpen());
		assertTrue(Shop.texts(home).contains("Tea House"));
		home.findViewById(R.id.base_menu).performClick();
		slide();
		assertFalse(Shop.menuBar(home).isOpen());
	}

	@Test
	public void homeInTheMenuReturnsToMain() throws Exception {
		// A BaseActivity built without an intent is enough to show the menu.
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
		screen.findViewById(R.id.base_menu).performClick();
		slide();
		Shop.tapText(screen, "Home");
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
	}

	@Test
	public void refreshInTheMenuLoadsTheHomeAgain() throws Exception {
		// The server is stopped before Refresh, so loading the home again fails with load_error.
		StubServer.stop();
		home.findViewById(R.id.base_menu).performClick();
		slide();
		Shop.tapText(home, "Refresh");
		assertEquals(home.getString(R.string.load_error), Shop.dialogMessage());
	}

	@Test
	public void anEntryOpensTheScreenOfItsType() throws Exception {
		Shop.tapText(home, "Green Valley Tea House");
		Intent opened = Shop.waitForStarted(home);
		assertEquals(BaseActivity.class.getName(), opened.getComponent().getClassName());
		assertNotNull(opened.getSerializableExtra("ShopHomeIndex"));
	}

	@Test
	public void aFailedAnswerShowsTheServersMessage() throws Exception {
		Shop.tapText(home, "Old Mill Bakery");
		// This entry's answer fails, and the dialog shows the server's message.
		assertEquals("This shop is closed for the season.", Shop.dialogMessage());
	}

	@Test
	public void noServerShowsTheLoadError() throws Exception {
		StubServer.stop();
		Shop.tapText(home, "Green Valley Tea House");
		assertEquals(home.getString(R.string.load_error), Shop.dialogMessage());
	}

	@Test
	public void aSecondTapWithinASecondIsIgnored() throws Exception {
		Shop.tapText(home, "Green Valley Tea House");
		// The second tap comes right after the first; only one screen starts, and after 300 ms and
		// an idle nothing else has been started.
		Shop.tapText(home, "Green Valley Tea House");
		Shop.waitForStarted(home);
		Thread.sleep(300);
		Shop.idle();
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	/**
	 * Builds an action of type 200010 whose parameter names the shop id; the tabs below use shops
	 * 1 and 2.
	 */
	private static ActionItem shop(int id, String title) {
		ActionItem item = new ActionItem();
		item.type = 200010;
		item.title = title;
		item.actionParam = "&shopId=" + id;
		return item;
	}

	@Test
	public void aTabShowsItsActionBelowTheTabs() throws Exception {
		InnerItem tabs = new InnerItem();
		tabs.items.add(shop(1, "Tea"));
		tabs.items.add(shop(2, "Bakery"));
		Intent intent = new Intent(home, BaseActivity.class).putExtra("InnerItem", tabs);
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		// The first tab's action runs at once and shows the first shop's goods.
		Shop.waitFor(() -> Shop.texts(screen).contains("Dragon Well green tea"));
		Shop.nextAction();
		Shop.tapText(screen, "Bakery");
		// Tapping the second tab runs its shop's action, whose failed answer shows its message,
		// and marks that tab as selected.
		assertEquals("This shop is closed for the season.", Shop.dialogMessage());
		assertTrue(((ViewGroup) screen.findViewById(R.id.base_tab_bar)).getChildAt(1).isSelected());
	}

	@Test
	public void backAsksAndOkEndsTheApp() throws Exception {
		// Back on the home asks with exit_message, and OK finishes the activity.
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.exit_message), Shop.dialogMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shop.waitFor(() -> home.isFinishing());
	}
}
