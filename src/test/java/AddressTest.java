/*
 * Robolectric tests of the receiver address screens. They cover the list, which needs a login; the
 * form and its city picker; the detail, with edit and make-default; and picking an address for the
 * cart or an order. Every screen is built from the Intent that the previous one started. Results
 * are handed back by hand with receiveResult, using the codes the screens set: 10003 after an add
 * or a make-default, 10001 after an edit and 10002 after a pick. Stopping the stub server and
 * restarting it makes a request fail on purpose, to check that a form stays open and shows
 * load_error.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ServerTest {
	private BaseActivity myAddresses() throws Exception {
		// Shop.fromHome gives the intent that the home's My addresses entry starts.
		BaseActivity list = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("My addresses")).setup().get();
		// The add button's text appearing shows that the list has loaded.
		Shop.waitFor(() -> Shop.texts(list).contains("Add an address"));
		return list;
	}

	private static ListView rows(Activity list) {
		return (ListView) list.findViewById(R.id.receiver_list);
	}

	/** Opens what the activity started for a result, and hands its result back. */
	static BaseActivity opened(Activity from) throws Exception {
		// Every screen these tests open is a BaseActivity, so one builder serves the list, the
		// form, the picker and the detail.
		return Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(from)).setup().get();
	}

	private static void type(Activity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	@Test
	public void theListNeedsALoginAndShowsTheUsersAddresses() throws Exception {
		BaseActivity list = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("My addresses")).setup().get();
		// Without a login, the list shows a dialog asking for one instead of rows.
		assertEquals("Log in first.", Shop.dialogMessage());
		Shop.logIn("lin", "oolong");
		list = myAddresses();
		// list is reassigned, so a copy that is never reassigned lets the lambda read it.
		BaseActivity shown = list;
		Shop.waitFor(() -> rows(shown).getCount() == 2);
		assertTrue(Shop.texts(list).containsAll(List.of("Lin  13800138000", "Zhejiang Hangzhou Xihu Longjing Road 8", "Default",
				"Fujian Fuzhou Gulou Harbour Lane 3")));
	}

	@Test
	public void addingAnAddressWithTheCityPicker() throws Exception {
		Shop.logIn("lin", "oolong");
		BaseActivity list = myAddresses();
		Shop.tapText(list, "Add an address");
		BaseActivity form = opened(list);
		// The fields are checked in order; the region comes first.
		Shop.tapText(form, "Save");
		// An empty form fails first on the region, because the fields are checked in order.
		assertEquals(form.getString(R.string.receiver_no_region), ShadowToast.getTextOfLatestToast());
		pickRegion(form, "Zhejiang", "Hangzhou", "Xihu");
		// A region of two levels leaves no district of the one before.
		pickRegion(form, "Hong Kong", "Kowloon");
		assertFalse(Shop.texts(form).contains("Xihu"));
		pickRegion(form, "Fujian", "Fuzhou", "Gulou");
		assertTrue(Shop.texts(form).containsAll(List.of("Fujian", "Fuzhou", "Gulou")));
		Shop.tapText(form, "Save");
		assertEquals(form.getString(R.string.receiver_no_street), ShadowToast.getTextOfLatestToast());
		save(form);
		// The code 10003 marks a new address. Once the list receives it, the list reloads and ends
		// with three rows.
		assertEquals(10003, shadowOf(form).getResultCode());
		assertEquals("Mei", ((ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverName);
		// Activities built one at a time do not pass results to each other here, so the test hands
		// the form's result to the list.
		shadowOf(list).receiveResult(form.getIntent(), 10003, shadowOf(form).getResultIntent());
		Shop.waitFor(() -> rows(list).getCount() == 3);
	}

	/** Picks the regions, from the province down, on the city picker that the address form opens. */
	static void pickRegion(BaseActivity form, String... regions) throws Exception {
		form.findViewById(R.id.receiver_region).performClick();
		BaseActivity picker = opened(form);
		// Each level appears only after the tap on the level before has loaded it, so every name
		// is waited for before its tap.
		for (String region : regions) {
			Shop.waitFor(() -> Shop.texts(picker).contains(region));
			Shop.tapText(picker, region);
		}
		Shop.waitFor(picker::isFinishing);
		// The picker finishes after the last level, and its result code and intent are handed to
		// the form by hand.
		shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Fills in Mei's street, mobile and post code and saves the address. */
	static void save(BaseActivity form) throws Exception {
		type(form, R.id.receiver_street, "Wuyi Road 1");
		type(form, R.id.receiver_name, "Mei");
		type(form, R.id.receiver_mobile, "13700137000");
		type(form, R.id.receiver_post_code, "350000");
		Shop.tapText(form, "Save");
		Shop.waitFor(form::isFinishing);
	}

	@Test
	public void aUserWithNoAddressesAddsTheFirst() throws Exception {
		Shop.logIn("wen", "jasmine");
		BaseActivity list = myAddresses();
		Shop.tapText(list, "Add an address");
		BaseActivity form = opened(list);
		pickRegion(form, "Fujian", "Fuzhou", "Gulou");
		// A save that cannot be sent says so, and the form stays.
		StubServer.stop();
		type(form, R.id.receiver_street, "Wuyi Road 1");
		type(form, R.id.receiver_name, "Mei");
		type(form, R.id.receiver_mobile, "13700137000");
		type(form, R.id.receiver_post_code, "350000");
		Shop.tapText(form, "Save");
		Shop.waitFor(() -> form.getString(R.string.load_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		Shop.restartServer();
		save(form);
		shadowOf(list).receiveResult(form.getIntent(), 10003, shadowOf(form).getResultIntent());
		Shop.waitFor(() -> rows(list).getCount() == 1);
		assertTrue(Shop.texts(list).contains("Mei  13700137000"));
	}

	@Test
	public void changingAnAddressAndMakingItTheDefault() throws Exception {
		Shop.logIn("lin", "oolong");
		BaseActivity list = myAddresses();
		Shop.waitFor(() -> rows(list).getCount() == 2);
		// getView builds the second row, and clicking it opens that address's detail, just as a
		// tap on the list would.
		rows(list).getAdapter().getView(1, null, rows(list)).performClick();
		BaseActivity detail = opened(list);
		assertTrue(Shop.texts(detail).containsAll(List.of("Fujian", "Fuzhou", "Gulou", "Harbour", "Harbour Lane 3", "Lin")));
		Shop.tapText(detail, "Change the address");
		BaseActivity edit = opened(detail);
		assertEquals("Harbour Lane 3", ((EditText) edit.findViewById(R.id.receiver_street)).getText().toString());
		type(edit, R.id.receiver_name, "Lin Wei");
		type(edit, R.id.receiver_mobile, "13311112222");
		Shop.tapText(edit, "Save");
		Shop.waitFor(edit::isFinishing);
		// The code 10001 marks an edited address, and the detail redraws from the intent it
		// receives.
		assertEquals(10001, shadowOf(edit).getResultCode());
		shadowOf(detail).receiveResult(edit.getIntent(), 10001, shadowOf(edit).getResultIntent());
		assertTrue(Shop.texts(detail).containsAll(List.of("Lin Wei", "13311112222")));
		StubServer.stop();
		Shop.tapText(detail, "Make it the default");
		Shop.waitFor(() -> detail.getString(R.string.load_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(detail.isFinishing());
		Shop.restartServer();
		Shop.tapText(detail, "Make it the default");
		Shop.waitFor(detail::isFinishing);
		// The list is handed 10003 with an empty intent, which is enough to make it reload.
		shadowOf(list).receiveResult(detail.getIntent(), 10003, new Intent());
		// After the reload, the second address is the default and the first no longer is.
		Shop.waitFor(() -> ((ReceiverInfo) rows(list).getAdapter().getItem(1)).isDefault);
		assertFalse(((ReceiverInfo) rows(list).getAdapter().getItem(0)).isDefault);
	}

	@Test
	public void theCartOrTheOrderPicksAnAddress() throws Exception {
		Shop.logIn("lin", "oolong");
		ActionItem list = new ActionItem();
		// An action item of type 210 opens the address list for picking, as the cart or an order
		// would. The addresses from ApiClient travel in the ReceiverInfo extra.
		list.type = 210;
		BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", list)
				.putExtra("ReceiverInfo", ApiClient.getReceiverAddresses(org.robolectric.RuntimeEnvironment.getApplication()))).setup().get();
		Shop.waitFor(() -> rows(picker).getCount() == 2);
		rows(picker).getAdapter().getView(0, null, rows(picker)).performClick();
		// Tapping a row picks it: result 10002 carries that row's ReceiverInfo, here the one with
		// id 1.
		assertEquals(10002, shadowOf(picker).getResultCode());
		assertEquals(1, ((ReceiverInfo) shadowOf(picker).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverId);
	}
}
