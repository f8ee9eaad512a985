/*
 * Walks a purchase of Dragon Well tea from the shop's detail into the order submit screen. It
 * checks the totals that screen shows against what the stub server charges. The helpers chain:
 * teaDetail opens the shop, taps the tea and picks 100 g in a bag or a tin; buyNow taps Buy now
 * once more to start the order; orderSubmit puts lin's login in front. Further helpers change the
 * receiver, the quantity and the coupon on that screen. charged submits the order and reads the
 * total of the newest order on the server. Screens started by another are built by hand from the
 * recorded intent, and their results are handed back with receiveResult.
 */
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.LoginActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.MyRange;
import cn.zhui.client3719776.view.WeShopDetailPageView;

@RunWith(RobolectricTestRunner.class)
public class OrderSubmitTest extends ServerTest {
	/**
	 * Defaults to a bag, which costs 60.00 for 100 g.
	 */
	static BaseActivity teaDetail() throws Exception {
		return teaDetail("bag");
	}

	/** The detail of Dragon Well tea from the shop, with 100 g in a bag or a tin chosen. */
	static BaseActivity teaDetail(String pack) throws Exception {
		BaseActivity shop = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Green Valley Tea House")).setup().get();
		// The shop's goods come from the server, so the tap must wait until the tea is listed.
		Shop.waitFor(() -> Shop.texts(shop).contains("Dragon Well green tea"));
		Shop.nextAction();
		Shop.tapText(shop, "Dragon Well green tea");
		// Robolectric only records the start, so the detail is built from that intent.
		BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(shop)).setup().get();
		// The first tap slides the choices up.
		Shop.tapText(detail, "Buy now");
		View panel = detail.findViewById(R.id.detail_sku_panel);
		// The size and pack are tapped only after the parent page view no longer reports itself
		// folded.
		Shop.waitFor(() -> !WeShopDetailPageView.isFolded((WeShopDetailPageView) panel.getParent()));
		Shop.tapText(detail, "100 g");
		Shop.tapText(detail, pack);
		Shop.nextAction();
		return detail;
	}

	/** Order submit, as buy now opens it. */
	static BaseActivity orderSubmit() throws Exception {
		Shop.logIn("lin", "oolong");
		return buyNow("bag");
	}

	static BaseActivity buyNow(String pack) throws Exception {
		BaseActivity detail = teaDetail(pack);
		// Size and pack are already chosen, so this second Buy now starts the order instead of
		// sliding the choices up.
		Shop.tapText(detail, "Buy now");
		BaseActivity order = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(detail)).setup().get();
		Shop.waitFor(() -> Shop.texts(order).contains("Submit the order"));
		return order;
	}

	private static String text(BaseActivity order, int id) {
		return ((TextView) order.findViewById(id)).getText().toString();
	}

	@Test
	public void buyNowOpensTheOrderWithItsReceiverAndTotal() throws Exception {
		BaseActivity order = orderSubmit();
		// The item line joins name, size, pack and unit price. With a count of 1 and lin's default
		// address, the total equals the price: 60.00 with no freight.
		assertEquals("Dragon Well green tea  100 g bag  ¥60.00", text(order, R.id.submit_item));
		assertEquals("1", text(order, R.id.submit_count));
		assertEquals("Longjing Road 8", text(order, R.id.submit_receiver_address));
		assertEquals("¥60.00", text(order, R.id.submit_total));
	}

	@Test
	public void buyNowAsksALoggedOutUserToLogIn() throws Exception {
		BaseActivity detail = teaDetail();
		Shop.tapText(detail, "Buy now");
		// Without a login, Buy now starts the login screen rather than the order.
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anAddressPickedElsewhereAddsItsFreight() throws Exception {
		BaseActivity order = orderSubmit();
		pickFujian(order);
		// Fujian is outside the shop's province: 12 of freight.
		Shop.waitFor(() -> text(order, R.id.submit_total).equals("¥72.00"));
	}

	/** Picks lin's second address, in Fujian, from the list that the receiver opens. */
	private static void pickFujian(BaseActivity order) throws Exception {
		order.findViewById(R.id.submit_receiver).performClick();
		Intent list = Shop.waitForStarted(order);
		assertEquals(210, ((unnamed.ActionItem) list.getSerializableExtra("ActionItem")).type);
		BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, list).setup().get();
		ListView rows = (ListView) picker.findViewById(R.id.receiver_list);
		// The picker loads lin's two addresses from the server, and row 1 is clicked only once
		// both are listed.
		Shop.waitFor(() -> rows.getCount() == 2);
		rows.getAdapter().getView(1, null, rows).performClick();
		// The order and the picker were built separately, so the picker's result code and intent
		// are handed to the order by hand.
		shadowOf(order).receiveResult(list, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("Harbour Lane 3", text(order, R.id.submit_receiver_address));
	}

	@Test
	public void anAddressAddedOnTheOrderShowsItsMobile() throws Exception {
		Shop.logIn("wen", "jasmine");
		// wen has no address yet, so the order offers to add one.
		BaseActivity order = buyNow("bag");
		Shop.tapText(order, "Add a delivery address");
		BaseActivity form = AddressTest.opened(order);
		AddressTest.pickRegion(form, "Fujian", "Fuzhou", "Gulou");
		AddressTest.save(form);
		// The form's intent and result code 10003 are delivered to the order. The new address's
		// mobile then fills the receiver phone.
		shadowOf(order).receiveResult(form.getIntent(), 10003, shadowOf(form).getResultIntent());
		assertEquals("13700137000", text(order, R.id.submit_receiver_phone));
		// The new address is in Fujian, so 12 of freight is added: 60 + 12 = 72.
		Shop.waitFor(() -> text(order, R.id.submit_total).equals("¥72.00"));
	}

	private static void count(BaseActivity order, int count) throws Exception {
		order.findViewById(R.id.submit_count).performClick();
		((MyRange) ShadowDialog.getLatestDialog().findViewById(R.id.count_range)).setCount(count);
		// The count set on the range reaches the order only when OK is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.count_ok).performClick();
		Shop.waitFor(() -> text(order, R.id.submit_count).equals(String.valueOf(count)));
	}

	private static void coupon(BaseActivity order, int row) {
		order.findViewById(R.id.submit_coupon).performClick();
		// The coupon list sits inside the dialog, so it is found by searching the dialog's decor
		// view. Row 0 is the 10-off coupon, and row 1 switches to typing a code.
		ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		// performItemClick gets the row's child view, and the row index serves as both position
		// and id.
		list.performItemClick(list.getChildAt(row), row, row);
	}

	/** Submits the order; what the server charges for it. */
	private static double charged(BaseActivity order) throws Exception {
		Shop.tapText(order, "Submit the order");
		// Submitting starts the payment screen. The server's orders are read only after that
		// start.
		Shop.waitForStarted(order);
		// The newest order is the last in the server's list. Its Total is what the server
		// computed, which can differ from the screen, as with CUP5.
		return Orders.orders().getJSONObject(Orders.orders().length() - 1).getDouble("Total");
	}

	@Test
	public void theCouponStaysInTheTotalForAnotherReceiver() throws Exception {
		BaseActivity order = orderSubmit();
		count(order, 2);
		coupon(order, 0);
		// The coupon is chosen before the receiver changes. Recomputing the total for the new
		// freight must keep the 10 off.
		pickFujian(order);
		// 60 × 2 − 10 + 12, as charged.
		Shop.waitFor(() -> text(order, R.id.submit_total).equals("¥122.00"));
		assertEquals(122, charged(order), 0);
	}

	@Test
	public void aCouponIsChargedInsteadOfTheShopsDiscount() throws Exception {
		Shop.logIn("lin", "oolong");
		BaseActivity order = buyNow("tin");
		count(order, 3);
		coupon(order, 0);
		// Three tins are 3 × 68 = 204, and the coupon gives 204 − 10 = 194. The shop's own
		// discount is not added on top.
		assertEquals("¥194.00", text(order, R.id.submit_total));
		assertEquals(194, charged(order), 0);
	}

	@Test
	public void theCouponStaysInTheTotalForAnotherQuantity() throws Exception {
		Shop.logIn("lin", "oolong");
		BaseActivity order = buyNow("tin");
		coupon(order, 0);
		// At one tin the total stays 68.00, because the coupon takes nothing off below its
		// threshold. It comes in once the count raises the subtotal to 136.
		assertEquals("¥68.00", text(order, R.id.submit_total));
		count(order, 2);
		// 68 × 2 − 10, as charged.
		assertEquals("¥126.00", text(order, R.id.submit_total));
		assertEquals(126, charged(order), 0);
	}

	@Test
	public void aTypedCodeIsChargedByItsCouponOrRefused() throws Exception {
		BaseActivity order = orderSubmit();
		typeCode(order, "NOPE");
		Shop.tapText(order, "Submit the order");
		// An unknown code is refused only when the order is submitted, with a dialog.
		assertEquals("There is no coupon with this code.", Shop.dialogMessage());
		typeCode(order, "CUP5");
		// The teaware coupon takes 5 off above 50; the screen could not know it.
		assertEquals("¥60.00", text(order, R.id.submit_total));
		assertEquals(55, charged(order), 0);
	}

	private static void typeCode(BaseActivity order, String code) {
		// Row 1 of the coupon list shows the code field, so the code can be typed into it.
		coupon(order, 1);
		((TextView) order.findViewById(R.id.submit_coupon_code)).setText(code);
		order.findViewById(R.id.submit_coupon_use).performClick();
	}

	@Test
	public void theQuantityChangesTheTotalAndCancelKeepsIt() throws Exception {
		BaseActivity order = orderSubmit();
		order.findViewById(R.id.submit_count).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The stock for this choice is shown as 2.
		assertEquals("2", ((TextView) dialog.findViewById(R.id.count_stock)).getText().toString());
		((MyRange) dialog.findViewById(R.id.count_range)).setCount(2);
		// Cancel drops the range's value, so the count stays at 1.
		dialog.findViewById(R.id.count_cancel).performClick();
		assertEquals("1", text(order, R.id.submit_count));
		order.findViewById(R.id.submit_count).performClick();
		((MyRange) dialog.findViewById(R.id.count_range)).setCount(2);
		dialog.findViewById(R.id.count_ok).performClick();
		Shop.waitFor(() -> text(order, R.id.submit_count).equals("2"));
		// 2 × 60 = 120, with no coupon.
		assertEquals("¥120.00", text(order, R.id.submit_total));
	}

	@Test
	public void aCouponTakesOffItsAmountAboveItsThresholdOrACodeIsTyped() throws Exception {
		BaseActivity order = orderSubmit();
		count(order, 2);
		coupon(order, 0);
		assertEquals("10.00 off", text(order, R.id.submit_coupon));
		// 2 × 60 − 10 = 110.
		assertEquals("¥110.00", text(order, R.id.submit_total));
		coupon(order, 1);
		// Choosing to type a code shows the input field and swaps the coupon label for the
		// enter-code prompt.
		assertEquals(View.VISIBLE, order.findViewById(R.id.submit_coupon_input).getVisibility());
		assertEquals(order.getString(R.string.coupon_enter_code), text(order, R.id.submit_coupon));
	}

	/**
	 * Depth-first search of the view tree. It returns the first ListView met, or null when the
	 * tree holds none.
	 */
	static ListView findList(View root) {
		if (root instanceof ListView)
			return (ListView) root;
		if (root instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				ListView found = findList(((android.view.ViewGroup) root).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
