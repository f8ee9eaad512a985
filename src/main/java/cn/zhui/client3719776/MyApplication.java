package cn.zhui.client3719776;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.BMapManager;
import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieSyncManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.GeneralErrorListener;
import unnamed.ServerConfig;

import java.util.ArrayList;

/**
 * The application: state that every screen shares, the list of open activities and the one in
 * front.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
	/**
	 * Set in onCreate, before any activity is created.
	 */
	public static MyApplication instance;
	/** The activity in front, for dialogs that need an activity context. */
	public static Context currentContext;
	public static String firstLinkUrl = "";
	public static String secondLinkUrl = "";
	public static IWXAPI wxApi;
	public static int cartCount;
	public static boolean commentsDisabled;
	/** Cleared when a service the app relies on reports that it cannot work. */
	public boolean ready = true;
	/** Set while an action is being opened, so that a second tap does not open it twice. */
	boolean busy;
	/**
	 * Open activities in the order they were created; each one is removed when it is destroyed.
	 */
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Until the first activity resumes, this is the application itself, which cannot host
		// dialogs.
		currentContext = this;
		registerActivityLifecycleCallbacks(this);
		// The login that a login or registration stored stays in force after a restart.
		ServerConfig.loginString = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
		// The web views' clients sync their cookies through it.
		CookieSyncManager.createInstance(this);
		wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), false);
		// The map SDK is set up once for the whole app; its errors go to GeneralErrorListener.
		new BMapManager(this).init(new GeneralErrorListener());
	}

	public static void setBusy(MyApplication application, boolean busy) {
		application.busy = busy;
	}

	public static boolean isBusy(MyApplication application) {
		return application.busy;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activities.add(activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Only a resume changes it, so it always holds the last activity that resumed, even after
		// that activity pauses or is destroyed.
		currentContext = activity;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	/** Finishes every open activity, which ends the app. */
	public void finishAll() {
		// The loop runs over a copy so that removals made while finishing cannot break the
		// iteration; clear() then empties the list at once, and later destroy callbacks find
		// nothing left to remove.
		for (Activity activity : new ArrayList<Activity>(activities))
			activity.finish();
		activities.clear();
	}
}
