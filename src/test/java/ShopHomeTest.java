/*
 * Checks a shop's home page opened from the app's home: its first page of items, paging, a
 * category, keyword search, the search box's collapse and opening an item. Unlike the ServerTest
 * subclasses, it starts the server in its own @Before, builds the shop from the intent the home
 * starts, waits for the first item, and stops the server in its @After. The item list is an
 * XListView whose adapter counts one footer row besides the items, so row counts subtract one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.main;
import cn.zhui.client3719776.component.XListView;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {
	private BaseActivity shop;

	@Before
	public void openTheShopFromTheHome() throws Exception {
		Shop.startServer();
		main home = Robolectric.buildActivity(main.class).setup().get();
		Shop.waitFor(() -> Shop.texts(home).contains("Green Valley Tea House"));
		Shop.tapText(home, "Green Valley Tea House");
		Intent opened = Shop.waitForStarted(home);
		shop = Robolectric.buildActivity(BaseActivity.class, opened).setup().get();
		Shop.waitFor(() -> Shop.texts(shop).contains("Dragon Well green tea"));
	}

	@After
	public void stopTheServer() {
		StubServer.stop();
	}

	private XListView items() {
		return (XListView) shop.findViewById(R.id.shop_items);
	}

	/** The rows the list shows, without its footer. */
	private int rows() {
		// For example, 21 adapter entries mean 20 item rows.
		return items().getAdapter().getCount() - 1;
	}

	private void scrollToTheEnd() throws Exception {
		// Selecting the adapter's last position, the footer, scrolls it into view so its text can
		// be read; idling lets the list lay it out.
		items().setSelection(items().getAdapter().getCount() - 1);
		Shop.idle();
	}

	@Test
	public void theShopHomeShowsItsFirstPage() throws Exception {
		assertTrue(Shop.texts(shop).contains("Fresh leaves every week."));
		// The first page holds twenty items, and its footer then offers more.
		assertEquals(20, rows());
		scrollToTheEnd();
		assertTrue(Shop.texts(shop).contains("Tap to load more"));
	}

	@Test
	public void theNextPageAddsTheRestAndEndsTheList() throws Exception {
		scrollToTheEnd();
		Shop.tapText(shop, "Tap to load more");
		// The second page adds three items, 23 rows in all, after which the footer says there are
		// no more.
		Shop.waitFor(() -> rows() == 23);
		scrollToTheEnd();
		assertTrue(Shop.texts(shop).contains("No more"));
		assertTrue(Shop.texts(shop).contains("Walnut cake"));
	}

	@Test
	public void aCategoryListsOnlyItsItems() throws Exception {
		Shop.tapText(shop, "Categories");
		Shop.waitFor(() -> Shop.texts(shop).contains("Teaware"));
		Shop.tapText(shop, "Teaware");
		// The category fits on one page: 6 rows, and the footer already says No more.
		Shop.waitFor(() -> rows() == 6);
		assertTrue(Shop.texts(shop).contains("Clay teapot"));
		scrollToTheEnd();
		assertTrue(Shop.texts(shop).contains("No more"));
	}

	@Test
	public void touchingTheListCollapsesAnEmptySearchBox() throws Exception {
		// With no view focused, a touch on the list or on the shop's header leaves the box as it is.
		items().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shop.findViewById(R.id.shop_header).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		EditText input = openSearch();
		assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, input.getLayoutParams().width);
		// With the box focused and empty, a touch on the list shrinks it to its content width and
		// makes it unfocusable.
		items().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, input.getLayoutParams().width);
		assertFalse(input.isFocusable());
	}

	@Test
	public void aKeywordSearchListsOnlyTheMatches() throws Exception {
		search("oolong");
		// Two matches make three adapter entries once the footer is counted.
		Shop.waitFor(() -> items().getAdapter().getCount() - 1 == 2);
		assertTrue(Shop.texts(shop).contains("Oolong tea"));
		assertTrue(Shop.texts(shop).contains("Tieguanyin oolong"));
	}

	@Test
	public void aSearchWithoutMatchesShowsTheServersMessage() throws Exception {
		search("coffee");
		// No match brings the server's message in a dialog instead of an empty list.
		assertEquals("No items match your search.", Shop.dialogMessage());
	}

	@Test
	public void aRowOpensTheItemsDetail() throws Exception {
		Shop.nextAction();
		Shop.tapText(shop, "Dragon Well green tea");
		BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(shop)).setup().get();
		// The detail shows the item's name, its price and its shop.
		assertTrue(Shop.texts(detail).containsAll(java.util.List.of("Dragon Well green tea", "¥38.00", "Green Valley Tea House")));
	}

	/** Taps the search box, which expands and takes the focus. */
	private EditText openSearch() throws Exception {
		EditText input = (EditText) shop.findViewById(R.id.shop_search);
		input.performClick();
		Shop.idle();
		// The activity's current focus is set to the box explicitly, because the touch test's
		// collapse needs a focused box.
		shadowOf(shop).setCurrentFocus(input);
		return input;
	}

	private void search(String keywords) throws Exception {
		EditText input = openSearch();
		input.setText(keywords);
		// onEditorAction with the search action runs the box's editor listener the way the
		// keyboard's search key would.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}
}
