/*
 * Drives the coupon list screen under Robolectric against the JSON kept in StubServer.data. Each
 * test logs in through the Shop helpers, builds MyCouponActivity from the intent that the home's
 * "My coupons" entry produces, and polls with Shop.waitFor until the load has reached both the
 * activity's coupon list and the ListView. The helpers myCoupons, list, row, redeem and detailText
 * sit between the tests and the views; row shifts each index by one past the header. Tests edit
 * StubServer.data or stop the server before the screen acts, so each request sees the data in
 * place when it runs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3719776.MyCouponActivity;
import cn.zhui.client3719776.R;
import unnamed.CouponItem;

@RunWith(RobolectricTestRunner.class)
public class CouponTest extends ServerTest {
	/**
	 * Returns only once getCoupons holds exactly rows entries and the adapter counts more than
	 * rows, the extra one being the header; for myCoupons(2) the adapter must reach at least 3.
	 */
	private MyCouponActivity myCoupons(int rows) throws Exception {
		Shop.logIn("lin", "oolong");
		MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, Shop.fromHome("My coupons")).setup().get();
		Shop.waitFor(() -> MyCouponActivity.getCoupons(coupons).size() == rows && list(coupons).getCount() > rows);
		return coupons;
	}

	private static ListView list(MyCouponActivity coupons) {
		return (ListView) coupons.findViewById(R.id.coupon_list);
	}

	/** The row of the coupon, below the list's header row. */
	private static View row(MyCouponActivity coupons, int index) {
		ListView list = list(coupons);
		// Asks the adapter for a fresh view with a null convertView, so the row exists even though
		// the ListView was never laid out; coupon index 0 maps to adapter position 1.
		return list.getAdapter().getView(index + 1, null, list);
	}

	/** Types the code in the dialog that "Redeem a code" opens, and sends it; the dialog. */
	private static Dialog redeem(MyCouponActivity coupons, String code) {
		Shop.tapText(coupons, "Redeem a code");
		// The latest dialog is the code dialog because the tap opens it at once; it is returned so
		// callers can check that OK closed it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.coupon_code)).setText(code);
		dialog.findViewById(R.id.coupon_code_ok).performClick();
		return dialog;
	}

	private static String detailText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.coupon_detail_text)).getText().toString();
	}

	@Test
	public void myCouponsShowTheirAmountsAndExpiryWithTheOffersAfterThem() throws Exception {
		MyCouponActivity coupons = myCoupons(2);
		assertEquals("Spring voucher", ((TextView) row(coupons, 0).findViewById(R.id.titleView)).getText().toString());
		assertEquals("¥10", ((TextView) row(coupons, 0).findViewById(R.id.amountView)).getText().toString());
		assertEquals("¥10 off orders over ¥100", ((TextView) row(coupons, 0).findViewById(R.id.expiryView)).getText().toString());
		// The remark is only checked for its prefix, since the days left depend on when the test
		// runs.
		assertTrue(((TextView) row(coupons, 0).findViewById(R.id.remarkView)).getText().toString().startsWith("Expires in "));
		// The second entry is an offer, so offers are listed after the coupons already owned.
		assertTrue(((CouponItem) MyCouponActivity.getCoupons(coupons).get(1)).offered);
		assertEquals("From Mei", ((TextView) row(coupons, 1).findViewById(R.id.infoView)).getText().toString());
	}

	@Test
	public void withNoCouponsTheEmptyViewShows() throws Exception {
		// Emptying both arrays under key "1" leaves the logged-in user with nothing to list, so
		// the screen must switch to its empty view and hide the list.
		StubServer.data.getJSONObject("coupons").put("1", new JSONArray());
		StubServer.data.getJSONObject("couponOffers").put("1", new JSONArray());
		Shop.logIn("lin", "oolong");
		MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, Shop.fromHome("My coupons")).setup().get();
		// Waits on the empty view, since a coupon count of zero would already hold before the load
		// ends.
		Shop.waitFor(() -> coupons.findViewById(R.id.coupon_empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list(coupons).getVisibility());
	}

	@Test
	public void aUserWithNoCouponsRedeemsACode() throws Exception {
		// This user starts with no coupons, so a successful code has to make the hidden list
		// visible again, not just add a row.
		Shop.logIn("wen", "jasmine");
		MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, Shop.fromHome("My coupons")).setup().get();
		Shop.waitFor(() -> coupons.findViewById(R.id.coupon_empty).getVisibility() == View.VISIBLE);
		redeem(coupons, "NOPE");
		// The unknown code must only be reported by a toast before the valid code is tried.
		Shop.waitFor(() -> "There is no coupon with this code.".equals(ShadowToast.getTextOfLatestToast()));
		redeem(coupons, "CUP5");
		Shop.waitFor(() -> list(coupons).getVisibility() == View.VISIBLE && MyCouponActivity.getCoupons(coupons).size() == 1);
		assertEquals("Teaware discount", ((TextView) row(coupons, 0).findViewById(R.id.titleView)).getText().toString());
	}

	@Test
	public void aCodeRedeemsItsCouponOnce() throws Exception {
		MyCouponActivity coupons = myCoupons(2);
		// Four sends in order: blank, unknown, valid, and the same valid code again. Each must
		// close the dialog, and the blank one must not leave the progress dialog showing.
		for (String code : new String[] { "", "NOPE", "CUP5", "CUP5" }) {
			assertFalse(redeem(coupons, code).isShowing());
			if (code.equals(""))
				assertFalse(MyCouponActivity.getProgressDialog(coupons).isShowing());
			else if (code.equals("NOPE"))
				Shop.waitFor(() -> "There is no coupon with this code.".equals(ShadowToast.getTextOfLatestToast()));
		}
		Shop.waitFor(() -> "You already have this coupon.".equals(ShadowToast.getTextOfLatestToast()));
		// Two loaded coupons plus one redeemed make three, so the repeated code added nothing; the
		// new coupon lands at index 1.
		Shop.waitFor(() -> MyCouponActivity.getCoupons(coupons).size() == 3);
		assertEquals("Teaware discount", ((CouponItem) MyCouponActivity.getCoupons(coupons).get(1)).title);
		// A code that cannot be sent closes the waiting and says so.
		StubServer.stop();
		redeem(coupons, "TEA20");
		// With the server stopped the request fails, so the toast must carry the load_error string
		// and the progress dialog must be dismissed.
		Shop.waitFor(() -> coupons.getString(R.string.load_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyCouponActivity.getProgressDialog(coupons).isShowing());
	}

	@Test
	public void aRecycledRowShowsItsOwnCouponsAmountAndRemark() throws Exception {
		// Two extra coupons, with templates 2 and 3, join the array under key "1", giving four
		// entries.
		StubServer.data.getJSONObject("coupons").getJSONArray("1").put(new JSONObject().put("CouponID", 8).put("Template", 2))
				.put(new JSONObject().put("CouponID", 9).put("Template", 3));
		MyCouponActivity coupons = myCoupons(4);
		View teaware = row(coupons, 1);
		assertEquals(View.GONE, teaware.findViewById(R.id.amountView).getVisibility());
		// Passing the first view as convertView makes the adapter reuse it for position 3; the
		// amount visibility and info text it held must be reset to this coupon's own.
		View teaHouse = list(coupons).getAdapter().getView(3, teaware, list(coupons));
		assertEquals("Tea House coupon", ((TextView) teaHouse.findViewById(R.id.titleView)).getText().toString());
		assertEquals(View.VISIBLE, teaHouse.findViewById(R.id.amountView).getVisibility());
		assertEquals("", ((TextView) teaHouse.findViewById(R.id.infoView)).getText().toString());
	}

	@Test
	public void anOfferIsAcceptedOrRejectedFromItsDetail() throws Exception {
		MyCouponActivity coupons = myCoupons(2);
		// Accepting the offer at row 1 keeps the count at two but clears its offered flag.
		row(coupons, 1).findViewById(R.id.detailButton).performClick();
		assertTrue(detailText().contains("¥20 off orders over ¥150"));
		ShadowDialog.getLatestDialog().findViewById(R.id.coupon_detail_accept).performClick();
		Shop.waitFor(() -> MyCouponActivity.getCoupons(coupons).size() == 2 && !((CouponItem) MyCouponActivity.getCoupons(coupons).get(1)).offered);
		// An accepted coupon's detail offers nothing more to accept.
		row(coupons, 1).findViewById(R.id.detailButton).performClick();
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.coupon_detail_accept).getVisibility());
		// The new offer is added while the detail is open; only closing the dialog reloads the
		// list, so the third entry appears then, and rejecting it brings the count back to two.
		StubServer.data.getJSONObject("couponOffers").getJSONArray("1").put(new org.json.JSONObject("{\"LogID\": 6, \"CouponID\": 9, \"Template\": 2, \"From\": \"Mei\"}"));
		ShadowDialog.getLatestDialog().findViewById(R.id.coupon_detail_close).performClick();
		Shop.waitFor(() -> MyCouponActivity.getCoupons(coupons).size() == 3);
		row(coupons, 2).findViewById(R.id.detailButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.coupon_detail_reject).performClick();
		Shop.waitFor(() -> MyCouponActivity.getCoupons(coupons).size() == 2);
	}

	@Test
	public void useAndARowRunTheCouponsAction() throws Exception {
		MyCouponActivity coupons = myCoupons(2);
		Shop.nextAction();
		row(coupons, 0).findViewById(R.id.useButton).performClick();
		assertTrue(Shop.waitForStarted(coupons).hasExtra("ShopHomeIndex"));
		Shop.nextAction();
		// Position 1 and id 1 are the first coupon, past the header; both the Use button and the
		// row click must start an intent carrying ShopHomeIndex.
		list(coupons).performItemClick(row(coupons, 0), 1, 1);
		assertTrue(Shop.waitForStarted(coupons).hasExtra("ShopHomeIndex"));
	}
}
