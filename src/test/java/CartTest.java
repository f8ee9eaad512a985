/*
 * Tests the cart: adding from a tea detail, goods and freight grouped by shop, choosing another
 * receiver, the path with no address, shop coupons, and submitting an order that goes on to
 * payment. A cart is opened by logging in, tapping Cart in a screen's menu and building the
 * activity that tap starts. The helper then waits until the total equals an expected string, which
 * pins the freight and coupon state the test starts from. The stub server's data is edited in
 * place to set up cases, and read back afterwards to check what the submitted order stored.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.WeShopPayActivity;
import cn.zhui.client3719776.main;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends ServerTest {
	/** Opens the cart from the screen's menu, once its freight is known. */
	private static BaseActivity cartFrom(Activity screen, String total) throws Exception {
		screen.findViewById(R.id.base_menu).performClick();
		// The menu gets half a second of main-looper time before the Cart entry is looked for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Shop.tapText(screen, "Cart");
		BaseActivity cart = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(screen)).setup().get();
		// The total is waited on, not just the start, because it only reaches the expected value
		// once freight is known.
		Shop.waitFor(() -> text(cart, R.id.cart_total).equals(total));
		return cart;
	}

	/** Lin's cart from the home: two teas of the tea house, sent to Hangzhou for 5 when she has her addresses. */
	private static BaseActivity cart(String total) throws Exception {
		Shop.logIn("lin", "oolong");
		main home = Robolectric.buildActivity(main.class).setup().get();
		// The home must show the shop's name before its menu is used.
		Shop.waitFor(() -> Shop.texts(home).contains("Green Valley Tea House"));
		return cartFrom(home, total);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void pickCoupon(BaseActivity cart, int row) {
		cart.findViewById(R.id.cart_coupon).performClick();
		// The coupon list is found by walking the latest dialog's decor view.
		ListView list = OrderSubmitTest.findList(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView());
		// Row 0 is "No coupon" and row 1 is the shop's voucher, as the coupon test below shows.
		list.performItemClick(list.getChildAt(row), row, row);
	}

	@Test
	public void whatTheDetailAddsShowsInTheCartByShopWithItsFreight() throws Exception {
		Shop.logIn("lin", "oolong");
		BaseActivity detail = OrderSubmitTest.teaDetail();
		Shop.tapText(detail, "Add to cart");
		// The badge counts pieces: 2 tins, 1 oolong and 1 bag make 4.
		Shop.waitFor(() -> "4".equals(text(detail, R.id.detail_cart_badge)));
		Shop.nextAction();
		// The prices shown are unit prices. Goods come to 2 × 38 + 45 + 60 = 181, and the 5 of
		// same-city delivery makes 186.
		BaseActivity cart = cartFrom(detail, "¥186.00");
		assertTrue(Shop.texts(cart).containsAll(java.util.List.of("Green Valley Tea House", "Dragon Well green tea 50 g tin  ×2  ¥38.00",
				"Oolong tea 100 g  ×1  ¥45.00", "Dragon Well green tea 100 g bag  ×1  ¥60.00", "Same-city delivery  ¥5.00", "Goods ¥181.00")));
		assertEquals("Receiver: Lin  13800138000", text(cart, R.id.cart_receiver_name));
	}

	@Test
	public void anotherReceiverGetsItsOwnFreight() throws Exception {
		// With the default receiver, the total is 121 of goods plus 5 of freight, which is 126.
		BaseActivity cart = cart("¥126.00");
		cart.findViewById(R.id.cart_receiver).performClick();
		Intent list = Shop.waitForStarted(cart);
		// The receiver tap starts an action of type 210, which is then built as its own activity.
		assertEquals(210, ((ActionItem) list.getSerializableExtra("ActionItem")).type);
		BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, list).setup().get();
		ListView rows = (ListView) picker.findViewById(R.id.receiver_list);
		Shop.waitFor(() -> rows.getCount() == 2);
		// The second receiver's row view is clicked, and the picker's result is handed back to the
		// cart by hand.
		rows.getAdapter().getView(1, null, rows).performClick();
		shadowOf(cart).receiveResult(list, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("Harbour Lane 3", text(cart, R.id.cart_receiver_address));
		// Fujian is outside the shop's provinces: the courier charges as it comes.
		Shop.waitFor(() -> Shop.texts(cart).contains("Freight as charged:  paid to the courier"));
		// With freight paid to the courier, nothing is added, and the total falls from 126 to 121.
		assertEquals("¥121.00", text(cart, R.id.cart_total));
	}

	@Test
	public void withoutAReceiverTheCartAsksForOneAndOpensTheNewAddressForm() throws Exception {
		// Emptying the receivers stored under key "1" opens the cart with no address, so the total
		// is the goods alone, 121.
		StubServer.data.getJSONObject("receivers").put("1", new JSONArray());
		BaseActivity cart = cart("¥121.00");
		assertEquals("Add a delivery address", text(cart, R.id.cart_receiver_hint));
		Shop.tapText(cart, "Submit the order");
		// Submitting with no address is refused with a dialog message.
		assertEquals("请填写收货地址！", Shop.dialogMessage());
		cart.findViewById(R.id.cart_receiver).performClick();
		Intent form = Shop.waitForStarted(cart);
		assertEquals(211, ((ActionItem) form.getSerializableExtra("ActionItem")).type);
		// The form opened from the empty receiver slot is type 211 and carries IsFirst as true.
		assertTrue(form.getBooleanExtra("IsFirst", false));
	}

	@Test
	public void aShopCouponTakesOffItsAmountAndNoCouponPutsItBack() throws Exception {
		BaseActivity cart = cart("¥126.00");
		pickCoupon(cart, 1);
		Shop.waitFor(() -> text(cart, R.id.cart_coupon).equals("Spring voucher  -¥10.00"));
		// The voucher takes 10 off: 126 − 10 = 116.
		assertEquals("¥116.00", text(cart, R.id.cart_total));
		pickCoupon(cart, 0);
		Shop.waitFor(() -> text(cart, R.id.cart_coupon).equals("No coupon"));
		// Picking row 0 takes the voucher off again and restores 126.
		assertEquals("¥126.00", text(cart, R.id.cart_total));
	}

	@Test
	public void theSubmittedCartBecomesAnOrderToPay() throws Exception {
		BaseActivity cart = cart("¥126.00");
		pickCoupon(cart, 1);
		((EditText) cart.findViewById(R.id.cart_remark)).setText("Gift wrap, please");
		Shop.tapText(cart, "Submit the order");
		Intent pay = Shop.waitForStarted(cart);
		// The single shop's order yields one trade id, T1000, and two payment types.
		assertEquals("T1000", pay.getStringExtra("TIDs"));
		assertEquals(2, ((ArrayList) pay.getSerializableExtra("PayTypeList")).size());
		// The last stored order holds the discounted total of 116 and the remark typed above.
		JSONObject order = Orders.orders().getJSONObject(Orders.orders().length() - 1);
		assertEquals(116.0, order.getDouble("Total"), 0.001);
		assertEquals("Gift wrap, please", order.getString("Comment"));
		// Submitting empties the stored cart.
		assertEquals(0, StubServer.data.getJSONObject("carts").getJSONArray("1").length());
		WeShopPayActivity paying = Robolectric.buildActivity(WeShopPayActivity.class, pay).setup().get();
		Orders.pay("T1000");
		Shop.tapText(paying, "I have paid");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming the dialog leads the pay screen to finish.
		Shop.waitFor(paying::isFinishing);
	}

	@Test
	public void aSubmitTheServerRefusesSaysWhy() throws Exception {
		BaseActivity cart = cart("¥126.00");
		// The first item's first SKU is cut to a stock of 1, so the submit is refused. The
		// server's reason is shown as a dialog.
		StubServer.data.getJSONArray("items").getJSONObject(0).getJSONArray("Skus").getJSONObject(0).put("Stock", 1);
		Shop.tapText(cart, "Submit the order");
		assertEquals("Only 1 of Dragon Well green tea are in stock.", Shop.dialogMessage());
	}
}
