/*
 * Exercises the local settings screen and the CheckNewService poller under Robolectric, with the
 * server started and stopped around each test by ServerTest. Each setting is changed through its
 * preference's own change listener, and the result is read from the preference's summary, from the
 * default preferences file and from the services the activity started or stopped. The poller tests
 * first log in and seed StubServer.data or the preferences, then start the service and wait for a
 * notification, a dialog or a started activity.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import cn.zhui.client3719776.CheckNewService;
import cn.zhui.client3719776.LocalSettingsActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.AlertDialogActivity;
import cn.zhui.client3719776.main;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTest {
	/**
	 * Reads the file that Android's default preferences use, named after the package plus
	 * _preferences, so values written here are the ones the app reads and the reverse.
	 */
	private static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3719776_preferences", Context.MODE_PRIVATE);
	}

	/** What the preference does when the user picks the value. */
	private static void change(android.preference.Preference preference, Object value) {
		// Calling the listener directly skips the click handling, so the listener alone must both
		// store the value and update the summary, as the following asserts check.
		preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
	}

	private static String service(Intent intent) {
		// Services are told apart by their component's class name, compared with
		// CheckNewService's.
		return intent.getComponent().getClassName();
	}

	@Test
	public void eachSettingIsKeptAndShownAndTheBackgroundOneStartsAndStopsThePoller() {
		LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		CheckBoxPreference background = (CheckBoxPreference) settings.findPreference("bgnotification");
		assertEquals("Off", background.getSummary());
		change(background, true);
		assertEquals("On", background.getSummary());
		assertTrue(preferences().getBoolean("bgnotification", false));
		// Turning background checks on must start the poller; started and stopped services are
		// read from separate queues, and each read consumes one intent.
		assertEquals(CheckNewService.class.getName(), service(shadowOf(settings).getNextStartedService()));
		change(background, false);
		assertEquals(CheckNewService.class.getName(), service(shadowOf(settings).getNextStoppedService()));
		CheckBoxPreference vibrate = (CheckBoxPreference) settings.findPreference("vibrate");
		change(vibrate, true);
		assertEquals("On", vibrate.getSummary());
		ListPreference start = (ListPreference) settings.findPreference("starttime");
		change(start, "22");
		assertEquals("22 o'clock", start.getSummary());
		assertEquals("22", preferences().getString("starttime", null));
		ListPreference interval = (ListPreference) settings.findPreference("interval");
		assertEquals("Every 5 minutes, until one is chosen", interval.getSummary());
		change(interval, "60");
		assertEquals("Every minute", interval.getSummary());
		assertEquals("60", preferences().getString("interval", null));
		// The poller restarts with the new interval.
		assertEquals(CheckNewService.class.getName(), service(shadowOf(settings).getNextStoppedService()));
		assertEquals(CheckNewService.class.getName(), service(shadowOf(settings).getNextStartedService()));
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void thePollerTellsOfUnreadMessagesVibratingWhenSet() throws Exception {
		Shop.logIn("lin", "oolong");
		// commit writes at once, so the service created next already sees vibration as on.
		preferences().edit().putBoolean("vibrate", true).commit();
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		// Waits for exactly one notification rather than checking right after startCommand, then
		// reads its text.
		Shop.waitFor(() -> shadowOf(notifications()).getAllNotifications().size() == 1);
		Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("2 new messages", shadowOf(notification).getContentText());
		// With vibration on, the notification goes to the messages_vibrate channel.
		assertEquals("messages_vibrate", notification.getChannelId());
	}

	@Test
	public void inTheQuietHoursThePollerTellsNothingButTheServersNoticeShows() throws Exception {
		Shop.logIn("lin", "oolong");
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Quiet hours run from the current hour to the next, wrapped with % 24 so that at hour 23
		// they end at 0; the poller thus runs inside them.
		preferences().edit().putString("starttime", String.valueOf(hour)).putString("endtime", String.valueOf((hour + 1) % 24)).commit();
		StubServer.data.put("notice", new JSONObject().put("Message", "Tea tasting on Saturday"));
		Robolectric.buildActivity(main.class).setup();
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		// The server's notice still arrives as a dialog, while the empty notification list
		// confirms the poller stayed silent.
		AlertDialog notice = Shop.alertAfter(null);
		assertEquals("Tea tasting on Saturday", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
		assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
	}

	@Test
	public void aNoticeWithAnActionOpensItsScreenWhoseButtonRunsIt() throws Exception {
		Shop.logIn("lin", "oolong");
		StubServer.data.put("notice", new JSONObject().put("Message", "See what your friends drink")
				.put("Actions", new JSONArray().put(new JSONObject().put("Title", "Friends").put("Type", 290))));
		main home = Robolectric.buildActivity(main.class).setup().get();
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		// A notice with actions opens as its own activity, started for a result from the home; the
		// test rebuilds that activity from the captured intent.
		Shop.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
		Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
		AlertDialogActivity notice = Robolectric.buildActivity(AlertDialogActivity.class, started).setup().get();
		assertEquals("See what your friends drink", ((TextView) notice.findViewById(R.id.alert_message)).getText().toString());
		Shop.nextAction();
		notice.findViewById(R.id.alert_action).performClick();
		Shop.waitFor(() -> {
			// Reads started activities one by one until one carries the extra; others started
			// meanwhile are consumed and skipped.
			Intent next = shadowOf(notice).getNextStartedActivity();
			return next != null && next.hasExtra("FriendDynamicList");
		});
	}
}
