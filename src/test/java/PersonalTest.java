/*
 * Checks the shop's personal center reached from the tea house home. This covers its head, with
 * the follow state and about text, and a list whose tabs (records, gallery, goods and kid3) each
 * load their own pages from the stub server. The helpers read that list through its
 * HeaderViewListAdapter, whose count is one more than the rows. A tab switch only counts once a
 * new wrapped adapter has replaced the old one. Pulls and animations are driven with hand-made
 * touch events and by idling the main looper in 100 ms steps. The last tests cover the user info
 * screen and the user info action without a login.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.XListView;
import unnamed.ActionItem;
import unnamed.ActionType;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends ServerTest {
	/** Lin opens the tea house's personal center from the home. */
	private static BaseActivity center() throws Exception {
		Shop.logIn("lin", "oolong");
		BaseActivity center = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Tea house home")).setup().get();
		Shop.nextAction();
		return center;
	}

	private static XListView list(BaseActivity center) {
		return (XListView) center.findViewById(R.id.pc_list);
	}

	private static String text(BaseActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static View row(BaseActivity center, int position) {
		return list(center).getAdapter().getView(position, null, list(center));
	}

	private static Object shown(BaseActivity center) {
		// Each tab load installs a different wrapped adapter, so comparing this object tells fresh
		// rows from the previous tab's.
		return ((android.widget.HeaderViewListAdapter) list(center).getAdapter()).getWrappedAdapter();
	}

	/** Shows the tab and waits until it shows the rows, or its empty view. */
	private static void tab(BaseActivity center, int id, int rows) throws Exception {
		Object before = shown(center);
		center.findViewById(id).performClick();
		// A rows value of 0 means the empty case, where the list is hidden instead of showing no
		// rows.
		Shop.waitFor(() -> shown(center) != before && (rows == 0 ? list(center).getVisibility() == View.GONE : list(center).getAdapter().getCount() - 1 == rows));
	}

	@Test
	public void aPersonalCenterShowsTheShopItsFollowStateAndTheRecordsTwoARow() throws Exception {
		BaseActivity center = center();
		assertEquals("Follow TA", text(center, R.id.pc_follow));
		assertEquals("About: Fresh leaves every week.", text(center, R.id.pc_info));
		// There is only one row although records go two a row, because the shop has a single
		// record.
		assertEquals(1, list(center).getAdapter().getCount() - 1);
		assertEquals(List.of("New harvest of Dragon Well is in."), Shop.texts(row(center, 0)));
		// A single short page is the last page, so there is nothing more to load.
		assertTrue(list(center).isLastPage);
	}

	@Test
	public void eachTabLoadsItsOwnPagesAndShowsTheEmptyViewWhenItHasNone() throws Exception {
		// An extra post by user 3 with one image gives the gallery a row, labelled with the post's
		// time.
		StubServer.data.getJSONArray("posts").put(new JSONObject().put("Id", 9).put("User", 3).put("Time", "2026-12-05 09:00")
				.put("Content", "Autumn oolong").put("Images", new org.json.JSONArray().put(1)));
		BaseActivity center = center();
		tab(center, R.id.pc_tab_gallery, 1);
		assertEquals(List.of("2026-12-05 09:00"), Shop.texts(row(center, 0)));
		tab(center, R.id.pc_tab_kid3, 0);
		assertEquals(View.VISIBLE, center.findViewById(R.id.pc_empty).getVisibility());
		// Goods come twenty to a page. The second page adds three more, 23 in all, and is the
		// last.
		tab(center, R.id.pc_tab_goods, 20);
		assertTrue(!list(center).isLastPage);
		list(center).loadMore();
		Shop.waitFor(() -> list(center).getAdapter().getCount() - 1 == 23);
		assertTrue(list(center).isLastPage);
		// Back on the records: the first page stays as it was loaded.
		tab(center, R.id.pc_tab_records, 1);
		assertEquals(View.VISIBLE, list(center).getVisibility());
	}

	@Test
	public void theGallerysNextPageShowsEveryPictureOfItsPosts() throws Exception {
		org.json.JSONArray posts = StubServer.data.getJSONArray("posts");
		// Twenty-one new posts are added. The first carries three pictures and the rest carry one
		// each.
		for (int i = 0; i < 21; i++)
			posts.put(new JSONObject().put("Id", 10 + i).put("User", 3).put("Time", "2026-12-05 09:" + (10 + i)).put("Content", "Leaves " + i)
					.put("Images", new org.json.JSONArray(i == 0 ? "[1, 2, 3]" : "[1]")));
		BaseActivity center = center();
		// The first gallery page shows ten rows of two pictures.
		tab(center, R.id.pc_tab_gallery, 10);
		list(center).loadMore();
		// Twenty pictures, then the three of the oldest post: twelve rows of two.
		Shop.waitFor(() -> list(center).getAdapter().getCount() - 1 == 12);
	}

	@Test
	public void aListTheServerRefusesClosesItsWaiting() throws Exception {
		BaseActivity center = center();
		org.json.JSONArray users = StubServer.data.getJSONArray("users");
		// Removing the third user entry makes the server refuse the center's later lists.
		users.remove(2);
		View content = (View) list(center).getParent();
		long now = SystemClock.uptimeMillis();
		// A press at y 400 is dragged 300 pixels down to 700 and released, which pulls the list to
		// reload.
		content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
		content.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 700, 0));
		content.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 700, 0));
		// The reload fails, and the progress dialog it showed must be closed again.
		Shop.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
		// Each other tab shows its own waiting dialog on the click and must close it after the
		// refused answer.
		for (int tab : new int[] { R.id.pc_tab_gallery, R.id.pc_tab_kid3, R.id.pc_tab_goods }) {
			center.findViewById(tab).performClick();
			Dialog waiting = ShadowDialog.getLatestDialog();
			assertTrue(waiting.isShowing());
			Shop.waitFor(() -> !waiting.isShowing());
		}
	}

	@Test
	public void aGoodsRowOpensItsDetail() throws Exception {
		BaseActivity center = center();
		tab(center, R.id.pc_tab_goods, 20);
		row(center, 0).performClick();
		// The goods detail is started for a result and receives the item as WeShopItemInfo.
		assertTrue(MyOrderTest.startedForResult(center).hasExtra("WeShopItemInfo"));
	}

	@Test
	public void pullingTheListDownPastTheMarkLoadsTheRecordsAnew() throws Exception {
		BaseActivity center = center();
		View content = (View) list(center).getParent();
		// A copy of the first post with Id 9 and new text, so the reloaded records hold two.
		JSONObject post = new JSONObject(StubServer.data.getJSONArray("posts").getJSONObject(0).toString()).put("Id", 9).put("Content", "Autumn oolong");
		StubServer.data.getJSONArray("posts").put(post);
		long now = SystemClock.uptimeMillis();
		content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
		content.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 700, 0));
		View header = center.findViewById(R.id.pc_header);
		// While the finger is still down, the header's top margin sits above -height, so part of
		// the header shows, and the pull hint appears.
		assertTrue(((android.widget.LinearLayout.LayoutParams) header.getLayoutParams()).topMargin > -header.getLayoutParams().height);
		assertEquals(View.VISIBLE, center.findViewById(R.id.pc_pull_hint).getVisibility());
		content.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 700, 0));
		Shop.waitFor(() -> {
			// Each poll idles the main looper for 100 ms, so the reload and the header animation
			// move on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return Shop.texts(row(center, 0)).size() == 2;
		});
		// The new post comes first, paired with the old one in the same row.
		assertEquals(List.of("Autumn oolong", "New harvest of Dragon Well is in."), Shop.texts(row(center, 0)));
		// The header slides back out of sight.
		Shop.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return ((android.widget.LinearLayout.LayoutParams) header.getLayoutParams()).topMargin == -header.getLayoutParams().height;
		});
	}

	@Test
	public void theFollowStateIsReadAgainAfterARecordsActionReturns() throws Exception {
		BaseActivity center = center();
		((ViewGroup) row(center, 0)).getChildAt(0).performClick();
		android.content.Intent post = MyOrderTest.startedForResult(center);
		assertEquals(ActionType.WEIBO_DETAIL, ((ActionItem) post.getSerializableExtra("ActionItem")).type);
		// Following the shop on the server while the detail is open makes the center's second read
		// differ from its first.
		StubServer.ofLogin("follows", java.util.Map.of("LoginStr", unnamed.ServerConfig.loginString)).put(1);
		// Any returned result, here code 0 with no data, makes the center read the follow state
		// again.
		shadowOf(center).receiveResult(post, 0, null);
		Shop.waitFor(() -> text(center, R.id.pc_follow).equals("Following"));
	}

	@Test
	public void theFollowButtonFollowsTheShop() throws Exception {
		BaseActivity center = center();
		center.findViewById(R.id.pc_follow).performClick();
		Shop.waitFor(() -> text(center, R.id.pc_follow).equals("Following"));
		// The server's follow list for this login now holds 1 first.
		assertEquals(1, StubServer.ofLogin("follows", java.util.Map.of("LoginStr", unnamed.ServerConfig.loginString)).getLong(0));
	}

	@Test
	public void theUserInfoOpensMyOrdersByStateAndMyMessagesAndSlidesItsPanel() throws Exception {
		Shop.logIn("lin", "oolong");
		BaseActivity info = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("My account")).setup().get();
		assertEquals("lin", text(info, R.id.user_info_name));
		info.findViewById(R.id.user_info_to_pay).performClick();
		android.content.Intent orders = MyOrderTest.startedForResult(info);
		// The to-pay entry opens the orders filtered by FilterType=3 and passes an order list
		// along.
		assertEquals("FilterType=3", ((ActionItem) orders.getSerializableExtra("ActionItem")).actionParam);
		assertTrue(orders.hasExtra("OrderList"));
		Shop.nextAction();
		info.findViewById(R.id.user_info_messages).performClick();
		assertEquals(ActionType.MESSAGE_LIST, ((ActionItem) Shop.waitForStarted(info).getSerializableExtra("ActionItem")).type);
		View panel = info.findViewById(R.id.user_info_panel);
		info.findViewById(R.id.user_info_toggle).performClick();
		Shop.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// The toggle slides the panel to 60 dp, converted to pixels with the same DensityUtil
			// call the test uses.
			return panel.getLayoutParams().height == unnamed.DensityUtil.dpToPx(info, 60);
		});
	}

	@Test
	public void theUserInfoOfNoOneLoggedInShowsTheServersMessage() throws Exception {
		ActionItem action = new ActionItem();
		action.type = ActionType.USER_INFO;
		// No one is logged in, so the user info action ends in the server's message dialog.
		unnamed.ActionRouter.runAction(Robolectric.buildActivity(cn.zhui.client3719776.main.class).setup().get(), action, null);
		assertEquals("Log in first.", Shop.dialogMessage());
	}
}
