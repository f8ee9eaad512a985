/*
 * Robolectric tests for a user's order list, its paging, complaints, order detail, package
 * tracking and the finish screen after payment. The helpers log in and open the list from the
 * home. They also wait for the intent a screen starts for its result with request code 60234 and
 * build the next screen from it, which is how the detail and tracking screens are reached. Results
 * are handed back with receiveResult so the list can be seen reloading. The stub server's order
 * data is edited before a list loads to test paging.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.WeShopArgueActivity;
import cn.zhui.client3719776.main;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends ServerTest {
	/** Lin's orders from the home, newest first: T901 received, T900 shipped. */
	static BaseActivity myOrders() throws Exception {
		Shop.logIn("lin", "oolong");
		BaseActivity orders = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("My orders")).setup().get();
		// The seeded data gives two orders, so the wait ends once both rows are laid out.
		Shop.waitFor(() -> list(orders).getChildCount() == 2);
		Shop.nextAction();
		return orders;
	}

	static ListView list(BaseActivity orders) {
		return (ListView) orders.findViewById(R.id.order_list);
	}

	/** What the screen started for its result (request 60234), once it has. */
	static Intent startedForResult(BaseActivity from) throws Exception {
		// A one-slot array lets the lambda keep the intent it found, since a lambda cannot assign
		// to a local variable.
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		// Each poll takes the next started-for-result intent off the queue, so intents with
		// another request code are dropped while waiting.
		Shop.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null && started[0].requestCode == 60234);
		return started[0].intent;
	}

	private static BaseActivity opened(BaseActivity from) throws Exception {
		return Robolectric.buildActivity(BaseActivity.class, startedForResult(from)).setup().get();
	}

	@Test
	public void myOrdersShowEachOrdersStateItemsAndTheActionsItAllows() throws Exception {
		BaseActivity orders = myOrders();
		// Row 1 is T900, the shipped order, which offers Track and Complain; row 0 is T901,
		// received, which offers Evaluate and Complain.
		List<String> texts = Shop.texts(list(orders).getChildAt(1));
		assertEquals(List.of("Order T900 · Green Valley Tea House", "White peony tea", "¥82.00", "Shipped", "2 items", "Track", "Complain"), texts);
		assertEquals(List.of("Order T901 · Green Valley Tea House", "Oolong tea", "¥50.00", "Received", "1 items", "Evaluate", "Complain"),
				Shop.texts(list(orders).getChildAt(0)));
	}

	@Test
	public void theListsEndLoadsTheNextPageOfTwenty() throws Exception {
		// 23 copies of the second seeded order, with TIDs T500 to T522, make 25 orders. The first
		// page shows 20, and the remaining 5 arrive after scrolling to the end.
		JSONArray seeded = StubServer.data.getJSONArray("orders");
		for (int i = 0; i < 23; i++)
			seeded.put(new JSONObject(seeded.getJSONObject(1).toString()).put("TID", "T" + (500 + i)));
		Shop.logIn("lin", "oolong");
		BaseActivity orders = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("My orders")).setup().get();
		Shop.waitFor(() -> list(orders).getCount() == 20);
		ListTest.scrollToEnd(list(orders));
		Shop.waitFor(() -> list(orders).getCount() == 25);
	}

	@Test
	public void myOrdersSayWhyTheyCannotShow() throws Exception {
		Shop.nextAction();
		// This test does no login before tapping My orders, and the tap shows Log in first.
		main home = Robolectric.buildActivity(main.class).setup().get();
		ListView entries = (ListView) ((android.view.ViewGroup) home.findViewById(R.id.base_container)).getChildAt(0);
		Shop.waitFor(() -> entries.getAdapter() != null);
		// setSelection scrolls the home list to the My orders entry so its row is laid out before
		// it is tapped; if titles repeat, the last match wins.
		for (int i = 0; i < entries.getAdapter().getCount(); i++)
			if (((unnamed.ActionItem) entries.getAdapter().getItem(i)).title.equals("My orders"))
				entries.setSelection(i);
		Shop.waitFor(() -> Shop.texts(home).contains("My orders"));
		Shop.tapText(home, "My orders");
		assertEquals("Log in first.", Shop.dialogMessage());
	}

	@Test
	public void aComplaintAfterItsQuestionReloadsTheListWithoutIt() throws Exception {
		BaseActivity orders = myOrders();
		// itembutton_2 on row 1 is T900's Complain button, and it asks Complain? before anything
		// starts.
		list(orders).getChildAt(1).findViewById(R.id.front_order_group_itembutton_2).performClick();
		assertEquals("Complain?", Shop.dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent argue = startedForResult(orders);
		// The complaint action's parameter carries the order, item and seller ids.
		assertEquals("&OID=T900&itemid=105&toUID=3", ((ActionItem) argue.getSerializableExtra("ActionItem")).actionParam);
		WeShopArgueActivity complaint = Robolectric.buildActivity(WeShopArgueActivity.class, argue).setup().get();
		((EditText) complaint.findViewById(R.id.argue_message)).setText("One tin was dented");
		complaint.findViewById(R.id.argue_submit).performClick();
		Shop.waitFor(complaint::isFinishing);
		// Handing the complaint's result back makes the list reload, and T900 then no longer
		// offers Complain.
		shadowOf(orders).receiveResult(argue, shadowOf(complaint).getResultCode(), null);
		Shop.waitFor(() -> list(orders).getChildCount() == 2 && !Shop.texts(list(orders).getChildAt(1)).contains("Complain"));
	}

	@Test
	public void aComplaintWithoutWordsOrThatCannotBeSentIsRefusedWithAToast() throws Exception {
		ActionItem action = new ActionItem();
		action.type = 244;
		action.actionParam = "&OID=T900";
		Shop.logIn("lin", "oolong");
		WeShopArgueActivity complaint = Robolectric.buildActivity(WeShopArgueActivity.class, new Intent().putExtra("ActionItem", action)).setup().get();
		// Submitting with no text gives the prompt toast and keeps the screen open.
		complaint.findViewById(R.id.argue_submit).performClick();
		Shop.waitFor(() -> "Tell the shop what went wrong.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(complaint.isFinishing());
		((EditText) complaint.findViewById(R.id.argue_message)).setText("One tin was dented");
		// With text present but the server stopped, the send fails with the load error toast. The
		// loading dialog is dismissed, and the screen stays open.
		StubServer.stop();
		complaint.findViewById(R.id.argue_submit).performClick();
		Shop.waitFor(() -> complaint.getString(R.string.load_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(WeShopArgueActivity.getLoadingDialog(complaint).isShowing());
		assertFalse(complaint.isFinishing());
	}

	@Test
	public void anOrdersDetailShowsItsLinesAndSummaryAndALineBuysAgain() throws Exception {
		BaseActivity orders = myOrders();
		// Tapping the row itself, rather than one of its buttons, opens the order's detail for a
		// result.
		list(orders).getChildAt(1).performClick();
		BaseActivity detail = opened(orders);
		Shop.waitFor(() -> Shop.texts(detail).contains("Total ¥82.00"));
		assertTrue(Shop.texts(detail).containsAll(List.of("Chrysanthemum tea", "30 g", "¥15.00", "Quantity: 2", "Order T900", "Shipped",
				"Lin, Longjing Road 8")));
		Shop.nextAction();
		// Each poll of the wait below takes one started intent off the queue, so earlier intents
		// are skipped until one with WeShopItemInfo comes.
		Shop.find(detail.getWindow().getDecorView(), "Buy again").performClick();
		// The list's start of this screen may come first.
		Shop.waitFor(() -> {
			Intent next = shadowOf(detail).getNextStartedActivity();
			return next != null && next.hasExtra("WeShopItemInfo");
		});
	}

	@Test
	public void trackingGroupsThePackagesRecordsByDay() throws Exception {
		BaseActivity orders = myOrders();
		// itembutton_1 on row 1 is T900's Track button.
		list(orders).getChildAt(1).findViewById(R.id.front_order_group_itembutton_1).performClick();
		BaseActivity tracking = opened(orders);
		Shop.waitFor(() -> Shop.texts(tracking).contains("Out for delivery in Hangzhou"));
		// The expected day headings are built from the current clock: today for the newest record
		// and eight days ago for the oldest.
		SimpleDateFormat day = new SimpleDateFormat("MM-dd");
		Calendar eightDaysAgo = Calendar.getInstance();
		eightDaysAgo.add(Calendar.DAY_OF_MONTH, -8);
		List<String> shown = Shop.texts(((android.view.ViewGroup) tracking.findViewById(R.id.base_container)).getChildAt(0));
		// The time on the way is checked loosely as 7 or 8 days plus hours, because the elapsed
		// time depends on when the test runs.
		assertTrue(shown.get(2).matches("On the way for [78] days \\d+ hours"));
		// The newest record has its date; later days are headed once, yesterday by name.
		assertEquals(List.of("Package 1 · Swift Express", "Package 2 · Post", shown.get(2), day.format(Calendar.getInstance().getTime()), "00:00",
				"Out for delivery in Hangzhou", "Yesterday", "20:00", "Arrived at the Hangzhou hub", "08:00", "Left the Fuzhou hub",
				day.format(eightDaysAgo.getTime()), "10:00", "Picked up by Swift Express"), shown);
		// Tapping the second package's heading switches the screen to that package's records.
		Shop.tapText(tracking, "Package 2 · Post");
		Shop.waitFor(() -> Shop.texts(tracking).contains("Picked up by the post"));
	}

	@Test
	public void theFinishScreenLeadsToTheOrdersOrHomeAndReturnsOne() throws Exception {
		Shop.logIn("lin", "oolong");
		ActionItem action = new ActionItem();
		action.type = 200003;
		// With buyok set to true, the finish screen shows the paid text.
		BaseActivity finish = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("buyok", true).putExtra("ActionItem", action)).setup().get();
		assertTrue(Shop.texts(finish).contains(finish.getString(R.string.finish_paid)));
		Shop.tapText(finish, "My orders");
		// My orders is started for a result, and its intent carries OrderList.
		assertTrue(startedForResult(finish).hasExtra("OrderList"));
		Shop.tapText(finish, "Home");
		assertEquals(main.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
		// Back leaves result code 1 on the finish screen.
		finish.onBackPressed();
		assertEquals(1, shadowOf(finish).getResultCode());
	}
}
