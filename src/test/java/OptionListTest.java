/*
 * Drives the option list through Robolectric against the stub server. fromUserInfo logs lin in,
 * opens My account, taps its hide row and builds the option list from the intent that tap started.
 * Each test then reads rows straight from the list's adapter and taps them by label. Entries that
 * ask first, Account and Log out, are confirmed through the positive button of the alert they
 * raise. Outcomes are checked on the server data, the login string, toasts, the screens started
 * and the result code handed back. Failing paths are made by removing the session or by stopping
 * the stub server.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.LocalSettingsActivity;
import cn.zhui.client3719776.ManageAccountActivity;
import cn.zhui.client3719776.OptionListActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.main;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class OptionListTest extends ServerTest {
	/** Lin's option list, opened from the account options row of the user info. */
	private static OptionListActivity fromUserInfo() throws Exception {
		Shop.logIn("lin", "oolong");
		BaseActivity info = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("My account")).setup().get();
		info.findViewById(R.id.user_info_hide).performClick();
		// The hide row must start the option list for a result with exactly this request code.
		assertEquals(60234, shadowOf(info).getNextStartedActivityForResult().requestCode);
		Intent options = shadowOf(info).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), options.getComponent().getClassName());
		// Robolectric only records a start and does not launch it, so the option list is built by
		// hand from the recorded intent.
		return Robolectric.buildActivity(OptionListActivity.class, options).setup().get();
	}

	private static List<String> labels(OptionListActivity options) {
		List<String> labels = new ArrayList<String>();
		// Each row is built fresh through getView with no recycled view, so the labels always
		// reflect the adapter's data at the moment of the call. The wait for "Show my account"
		// relies on this.
		for (int i = 0; i < options.listView.getAdapter().getCount(); i++)
			labels.add(((TextView) row(options, i).findViewById(R.id.action_item_label)).getText().toString());
		return labels;
	}

	private static android.view.View row(OptionListActivity options, int position) {
		return options.listView.getAdapter().getView(position, null, options.listView);
	}

	private static void tap(OptionListActivity options, String label) {
		// The label must be present in the list. Otherwise indexOf gives -1, and getView is asked
		// for that position.
		row(options, labels(options).indexOf(label)).performClick();
		Shop.idle();
	}

	@Test
	public void theUserInfoOpensTheOptionListWhoseHidingEntryHidesTheAccount() throws Exception {
		OptionListActivity options = fromUserInfo();
		assertEquals(List.of("Account", "Hide my account", "Settings", "Check for update", "Clear picture cache", "Home", "Log out"), labels(options));
		tap(options, "Hide my account");
		// The entry's label switches to "Show my account" only once the server's reply has been
		// handled. Waiting for that label orders the checks below after the reply.
		Shop.waitFor(() -> labels(options).contains("Show my account"));
		assertEquals("Your account is hidden now.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, StubServer.find("users", "Id", 1).getInt("Hidden"));
		// The list hands RESULT_OK back to the user info that started it for a result.
		assertEquals(OptionListActivity.RESULT_OK, shadowOf(options).getResultCode());
	}

	@Test
	public void withoutTheHidingStateTheEntryIsLeftOutAndTheIconsSkipItsOwn() throws Exception {
		// Only isExtends is passed, with no hiding state, so the hide entry is left out: six rows
		// instead of the seven above.
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, new Intent().putExtra("isExtends", true)).setup().get();
		assertEquals(6, options.listView.getAdapter().getCount());
		assertEquals("Settings", labels(options).get(1));
		// Settings moves up to row 1 but must still show icon_menu2. Leaving out the hiding entry
		// must drop its icon too, rather than shift the other icons.
		assertEquals(R.drawable.icon_menu2, shadowOf(((ImageView) row(options, 1).findViewById(R.id.option_item_icon)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theAccountSettingsCacheAndHomeEntriesOpenTheirScreens() throws Exception {
		OptionListActivity options = fromUserInfo();
		tap(options, "Account");
		// Account asks for confirmation first. alertAfter is given the dialog seen before, none
		// yet here, and only the positive button goes on to account management.
		Shop.alertAfter(null).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Shop.idle();
		assertEquals(ManageAccountActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		// Settings, Clear picture cache and Home act at once, without a dialog in between.
		tap(options, "Settings");
		assertEquals(LocalSettingsActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		tap(options, "Clear picture cache");
		assertEquals("The picture cache is cleared", ShadowToast.getTextOfLatestToast());
		tap(options, "Home");
		assertEquals(main.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggingOutEndsTheSessionAndTellsTheUserInfo() throws Exception {
		OptionListActivity options = fromUserInfo();
		// The login string is kept before logging out, so the session it named can be checked as
		// removed afterwards.
		String login = ServerConfig.loginString;
		tap(options, "Log out");
		Shop.alertAfter(null).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Shop.waitFor(() -> options.isFinishing());
		assertEquals("", ServerConfig.loginString);
		assertTrue(!StubServer.data.getJSONObject("sessions").has(login));
		// The result code and the isFromUserInfo extra are what the user info receives when the
		// list finishes.
		assertEquals(10099, shadowOf(options).getResultCode());
		assertTrue(shadowOf(options).getResultIntent().getBooleanExtra("isFromUserInfo", false));
		assertEquals("You are logged out", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLogOutTheServerRefusesOrCannotGetLeavesTheLoginAsItWas() throws Exception {
		OptionListActivity options = fromUserInfo();
		// Removing the session makes the server refuse the log-out. This is the first of the two
		// failing cases.
		StubServer.data.getJSONObject("sessions").remove(ServerConfig.loginString);
		tap(options, "Log out");
		AlertDialog asked = Shop.alertAfter(null);
		asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Shop.waitFor(() -> "Logging out failed".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!options.isFinishing());
		assertTrue(ServerConfig.loginString.length() > 0);
		// Clearing the toasts keeps the second wait from being met by the first failure's toast.
		ShadowToast.reset();
		// With the stub server stopped, the request gets no answer. This is the second failing
		// case.
		StubServer.stop();
		tap(options, "Log out");
		// Passing the first confirm dialog makes sure that a new dialog is taken, not the old one.
		Shop.alertAfter(asked).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Shop.waitFor(() -> "Logging out failed".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure, the progress dialog the list keeps must be closed again.
		assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
	}

	@Test
	public void theUpdateCheckShowsTheNewVersionOrTheServersMessage() throws Exception {
		OptionListActivity options = fromUserInfo();
		tap(options, "Check for update");
		AlertDialog offered = Shop.alertAfter(null);
		String message = ((TextView) offered.findViewById(android.R.id.message)).getText().toString();
		assertTrue(message, message.startsWith("Update：a new version is out\nVersion：2.1\nSize：3.2 MB\nhttp://"));
		assertTrue(message.endsWith("/web/update.apk"));
		// With the update entry removed from the server data, the same tap reports the newest
		// version.
		StubServer.data.remove("update");
		tap(options, "Check for update");
		AlertDialog newest = Shop.alertAfter(offered);
		assertEquals("You have the newest version.", ((TextView) newest.findViewById(android.R.id.message)).getText().toString());
		StubServer.stop();
		tap(options, "Check for update");
		AlertDialog failed = Shop.alertAfter(newest);
		// A stopped server makes the check fail, and the dialog then carries the app's load_error
		// text.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_error), ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
	}
}
