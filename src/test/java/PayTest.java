/*
 * Follows a submitted order into the payment screen and through each way it ends: paying through a
 * pay type, the bank card, confirming a payment already made, leaving unpaid, and the generic pay
 * list. Whether a pay type's service reports success is set through PayOrderUtil.setPaid. That
 * static switch is turned back to unpaid after each test, so no test sees another's state. A
 * finished payment is recognised by the finish screen it starts: an ActionItem of type 200003
 * whose buyok extra says whether the order was paid.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.PaylistActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.WeShopPayActivity;
import unnamed.ActionItem;
import unnamed.PayOrderUtil;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends ServerTest {
	@After
	public void theServiceAnswersUnpaidAgain() {
		PayOrderUtil.setPaid(false);
	}

	/** The payment of the order that buy now submitted. */
	private WeShopPayActivity submitted() throws Exception {
		BaseActivity order = OrderSubmitTest.orderSubmit();
		Shop.tapText(order, "Submit the order");
		Intent pay = Shop.waitForStarted(order);
		// Buy now's order becomes T1000 on the stub server, to be paid to user 3, with two pay
		// types offered.
		assertEquals("T1000", pay.getStringExtra("TID"));
		assertEquals("3", pay.getStringExtra("toUID"));
		assertEquals(2, ((ArrayList) pay.getSerializableExtra("PayTypeList")).size());
		return Robolectric.buildActivity(WeShopPayActivity.class, pay).setup().get();
	}

	private static void tapWay(Activity pay, int row) {
		ListView ways = (ListView) pay.findViewById(R.id.pay_types);
		// The row index serves as both position and id for the click.
		ways.performItemClick(ways.getChildAt(row), row, row);
	}

	private static Intent finishScreen(Activity from) throws Exception {
		Intent finish = Shop.waitForStarted(from);
		assertEquals(200003, ((ActionItem) finish.getSerializableExtra("ActionItem")).type);
		return finish;
	}

	@Test
	public void anOrderNeedsAReceiverAndIsSubmittedOnce() throws Exception {
		// Emptying the receiver list stored under key 1 leaves the order without an address, so
		// submitting is stopped by a dialog.
		StubServer.data.getJSONObject("receivers").put("1", new JSONArray());
		BaseActivity order = OrderSubmitTest.orderSubmit();
		assertTrue(Shop.texts(order).contains("Add a delivery address"));
		Shop.tapText(order, "Submit the order");
		assertEquals("请填写收货地址！", Shop.dialogMessage());
	}

	@Test
	public void theServiceAnswersUnpaidUnlessATestPays() throws Exception {
		WeShopPayActivity pay = submitted();
		tapWay(pay, 0);
		// While unpaid, the first pay type reports a cancel, and the screen stays open for another
		// try.
		assertEquals("You cancelled the payment.", Shop.dialogMessage());
		assertFalse(pay.isFinishing());
		PayOrderUtil.setPaid(true);
		tapWay(pay, 0);
		Shop.waitFor(pay::isFinishing);
		assertTrue(finishScreen(pay).getBooleanExtra("buyok", false));
		// RESULT_FIRST_USER is the code handed back after a paid finish.
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(pay).getResultCode());
	}

	@Test
	public void theBankCardAsksAgainWithoutItsPlugIn() throws Exception {
		WeShopPayActivity pay = submitted();
		tapWay(pay, 1);
		// Row 1, the bank card, shows the alipay_result_confirm text instead of finishing.
		assertEquals(pay.getString(R.string.alipay_result_confirm), Shop.dialogMessage());
	}

	@Test
	public void theServerSaysWhetherThePaymentArrived() throws Exception {
		WeShopPayActivity pay = submitted();
		Shop.tapText(pay, "I have paid");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Until Orders.pay marks T1000 as paid on the server, the confirmation only gives a toast.
		Shop.waitFor(() -> "The payment has not arrived yet.".equals(ShadowToast.getTextOfLatestToast()));
		Orders.pay("T1000");
		Shop.tapText(pay, "I have paid");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(finishScreen(pay).getBooleanExtra("buyok", false));
		assertTrue(pay.isFinishing());
	}

	@Test
	public void leavingThePaymentOpensTheFinishScreenUnpaid() throws Exception {
		WeShopPayActivity pay = submitted();
		Shop.tapText(pay, "Leave the payment");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Shop.idle();
		// buyok defaults to true here, so only an explicit false passes.
		assertFalse(finishScreen(pay).getBooleanExtra("buyok", true));
		assertTrue(pay.isFinishing());
	}

	@Test
	public void theGenericPayListReturnsTheActionsResult() throws Exception {
		WeShopPayActivity pay = submitted();
		ActionItem action = new ActionItem();
		action.type = 270;
		// The source id names the order submitted above. The list must return the action's
		// resultCode, 77, as its own result.
		action.sourceId = "T1000";
		action.resultCode = 77;
		PaylistActivity list = Robolectric.buildActivity(PaylistActivity.class, new Intent().putExtra("ActionItem", action)).setup().get();
		PayOrderUtil.setPaid(true);
		tapWay(list, 0);
		Shop.waitFor(list::isFinishing);
		assertEquals(77, shadowOf(list).getResultCode());
		pay.finish();
	}
}
