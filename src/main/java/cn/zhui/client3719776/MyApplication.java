package cn.zhui.client3719776;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.webkit.CookieSyncManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ServerConfig;

import java.util.ArrayList;

/**
 * The application: state that every screen shares, and the list of open activities.
 */
public class MyApplication extends Application {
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
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		currentContext = this;
		// The login that a login or registration stored stays in force after a restart.
		ServerConfig.loginString = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
		// The web views' clients sync their cookies through it.
		CookieSyncManager.createInstance(this);
		wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), false);
	}

	public static void setBusy(MyApplication application, boolean busy) {
		application.busy = busy;
	}

	public static boolean isBusy(MyApplication application) {
		return application.busy;
	}

	void addActivity(Activity activity) {
		activities.add(activity);
	}

	void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes every open activity, which ends the app. */
	public void finishAll() {
		for (Activity activity : new ArrayList<Activity>(activities))
			activity.finish();
		activities.clear();
	}
}
