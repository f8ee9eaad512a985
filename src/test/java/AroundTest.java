/*
 * Tests the nearby-shop list reached from a home entry. It covers paging by ten, with another page
 * loaded when scrolling stops at the end, and recovery after a page fails to load. It also covers
 * the keyword and district filters, and the shop detail with its web page and dial button. Each
 * test starts with nearby(). The detail helper clicks a row, takes the intent started for result
 * and builds a new activity from it. Rows are read by asking the adapter for a fresh view, so
 * positions off screen can be checked too.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopAroundView;

@RunWith(RobolectricTestRunner.class)
public class AroundTest extends ServerTest {
	private static BaseActivity nearby() throws Exception {
		// The screen is opened from the home entry titled "Tea rooms nearby", the same title
		// asserted on the screen later.
		BaseActivity nearby = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Tea rooms nearby")).setup().get();
		Shop.nextAction();
		return nearby;
	}

	private static ListView shops(BaseActivity nearby) {
		return (ListView) nearby.findViewById(R.id.around_list);
	}

	private static List<String> row(BaseActivity nearby, int position) {
		// The adapter is asked for a new view with no recycled one, so a row's texts can be read
		// whether or not it is laid out.
		return Shop.texts(shops(nearby).getAdapter().getView(position, null, shops(nearby)));
	}

	private static void search(BaseActivity nearby, String keyword) {
		EditText input = (EditText) nearby.findViewById(R.id.around_search);
		input.setText(keyword);
		// The search is fired through the keyboard's search action on the field itself, not
		// through a button.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void theNearbyShopsShowTenAPageWithHoursDistanceAndDiscountAndMoreAtTheEnd() throws Exception {
		BaseActivity nearby = nearby();
		assertEquals(10, shops(nearby).getAdapter().getCount());
		// The first shop has hours, a distance and the discount mark.
		assertEquals(List.of("Dragon Well Teahouse", "营业时间: 9:00-21:00", "300 m", "折"), row(nearby, 0));
		// The second shop has no hours and lacks the discount mark. The next line confirms its
		// discount view is INVISIBLE.
		assertEquals(List.of("West Lake Tea Garden", "营业时间: 暂无", "550 m"), row(nearby, 1));
		assertEquals(View.INVISIBLE, shops(nearby).getAdapter().getView(1, null, shops(nearby)).findViewById(R.id.around_shop_discount).getVisibility());
		assertEquals("Tea rooms nearby", ((TextView) nearby.findViewById(R.id.base_title)).getText().toString());
		// Selecting the tenth row and then reporting the scroll as idle is what asks for the next
		// page.
		shops(nearby).setSelection(9);
		Shop.idle();
		shadowOf(shops(nearby)).getOnScrollListener().onScrollStateChanged(shops(nearby), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The next page adds two shops, so the count goes from 10 to 12.
		Shop.waitFor(() -> shops(nearby).getAdapter().getCount() == 12);
	}

	/** Scrolls the list to its end and lets it stop there. */
	private static void toTheEnd(BaseActivity nearby) {
		// The list's own current count is used, so this reaches the end whatever has loaded so
		// far.
		shops(nearby).setSelection(shops(nearby).getCount() - 1);
		Shop.idle();
		shadowOf(shops(nearby)).getOnScrollListener().onScrollStateChanged(shops(nearby), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void aPageThatCannotComeSaysSoAndComesAtTheNextEnd() throws Exception {
		BaseActivity nearby = nearby();
		// With the server stopped, the page request fails and a dialog shows the load_error
		// string.
		StubServer.stop();
		toTheEnd(nearby);
		assertEquals(nearby.getString(R.string.load_error), Shop.dialogMessage());
		Shop.restartServer();
		// After the restart, a second stop at the end asks for the same page again, so the count
		// still reaches 12.
		toTheEnd(nearby);
		Shop.waitFor(() -> shops(nearby).getAdapter().getCount() == 12);
	}

	@Test
	public void aKeywordSearchesTheShopsABlankOneDoesNothingAndEmptyingTheFieldShowsAll() throws Exception {
		BaseActivity nearby = nearby();
		WeShopAroundView view = (WeShopAroundView) shops(nearby).getParent();
		((EditText) nearby.findViewById(R.id.around_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A search with an empty field starts no load and keeps the ten shops.
		assertTrue(!WeShopAroundView.isLoading(view));
		assertEquals(10, WeShopAroundView.getShops(view).size());
		search(nearby, "dragon");
		// The keyword "dragon" narrows the list to a single row.
		Shop.waitFor(() -> shops(nearby).getAdapter().getCount() == 1);
		((EditText) nearby.findViewById(R.id.around_search)).setText("");
		// Emptying the field alone, without another search action, brings back all ten.
		Shop.waitFor(() -> shops(nearby).getAdapter().getCount() == 10);
	}

	@Test
	public void aDistrictFromThePopupFiltersTheShops() throws Exception {
		BaseActivity nearby = nearby();
		// Before any pick, the area label reads "All districts".
		assertEquals("All districts", ((TextView) nearby.findViewById(R.id.around_area)).getText().toString());
		nearby.findViewById(R.id.around_area).performClick();
		assertTrue(WeShopAroundView.getAreaPopup().isShowing());
		ListView areas = (ListView) WeShopAroundView.getAreaPopup().getContentView();
		// Position 1 picks the second entry of the popup list. Both the position and the id are
		// passed as 1.
		areas.performItemClick(areas.getAdapter().getView(1, null, areas), 1, 1);
		assertEquals("Shangcheng", ((TextView) nearby.findViewById(R.id.around_area)).getText().toString());
		// That district holds six shops, and its first is the second row of the unfiltered list.
		Shop.waitFor(() -> shops(nearby).getAdapter().getCount() == 6);
		assertEquals("West Lake Tea Garden", row(nearby, 0).get(0));
	}

	private static BaseActivity detail(BaseActivity nearby, int position) throws Exception {
		// A null view is passed because only the position and id are needed to open the row.
		shops(nearby).performItemClick(null, position, position);
		Intent detail = MyOrderTest.startedForResult(nearby);
		// Robolectric records a start-for-result in the plain started-activity queue as well.
		// Emptying it here lets later getNextStartedActivity calls see only new starts.
		shadowOf(nearby).getNextStartedActivity();
		return Robolectric.buildActivity(BaseActivity.class, detail).setup().get();
	}

	@Test
	public void aShopsDetailShowsItsInfoAndPageAndItsPhoneDials() throws Exception {
		BaseActivity shop = detail(nearby(), 0);
		Shop.idle();
		assertTrue(Shop.texts(shop).containsAll(List.of("Dragon Well Teahouse", "折", "营业时间: 9:00-21:00", "10 Tea Road, Hangzhou",
				"0571-88880000", "Fresh leaves and quiet rooms.", "Closed on Mondays")));
		WebView web = (WebView) shop.findViewById(R.id.around_detail_web);
		// The detail's web part loads its page by URL, ending in the server's /web/shop.html.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/web/shop.html"));
		// A JS alert shows natively; a download asks first.
		shadowOf(web).getWebChromeClient().onJsAlert(web, "", "Welcome", new android.webkit.JsResult(result -> {}));
		// The alert text is shown in a native dialog, read through its android.R.id.message view.
		assertEquals("Welcome", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
		// The download only raises a confirmation dialog here; nothing is fetched.
		shadowOf(web).getDownloadListener().onDownloadStart("http://x/menu.pdf", "", "", "application/pdf", 10);
		assertEquals("Download this file?", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
		shop.findViewById(R.id.around_detail_phone).performClick();
		Intent dial = shadowOf(shop).getNextStartedActivity();
		// The phone tap starts ACTION_DIAL, with the shown number turned unchanged into a tel:
		// URI.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-88880000", dial.getDataString());
	}

	@Test
	public void aShopWithoutAPhoneSaysSoAndDialsNothing() throws Exception {
		// The fifth shop, at position 4, has no phone.
		BaseActivity shop = detail(nearby(), 4);
		Shop.idle();
		assertTrue(Shop.texts(shop).contains("No phone given"));
		shop.findViewById(R.id.around_detail_phone).performClick();
		// Nothing is started. This check depends on detail() having emptied the queue of the
		// earlier start.
		assertEquals(null, shadowOf(shop).getNextStartedActivity());
	}
}
