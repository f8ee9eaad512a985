/*
 * Exercises the item detail screen under Robolectric, reaching it as a user would. open builds the
 * home activity, taps the shop by its text, builds a BaseActivity from the intent that tap
 * started, then taps the item and builds the detail from the next started intent, storing it in
 * the detail field that the helpers read. Shop.nextAction follows each such hop, and started()
 * does the same after later taps, before the next intent is awaited. Tests drive the specification
 * panel, cart, follow toggle, pictures, tabs, comments and outgoing links, checking texts, toasts,
 * dialogs and the extras of started intents, while StubServer.data supplies and records what the
 * server holds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.main;
import cn.zhui.client3719776.component.MyRange;
import cn.zhui.client3719776.view.WeShopDetailPageView;
import unnamed.ActionItem;
import unnamed.ActionRouter;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends ServerTest {
	/**
	 * Set by open and read by text, openTheChoices, tapAndToast, page and started, so each of
	 * these needs open to have run first.
	 */
	private BaseActivity detail;

	/** From the home, through the shop, to the item's detail. */
	private void open(String title) throws Exception {
		// Starts from the home so the detail is built from the same chain of intents a user's taps
		// produce.
		main home = Robolectric.buildActivity(main.class).setup().get();
		Shop.waitFor(() -> Shop.texts(home).contains("Green Valley Tea House"));
		Shop.tapText(home, "Green Valley Tea House");
		BaseActivity shop = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(home)).setup().get();
		Shop.waitFor(() -> Shop.texts(shop).contains(title));
		Shop.nextAction();
		Shop.tapText(shop, title);
		detail = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(shop)).setup().get();
		Shop.nextAction();
	}

	private String text(int id) {
		return ((android.widget.TextView) detail.findViewById(id)).getText().toString();
	}

	private String addToCart() throws Exception {
		return tapAndToast("Add to cart");
	}

	/** Taps the button twice: the first tap slides the choices up, the second adds. */
	private void openTheChoices() throws Exception {
		Shop.tapText(detail, "Add to cart");
		View panel = detail.findViewById(R.id.detail_sku_panel);
		// The panel's parent WeShopDetailPageView is polled until it reports unfolded; tests then
		// tap the choices and use addToCart for the tap that adds.
		Shop.waitFor(() -> !WeShopDetailPageView.isFolded((WeShopDetailPageView) panel.getParent()));
	}

	@Test
	public void choosingTheSpecificationsAndAddingToTheCart() throws Exception {
		open("Dragon Well green tea");
		openTheChoices();
		// 100 g with bag is a combination the item sells: the stock reads 2 and one unit totals
		// ¥60.00, so one + makes ¥120.00, and adding puts 2 in both the badge and
		// MyApplication.cartCount.
		Shop.tapText(detail, "100 g");
		Shop.tapText(detail, "bag");
		assertEquals("2 in stock", text(R.id.detail_stock));
		assertEquals("¥60.00", text(R.id.detail_total));
		Shop.tapText(detail, "+");
		assertEquals("¥120.00", text(R.id.detail_total));
		assertEquals("Added to the cart", addToCart());
		assertEquals("2", text(R.id.detail_cart_badge));
		assertEquals(2, MyApplication.cartCount);
	}

	@Test
	public void aCombinationThatIsNotSoldCannotBeChosen() throws Exception {
		open("Dragon Well green tea");
		openTheChoices();
		// The bag view is found once and kept, so its state can be checked as 50 g is chosen and
		// then tapped again to deselect it, which enables bag once more.
		View bag = Shop.find(detail.getWindow().getDecorView(), "bag");
		Shop.tapText(detail, "50 g");
		assertFalse(bag.isEnabled());
		Shop.tapText(detail, "50 g");
		assertTrue(bag.isEnabled());
		Shop.tapText(detail, "bag");
		// Choosing bag in turn disables 50 g; adding 100 g gives the same ¥60.00 as the test
		// above.
		assertFalse(Shop.find(detail.getWindow().getDecorView(), "50 g").isEnabled());
		Shop.tapText(detail, "100 g");
		assertEquals("¥60.00", text(R.id.detail_total));
	}

	@Test
	public void theCartRefusesNoChoiceAndWhatTheStockCannotCover() throws Exception {
		open("Oolong tea");
		openTheChoices();
		// With nothing chosen the cart refuses. After 100 g the stock is 12; typing 10 into the
		// MyRange input adds 10, and a second 10 is refused since 12 − 10 leaves only 2, so the
		// badge stays at 10.
		assertEquals("Choose the item's specifications first.", addToCart());
		Shop.tapText(detail, "100 g");
		assertEquals("12 in stock", text(R.id.detail_stock));
		MyRange.getInput((MyRange) detail.findViewById(R.id.detail_quantity)).setText("10");
		assertEquals("Added to the cart", addToCart());
		assertEquals("Only 2 more can be added: the stock is 12.", addToCart());
		assertEquals("10", text(R.id.detail_cart_badge));
	}

	@Test
	public void theShopLinkOpensTheShopsHome() throws Exception {
		open("Jasmine green tea");
		Shop.tapText(detail, "Green Valley Tea House");
		Intent opened = Shop.waitForStarted(detail);
		assertTrue(opened.hasExtra("ShopHomeIndex"));
	}

	/** Taps the text, then waits for the answer's toast. */
	private String tapAndToast(String text) throws Exception {
		// Clearing the toasts first makes the null check wait for this tap's answer instead of
		// returning an earlier toast.
		ShadowToast.reset();
		Shop.tapText(detail, text);
		Shop.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void followingTheShopAndStoppingAgain() throws Exception {
		open("Jasmine green tea");
		assertEquals("You follow this shop now", tapAndToast("Follow"));
		assertEquals("Following", text(R.id.detail_favorite));
		// The label flips with each answer, so the second tap finds the button by its new text.
		assertEquals("You no longer follow this shop", tapAndToast("Following"));
		assertEquals("Follow", text(R.id.detail_favorite));
	}

	@Test
	public void anItemNotForSaleShowsTheServersMessage() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.type = 200001;
		item.actionParam = "&itemId=999";
		// A BaseActivity built without an intent only hosts the action; the item with id 999 must
		// come back as a dialog carrying the server's message.
		ActionRouter.runAction(screen, item, null);
		assertEquals("This item is not for sale.", Shop.dialogMessage());
	}

	private WeShopDetailPageView page() {
		return (WeShopDetailPageView) detail.findViewById(R.id.detail_page);
	}

	private Intent started() throws Exception {
		// Returns the intent the last tap started and calls Shop.nextAction, as open does after
		// each hop, before the next tap.
		Intent next = Shop.waitForStarted(detail);
		Shop.nextAction();
		return next;
	}

	/** The threads that turn a detail's pictures. */
	private static java.util.Set<Thread> slideShows() {
		java.util.Set<Thread> shows = new java.util.HashSet<Thread>();
		// Collects every live thread with a frame of unnamed.SlideShowRunnable on its stack; the
		// set keeps a thread once however many such frames it has.
		Thread.getAllStackTraces().forEach((thread, stack) -> {
			for (StackTraceElement frame : stack)
				if (frame.getClassName().equals("unnamed.SlideShowRunnable"))
					shows.add(thread);
		});
		return shows;
	}

	@Test
	public void thePicturesTurnByThemselvesAndOpenTheAlbumAndTheBuyersPicturesOpenTheirPeopleAndTheViewer() throws Exception {
		// Slide show threads that already exist are recorded so the later count covers only this
		// page's.
		java.util.Set<Thread> before = slideShows();
		open("Dragon Well green tea");
		android.widget.Gallery gallery = WeShopDetailPageView.getGallery(page());
		// Nothing taps the gallery before this, so reaching position 1 shows it advanced by
		// itself.
		Shop.waitFor(() -> gallery.getSelectedItemPosition() == 1);
		gallery.performItemClick(gallery.getSelectedView(), 1, 1);
		Intent album = started();
		assertEquals(cn.zhui.client3719776.AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(3, album.getStringArrayExtra("piclist").length);
		Shop.tapText(detail, "Buyers' pictures");
		android.widget.GridView grid = (android.widget.GridView) detail.findViewById(R.id.detail_picture_grid);
		assertEquals(1, grid.getAdapter().getCount());
		grid.getAdapter().getView(0, null, grid).performClick();
		// The only buyer's picture opens a page whose action carries hpUid=2.
		assertEquals("&hpUid=2", ((ActionItem) started().getSerializableExtra("ActionItem")).actionParam);
		Shop.tapText(detail, "All buyers' pictures");
		BaseActivity pictures = Robolectric.buildActivity(BaseActivity.class, started()).setup().get();
		// The pictures screen holds its GridView as the first child of base_container; its first
		// picture must open a viewer whose SourceID ends with the image's path.
		android.widget.GridView all = (android.widget.GridView) ((android.view.ViewGroup) pictures.findViewById(R.id.base_container)).getChildAt(0);
		all.performItemClick(all.getAdapter().getView(0, null, all), 0, 0);
		assertTrue(Shop.waitForStarted(pictures).getStringExtra("SourceID").endsWith("/img/tea.png"));
		// Once the page is closed, its pictures stop turning.
		java.util.Set<Thread> shows = slideShows();
		shows.removeAll(before);
		// Exactly one new slide show thread must exist, and finishing the activity has to end it;
		// waitFor polls until it is no longer alive.
		assertEquals(1, shows.size());
		detail.finish();
		Shop.waitFor(() -> !shows.iterator().next().isAlive());
	}

	@Test
	public void buyNowAsksALoggedOutUserToLogInAndOrdersTheFullChoiceOrSaysWhatIsMissing() throws Exception {
		open("Dragon Well green tea");
		openTheChoices();
		// Logged out, Buy now starts LoginActivity; after logging in it refuses with a dialog
		// until both 100 g and bag are chosen, then starts an order intent carrying
		// OrderSubmitInfo.
		Shop.tapText(detail, "Buy now");
		assertEquals(cn.zhui.client3719776.LoginActivity.class.getName(), started().getComponent().getClassName());
		Shop.logIn("lin", "oolong");
		Shop.tapText(detail, "Buy now");
		assertEquals("Choose the item's specifications first.", Shop.dialogMessage());
		Shop.nextAction();
		Shop.tapText(detail, "100 g");
		Shop.tapText(detail, "bag");
		Shop.tapText(detail, "Buy now");
		assertTrue(started().hasExtra("OrderSubmitInfo"));
	}

	@Test
	public void theTabsLoadTheCommentsAndTheDescriptionWhenFirstChosenAndAgainOnRefresh() throws Exception {
		open("Dragon Well green tea");
		Shop.tapText(detail, "Description");
		// Trimming lets the match ignore whitespace around the description text.
		Shop.waitFor(() -> Shop.texts(detail).stream().anyMatch(text -> text.trim().equals("Picked by hand on the hills of West Lake in early spring.")));
		Shop.tapText(detail, "Comments");
		android.widget.ListView comments = WeShopDetailPageView.getCommentListView(page());
		Shop.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 2);
		// Marking the second stored comment Deleted and refreshing must reload the tab, dropping
		// the count from 2 to 1.
		StubServer.data.getJSONArray("comments").getJSONObject(1).put("Deleted", true);
		detail.onRefresh();
		Shop.waitFor(() -> comments.getAdapter().getCount() == 1);
	}

	@Test
	public void commentsArePostedRepliedToAndTheirOwnDeletedTillNoneIsLeft() throws Exception {
		Shop.logIn("lin", "oolong");
		open("Dragon Well green tea");
		Shop.tapText(detail, "Comments");
		android.widget.ListView comments = WeShopDetailPageView.getCommentListView(page());
		Shop.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 2);
		// An empty box is refused by a dialog before anything is posted.
		Shop.tapText(detail, "Send");
		assertEquals("Say something first.", Shop.dialogMessage());
		// Replying to wen, whose comment is first.
		comments.getAdapter().getView(1, null, comments).findViewById(R.id.reply).performClick();
		android.widget.EditText edit = WeShopDetailPageView.getCommentEdit(page());
		assertEquals("@wen:", edit.getText().toString());
		edit.append(" thanks");
		Shop.tapText(detail, "Send");
		Shop.waitFor(() -> ((unnamed.CommentItem) comments.getAdapter().getItem(0)).content.equals("@wen: thanks"));
		org.json.JSONArray stored = StubServer.data.getJSONArray("comments");
		assertEquals(2, stored.getJSONObject(stored.length() - 1).getLong("ReplyTo"));
		assertEquals("", edit.getText().toString());
		// Lin's two comments go, one by one; wen's stays.
		for (int left = 3; left > 1; left--) {
			int count = left;
			Shop.idle();
			// Measuring and laying the list out at 480×600 makes getChildAt(0) a real row whose
			// action button can be clicked inside Shop.awaitThreads.
			comments.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
			comments.layout(0, 0, 480, 600);
			Shop.awaitThreads(() -> comments.getChildAt(0).findViewById(R.id.action).performClick());
			if (left == 3) {
				// The row went out of sight before the answer is shown; its comment still goes.
				comments.setSelection(comments.getCount() - 1);
				// Jumping to the end and shrinking the list to one pixel high takes the tapped row
				// off screen before the answer arrives.
				comments.layout(0, 0, 480, 1);
			}
			Shop.waitFor(() -> {
				// Each poll advances the main looper by 600 ms, so work posted with a delay gets
				// to run.
				org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
				return comments.getAdapter().getCount() == count - 1;
			});
		}
		// The one comment left is not the user's, so its action button is hidden.
		assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.action).getVisibility());
	}

	@Test
	public void theLinksOpenTheOwnersPageTheShopRelatedItemsMyOrdersToPayAndTheShareScreen() throws Exception {
		Shop.logIn("lin", "oolong");
		open("Dragon Well green tea");
		Shop.tapText(detail, "The shop's owner");
		// Both owner links carry hpUid=3, and the related item starts with WeShopItemInfo.
		assertEquals("&hpUid=3", ((ActionItem) started().getSerializableExtra("ActionItem")).actionParam);
		Shop.tapText(detail, "Owner's page");
		assertEquals("&hpUid=3", ((ActionItem) started().getSerializableExtra("ActionItem")).actionParam);
		Shop.tapText(detail, "Visit the shop");
		assertTrue(started().hasExtra("ShopHomeIndex"));
		Shop.tapText(detail, "Jasmine green tea");
		assertTrue(started().hasExtra("WeShopItemInfo"));
		Shop.tapText(detail, "My orders to pay");
		Intent orders = MyOrderTest.startedForResult(detail);
		// "My orders to pay" is started for result with FilterType=3; that start is then taken off
		// the shadow's queue and nextAction called, so the Share tap's intent is the next one
		// awaited.
		assertEquals("FilterType=3", ((ActionItem) orders.getSerializableExtra("ActionItem")).actionParam);
		shadowOfDetail().getNextStartedActivity();
		Shop.nextAction();
		Shop.tapText(detail, "Share");
		Intent share = started();
		assertEquals(cn.zhui.client3719776.ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("Dragon Well green tea", share.getStringExtra("Title"));
		assertEquals("&itemId=101", ((ActionItem) share.getSerializableExtra("ActionItem")).actionParam);
	}

	private org.robolectric.shadows.ShadowActivity shadowOfDetail() {
		return org.robolectric.Shadows.shadowOf(detail);
	}
}
