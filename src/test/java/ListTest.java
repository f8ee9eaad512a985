/*
 * Checks the list screens of BaseActivity, each opened from a home entry: an image grid with
 * groups and a sort bar, a grid of pictures with titles, a list by category, a simple list and an
 * image list. The tests cover paging at a list's end and retrying after the stub server was
 * stopped. They also check how the server's ClosedMessage is shown, as a dialog, a row or a toast,
 * and which intents the rows start. The counts in the waits follow the stub server's data.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.main;
import unnamed.ActionItem;
import unnamed.DataItem;
import unnamed.ListItem;
import unnamed.PersonalCenterItem;

@RunWith(RobolectricTestRunner.class)
public class ListTest extends ServerTest {
	/**
	 * Set by open; each test opens one screen.
	 */
	private BaseActivity screen;

	private void open(String entry) throws Exception {
		screen = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome(entry)).setup().get();
	}

	/** The titles of the entries or groups that the adapter holds. */
	private static List<String> titles(Adapter adapter) {
		List<String> titles = new ArrayList<String>();
		// A null adapter gives an empty list instead of failing, so waits can poll before the
		// adapter is set.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Known item types give their title; anything else goes through String.valueOf, which
			// is why a failed page's row reads as {text=...} in
			// aFailedPageOfTheFullListShowsItsMessageAsItsRow.
			titles.add(item instanceof DataItem ? ((DataItem) item).title : item instanceof ListItem ? ((ListItem) item).title
					: item instanceof PersonalCenterItem ? ((PersonalCenterItem) item).title
					: item instanceof ActionItem ? ((ActionItem) item).title : String.valueOf(item));
		}
		return titles;
	}

	/** Scrolls the list to its end and lets it stop there, as a user's fling would. */
	static void scrollToEnd(AbsListView list) {
		// Selecting the last row moves the list to its end; the idle state is then passed to the
		// list's scroll listener by hand, as the end of a fling would pass it.
		list.setSelection(list.getCount() - 1);
		Shop.idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static void setClosed(int list, String message) throws Exception {
		// Gives the stub server's list with this Id a ClosedMessage, so that list's answer fails
		// with this text.
		StubServer.find("lists", "Id", list).put("ClosedMessage", message);
	}

	@Test
	public void theImageGridOpensAGroupPageByPageAndSortsIt() throws Exception {
		open("Tea gallery");
		GridView grid = (GridView) screen.findViewById(R.id.grid_items);
		Shop.waitFor(() -> titles(grid.getAdapter()).equals(List.of("Tea", "Teaware", "Snacks")));
		// Clicking the first group's cell shows that group's entries in the same grid.
		grid.getAdapter().getView(0, null, grid).performClick();
		// The group's twelve teas come in pages of eight; the grid's end asks for the next page.
		Shop.waitFor(() -> grid.getAdapter().getCount() == 12);
		assertTrue(titles(grid.getAdapter()).get(0).startsWith("Dragon Well green tea"));
		GridView bar = (GridView) screen.findViewById(R.id.grid_actions);
		assertEquals(List.of("As listed", "By name", "By price"), titles(bar.getAdapter()));
		// The third action, By price, is clicked on its label.
		bar.getAdapter().getView(2, null, bar).findViewById(R.id.action_item_label).performClick();
		Shop.waitFor(() -> titles(grid.getAdapter()).get(0).startsWith("Chrysanthemum tea"));
		// The selected sort is drawn in the action_selected color.
		assertEquals(screen.getColor(R.color.action_selected),
				((android.widget.TextView) bar.getAdapter().getView(2, null, bar).findViewById(R.id.action_item_label)).getCurrentTextColor());
		Shop.nextAction();
		grid.getAdapter().getView(0, null, grid).performClick();
		assertTrue(Shop.waitForStarted(screen).hasExtra("WeShopItemInfo"));
	}

	@Test
	public void theImageGridOffersTheServersActionsForAFailedPageAndRetryForAnError() throws Exception {
		// The first list fails with this message, which becomes the dialog's title above Retry and
		// Close.
		setClosed(1, "The gallery is being rearranged.");
		open("Tea gallery");
		Shop.alertAfter(null);
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The gallery is being rearranged.", shadowOf(failed).getTitle().toString());
		assertEquals(List.of("Retry", "Close"), titles(failed.getListView().getAdapter()));
		// Retry against a stopped server leads to a second, error dialog; its positive button
		// retries once the server runs again, and the grid then holds the three groups.
		StubServer.stop();
		shadowOf(failed).clickOnItem(0);
		Shop.alertAfter(failed);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		Shop.startServer();
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GridView grid = (GridView) screen.findViewById(R.id.grid_items);
		Shop.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
	}

	@Test
	public void theGridOfPicturesAndTitlesLoadsMoreAtItsEndAndRetries() throws Exception {
		open("Goods in pictures");
		GridView grid = (GridView) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.base_container)).getChildAt(0)).getChildAt(0);
		Shop.waitFor(() -> grid.getAdapter().getCount() == 8);
		// Selecting the eighth cell, the last of the first page, loads a second page of eight.
		grid.setSelection(7);
		Shop.waitFor(() -> grid.getAdapter().getCount() == 16);
		assertTrue(titles(grid.getAdapter()).contains("Clay teapot ¥150.00"));
		// Without the server, the next page offers Retry, which loads it once the server is back.
		StubServer.stop();
		// Selecting the last of sixteen while the server is stopped fails the next page; after
		// Retry the grid holds 23, seven more.
		grid.setSelection(15);
		Shop.alertAfter(null);
		Shop.startServer();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Shop.waitFor(() -> grid.getAdapter().getCount() == 23);
	}

	@Test
	public void theFullListShowsAGroupsEntriesAndLoadsMoreAtItsEnd() throws Exception {
		open("Goods by category");
		ListView list = (ListView) screen.findViewById(R.id.clist_list);
		Shop.waitFor(() -> titles(list.getAdapter()).equals(List.of("Tea", "Teaware", "Snacks")));
		Shop.tapText(screen, "Tea");
		Shop.waitFor(() -> list.getAdapter().getCount() == 8);
		scrollToEnd(list);
		Shop.waitFor(() -> list.getAdapter().getCount() == 12);
		// The twelfth entry comes from the second page.
		assertTrue(titles(list.getAdapter()).get(11).startsWith("Matcha powder"));
	}

	@Test
	public void aFailedPageOfTheFullListShowsItsMessageAsItsRow() throws Exception {
		setClosed(1, "The list is being rearranged.");
		open("Goods by category");
		ListView list = (ListView) screen.findViewById(R.id.clist_list);
		Shop.waitFor(() -> list.getAdapter() != null);
		assertEquals(List.of("{text=The list is being rearranged.}"), titles(list.getAdapter()));
	}

	@Test
	public void theSimpleListPagesByNameAndGoesHome() throws Exception {
		open("Goods by name");
		ListView list = (ListView) screen.findViewById(R.id.clist_list);
		Shop.waitFor(() -> list.getAdapter().getCount() == 10);
		assertTrue(titles(list.getAdapter()).get(0).startsWith("Almond cookies"));
		scrollToEnd(list);
		Shop.waitFor(() -> list.getAdapter().getCount() == 20);
		Shop.nextAction();
		// Clicking the first row starts the entry's detail screen.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(Shop.waitForStarted(screen).hasExtra("WeShopItemInfo"));
		screen.findViewById(R.id.clist_home).performClick();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// Equality means the home intent carries these two flags and no others.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	@Test
	public void theImageListLoadsMoreRefreshesAndRunsARow() throws Exception {
		open("Goods with pictures");
		ListView list = (ListView) screen.findViewById(R.id.mlist_list);
		Shop.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
		scrollToEnd(list);
		// 23 entries: the second page adds three, and the footer says there are no more.
		Shop.waitFor(() -> list.getAdapter().getCount() == 24);
		assertTrue(((cn.zhui.client3719776.component.XListView) list).isLastPage);
		// onRefresh loads the first page again, so the count drops back to 21.
		screen.onRefresh();
		Shop.waitFor(() -> list.getAdapter().getCount() == 21);
		Shop.nextAction();
		list.getAdapter().getView(0, null, list).performClick();
		assertTrue(Shop.waitForStarted(screen).hasExtra("WeShopItemInfo"));
	}

	@Test
	public void aFailedImageListToastsTheServersMessage() throws Exception {
		setClosed(3, "Pictures are being taken.");
		open("Goods with pictures");
		// This list shows the server's message as a toast, not as a dialog.
		Shop.waitFor(() -> "Pictures are being taken.".equals(ShadowToast.getTextOfLatestToast()));
	}
}
