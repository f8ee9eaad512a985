/*
 * Launcher activity that puts a ListView into BaseActivity's container and loads the home at once.
 * onRefresh requests the Home page on an AsyncTask and hands the parsed HomeConfig to show on the
 * UI thread. show either reports an error or stores the config and title, the two link URLs in
 * MyApplication and the static menu list. It then rebuilds the menu and fills the list. Back asks
 * for confirmation, and Yes closes every activity through MyApplication.
 */
package cn.zhui.client3719776;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import unnamed.ActionListHolder;
import unnamed.ActionRouter;
import unnamed.HomeConfig;
import unnamed.HttpClient;
import unnamed.ServerConfig;

import java.util.ArrayList;

/**
 * The launcher: loads the app's home from the server and lists its entries. Back asks before the
 * app ends.
 */
public class main extends BaseActivity implements DialogInterface.OnClickListener {
	/** The server's menu entries, which every screen's menu shows after the fixed ones. */
	public static ArrayList menus = new ArrayList();
	/**
	 * Null until a load succeeds, and kept unchanged when a later load fails.
	 */
	private HomeConfig config;
	private ListView homeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		homeList = new ListView(this);
		container.addView(homeList, fill());
		onRefresh();
	}

	public static HomeConfig getConfig(main activity) {
		return activity.config;
	}

	/** Loads the home again. */
	@Override
	public void onRefresh() {
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object[] params) {
				try {
					// The URL is the server base plus "/app/Home.", the page suffix and the common
					// query parameters. Any exception during the request or parsing yields null,
					// which show reports as a load error.
					return new HomeConfig(HttpClient.request(main.this, ServerConfig.getBaseUrl(main.this, "") + "/app/Home."
							+ ServerConfig.pageSuffix + "?" + ServerConfig.getCommonParams(main.this), 0, false, true));
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				// Runs on the UI thread, so show may touch views.
				show((HomeConfig) result);
			}
		}.execute();
	}

	private void show(HomeConfig home) {
		// Three outcomes: no answer at all, a failed status with the server's message, or success.
		if (home == null) {
			ActionRouter.showError(this, getString(R.string.load_error), null);
		} else if (!home.status.success) {
			ActionRouter.showError(this, home.status.message, home.status);
		} else {
			config = home;
			setHeaderTitle(home.title, null);
			// These static fields are shared with every other screen of the app.
			MyApplication.firstLinkUrl = home.firstLinkUrl;
			MyApplication.secondLinkUrl = home.secondLinkUrl;
			// Replaced before buildMenu so the rebuilt menu includes the new entries.
			menus = home.menus;
			buildMenu();
			homeList.setAdapter(new ActionListHolder(this, home.items));
		}
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setIcon(R.drawable.dialog_alert).setTitle(R.string.dialog_title).setMessage(R.string.exit_message)
				.setPositiveButton(R.string.dialog_yes, this).setNegativeButton(R.string.dialog_no, null).show();
	}

	/** OK on the exit question ends the app. */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// `which` is not checked because only the Yes button has this listener; No passes null.
		MyApplication.instance.finishAll();
	}
}
