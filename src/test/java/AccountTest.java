/*
 * Robolectric tests of the account screens, run against the server that the ServerTest base sets
 * up. They cover login by password and by SMS code, registration, changing the password and the
 * user name, and logout. The helpers open each screen from the Intent that the previous one
 * started, so every step follows the app's own navigation. Login state is checked in two places:
 * the static ServerConfig.loginString and the "login" shared preferences.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3719776.ChangePasswordActivity;
import cn.zhui.client3719776.ChangeUsernameActivity;
import cn.zhui.client3719776.LoginActivity;
import cn.zhui.client3719776.ManageAccountActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.RegActivity;
import cn.zhui.client3719776.UserInfoActivity;
import cn.zhui.client3719776.main;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {
	/**
	 * The phone number of the account that the SMS tests use; code() asks Accounts for the code
	 * issued to it.
	 */
	private static final String PHONE = "13800138000";

	/** The home's entry that needs a login opens the login screen for a user who has none. */
	private LoginActivity openLoginFromHome() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		// The home shows its entries only after loading, so the test waits for the entry's text
		// before it taps.
		Shop.waitFor(() -> Shop.texts(home).contains("Member card"));
		Shop.tapText(home, "Member card");
		// The login screen is built from the intent that the home started, just as the tap would
		// open it.
		return Robolectric.buildActivity(LoginActivity.class, Shop.waitForStarted(home)).setup().get();
	}

	/** The account menu, opened as the option list opens it. */
	private ManageAccountActivity accountMenu() {
		// The extra isExtends=true starts the menu the way the option list does.
		return Robolectric.buildActivity(ManageAccountActivity.class, new Intent().putExtra("isExtends", true)).setup().get();
	}

	/** Opens the screen that the activity starts next. */
	private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		Intent intent = Shop.waitForStarted(from);
		// Fails at once if a tap started a different screen from the one this step expects,
		// instead of building the wrong activity.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String toast() throws Exception {
		// A toast appears only after the server answers, so the helper waits for any toast before
		// it reads the latest one.
		Shop.waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static SharedPreferences login(Activity activity) {
		// The preferences file named login holds username and loginstr, which the tests compare
		// with the in-memory login string.
		return activity.getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	/** Logs in through the account menu's Log in row. */
	private void logIn(String name, String password) throws Exception {
		ManageAccountActivity menu = accountMenu();
		Shop.tapText(menu, "Log in");
		LoginActivity login = next(menu, LoginActivity.class);
		type(login, R.id.loginUsername, name);
		type(login, R.id.loginPassword, password);
		login.findViewById(R.id.loginSubmit).performClick();
		// Waiting for the screen to finish means the helper returns only once the login has gone
		// through.
		Shop.waitFor(login::isFinishing);
	}

	@Test
	public void loggingInWithNameAndPasswordStoresTheLogin() throws Exception {
		LoginActivity login = openLoginFromHome();
		type(login, R.id.loginUsername, "lin");
		type(login, R.id.loginPassword, "oolong");
		login.findViewById(R.id.loginSubmit).performClick();
		Shop.waitFor(login::isFinishing);
		// RESULT_OK tells the screen that started the login that the login succeeded.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("lin", login(login).getString("username", ""));
		assertFalse(ServerConfig.loginString.isEmpty());
		// The saved loginstr and the in-memory login string must be the same value.
		assertEquals(ServerConfig.loginString, login(login).getString("loginstr", ""));
		// Logged in, the entry opens its form instead of the login.
		main home = Robolectric.buildActivity(main.class).setup().get();
		Shop.waitFor(() -> Shop.texts(home).contains("Member card"));
		Shop.tapText(home, "Member card");
		// The ApiFormShowList extra marks the entry's form, which now opens in place of the login.
		assertTrue(Shop.waitForStarted(home).hasExtra("ApiFormShowList"));
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndAnEmptyFieldSendsNothing() throws Exception {
		LoginActivity login = openLoginFromHome();
		type(login, R.id.loginUsername, "lin");
		// Submitting with the password empty must send nothing. The count of one checks that only
		// the second submit showed a toast.
		login.findViewById(R.id.loginSubmit).performClick();
		type(login, R.id.loginPassword, "green");
		login.findViewById(R.id.loginSubmit).performClick();
		assertEquals("The user name or the password is wrong.", toast());
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(login.isFinishing());
		// A failed login leaves the login string empty.
		assertEquals("", ServerConfig.loginString);
	}

	@Test
	public void loggingInWithAnSmsCode() throws Exception {
		LoginActivity login = openLoginFromHome();
		type(login, R.id.login_phone, PHONE);
		TextView send = (TextView) login.findViewById(R.id.login_send_code);
		send.performClick();
		// After a send, the button counts down from 60 s and stays disabled meanwhile.
		Shop.waitFor(() -> send.getText().toString().equals("Again in 60 s"));
		assertFalse(send.isEnabled());
		// The code becomes readable only once it has been issued, so the test waits for it before
		// typing it in.
		Shop.waitFor(() -> code() != null);
		type(login, R.id.login_code, code());
		login.findViewById(R.id.login_phone_submit).performClick();
		Shop.waitFor(login::isFinishing);
		assertEquals("Welcome, lin.", toast());
		assertFalse(ServerConfig.loginString.isEmpty());
		// While the countdown goes on, the app's screens still load.
		main home = Robolectric.buildActivity(main.class).setup().get();
		Shop.waitFor(() -> Shop.texts(home).contains("Member card"));
	}

	private static String code() {
		try {
			// Checked exceptions are rethrown as AssertionError, so code() can be called inside
			// the wait lambdas.
			return Accounts.code(PHONE);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void theCodeIsAskedOnlyForAnElevenDigitNumberOfAnAccount() throws Exception {
		LoginActivity login = openLoginFromHome();
		TextView send = (TextView) login.findViewById(R.id.login_send_code);
		send.performClick();
		// An empty number is refused with a toast before any request is made.
		assertEquals(login.getString(R.string.login_phone_empty), toast());
		type(login, R.id.login_phone, "1380013800");
		send.performClick();
		// Ten digits are refused as invalid, and the button stays enabled, which shows that no
		// countdown started.
		assertEquals(login.getString(R.string.login_phone_invalid), ShadowToast.getTextOfLatestToast());
		assertTrue(send.isEnabled());
		type(login, R.id.login_phone, "13900000000");
		send.performClick();
		// An eleven-digit number that has no account gets the server's message in a dialog.
		assertEquals("No account has the phone number 13900000000.", Shop.dialogMessage());
		// A wrong code does not log in.
		type(login, R.id.login_phone, PHONE);
		type(login, R.id.login_code, "000000x");
		// The made-up code is rejected with a toast, and the login screen stays open.
		login.findViewById(R.id.login_phone_submit).performClick();
		Shop.waitFor(() -> "The code is wrong. Ask for a new one.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void theLoginLinksSayWhenTheHomeGivesNone() throws Exception {
		LoginActivity login = openLoginFromHome();
		login.findViewById(R.id.login_first_link).performClick();
		assertEquals(login.getString(R.string.login_no_link), toast());
		login.findViewById(R.id.login_second_link).performClick();
		// With no links from the home, each link tap shows a toast and starts nothing, so two taps
		// give two toasts.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void registeringFromTheAccountInfo() throws Exception {
		ManageAccountActivity menu = accountMenu();
		Shop.tapText(menu, "Account info");
		UserInfoActivity info = next(menu, UserInfoActivity.class);
		Shop.tapText(info, "Log in");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		RegActivity reg = next(info, RegActivity.class);
		assertTrue(info.isFinishing());
		type(reg, R.id.reg_username, "mei");
		type(reg, R.id.reg_password, "puer");
		type(reg, R.id.reg_phone, "13700137000");
		reg.findViewById(R.id.reg_submit).performClick();
		// Registering also logs the new user in: the result is RESULT_OK, the name is stored and
		// the login string is set.
		Shop.waitFor(reg::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		assertEquals("mei", login(reg).getString("username", ""));
		assertFalse(ServerConfig.loginString.isEmpty());
	}

	@Test
	public void changingThePasswordNeedsTheOldOne() throws Exception {
		// Logging in through the account menu first means the server accepts the account change
		// that follows.
		logIn("lin", "oolong");
		ManageAccountActivity menu = accountMenu();
		Shop.tapText(menu, "Change password");
		ChangePasswordActivity change = next(menu, ChangePasswordActivity.class);
		type(change, R.id.changepwd_oldpwd, "green");
		type(change, R.id.changepwd_newpwd, "puer");
		change.findViewById(R.id.changepwd_submit).performClick();
		// A wrong old password is reported, and the form stays open for another try.
		assertEquals("The old password is wrong.", toast());
		// The passwords go in the request's body, never in an address that is logged.
		assertTrue(ShadowLog.getLogsForTag("HttpClient").stream().noneMatch(log -> log.msg.contains("puer")));
		assertFalse(change.isFinishing());
		type(change, R.id.changepwd_oldpwd, "oolong");
		change.findViewById(R.id.changepwd_submit).performClick();
		Shop.waitFor(change::isFinishing);
		assertEquals("Your password is changed.", toast());
		// Logging in again with the new password shows that the change reached the server.
		logIn("lin", "puer");
	}

	@Test
	public void changingTheUserName() throws Exception {
		logIn("lin", "oolong");
		ManageAccountActivity menu = accountMenu();
		Shop.tapText(menu, "Change user name");
		ChangeUsernameActivity change = next(menu, ChangeUsernameActivity.class);
		type(change, R.id.changeuser_pwd, "oolong");
		type(change, R.id.changeuser_newuser, "lin2");
		change.findViewById(R.id.changeuser_submit).performClick();
		Shop.waitFor(change::isFinishing);
		assertEquals("Your user name is now lin2.", toast());
		// Changing the name also rewrites the stored username.
		assertEquals("lin2", login(change).getString("username", ""));
	}

	@Test
	public void theAccountInfoLogsOutAndOffersTheLogin() throws Exception {
		logIn("lin", "oolong");
		ManageAccountActivity menu = accountMenu();
		Shop.tapText(menu, "Account info");
		UserInfoActivity info = next(menu, UserInfoActivity.class);
		assertTrue(Shop.texts(info).contains("User name：lin"));
		assertTrue(Shop.texts(info).contains("Password：not set"));
		Shop.tapText(info, "Log out");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Shop.idle runs first so that the logout's effects are in place before the checks.
		Shop.idle();
		assertTrue(info.isFinishing());
		// RESULT_FIRST_USER is the code that the info screen returns after a logout.
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(info).getResultCode());
		assertEquals("", ServerConfig.loginString);
		// The default "x" tells an empty loginstr apart from a missing one, so the key must still
		// exist, holding an empty string.
		assertEquals("", login(info).getString("loginstr", "x"));
		// Logged out, the same screen offers the login.
		menu = accountMenu();
		Shop.tapText(menu, "Account info");
		info = next(menu, UserInfoActivity.class);
		Shop.tapText(info, "Log in");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		next(info, LoginActivity.class);
		assertTrue(info.isFinishing());
	}
}
