/*
 * Runs a repeating poll on a handler. Each tick starts a background thread for check and schedules
 * the next tick after the configured interval. check skips when no login string is set. It asks
 * the server for a count and posts a notification unless the current hour is quiet. The schedule
 * lasts until onDestroy, and a new start command restarts it from now.
 */
package cn.zhui.client3719776;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import unnamed.ActivityContainer;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.ServerConfig;

import java.util.Calendar;

/**
 * Asks the server for new messages at the set interval ("interval", seconds) while a user is
 * logged in, and tells of them in a notification, vibrating when "vibrate" is on, except in the
 * quiet hours ("starttime" to "endtime"). A notice that the server adds shows on the open screen.
 */
public class CheckNewService extends Service {
	private final Handler handler = new Handler();
	private SharedPreferences preferences;
	private final Runnable poll = new Runnable() {
		public void run() {
			new Thread(new Runnable() {
				public void run() {
					check();
				}
			}).start();
			// Scheduled right after the thread starts, without waiting for the check, so a slow
			// request does not delay the next tick. The default "300" gives 300 * 1000 = 300000
			// ms.
			handler.postDelayed(this, Integer.parseInt(preferences.getString("interval", "300")) * 1000L);
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		preferences = getSharedPreferences("cn.zhui.client3719776_preferences", MODE_PRIVATE);
		// Removing first keeps repeated start commands from running two polls side by side.
		handler.removeCallbacks(poll);
		handler.post(poll);
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(poll);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void check() {
		// An empty login string means no user is logged in, so no request is made.
		if (ServerConfig.loginString.length() == 0)
			return;
		try {
			ApiResult result = ApiClient.checkNew(this);
			if (result.newCount > 0 && !isQuiet())
				notifyOf(result.newCount);
			if (result.status.message.length() > 0 && MyApplication.currentContext instanceof Activity)
				new ActivityContainer((Activity) MyApplication.currentContext).showAlert(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** True within the quiet hours; they may run past midnight, e.g. from 22 to 7. */
	private boolean isQuiet() {
		String start = preferences.getString("starttime", null), end = preferences.getString("endtime", null);
		if (start == null || end == null)
			return false;
		// With from 8 and to 18, hours 8 to 17 are quiet. With 22 and 7, hours 22, 23 and 0 to 6
		// are quiet. Equal values make no hour quiet.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY), from = Integer.parseInt(start), to = Integer.parseInt(end);
		return from <= to ? hour >= from && hour < to : hour >= from || hour < to;
	}

	private void notifyOf(int count) {
		boolean vibrate = preferences.getBoolean("vibrate", false);
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// A channel's vibration is fixed once it is created, so each setting gets its own
			// channel id.
			String channel = vibrate ? "messages_vibrate" : "messages";
			NotificationChannel messages = new NotificationChannel(channel, getString(R.string.settings_bgnotification), NotificationManager.IMPORTANCE_DEFAULT);
			messages.enableVibration(vibrate);
			manager.createNotificationChannel(messages);
			builder = new Notification.Builder(this, channel);
		} else
			builder = new Notification.Builder(this).setDefaults(vibrate ? Notification.DEFAULT_VIBRATE : 0);
		Intent open = new Intent(this, main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The same id 1 each time, so a newer notice replaces the one still shown.
		manager.notify(1, builder.setSmallIcon(R.drawable.icon).setContentTitle(getString(R.string.app_name))
				.setContentText(getString(R.string.new_messages, count)).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE)).build());
	}
}
