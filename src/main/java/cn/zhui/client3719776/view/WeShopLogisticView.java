/*
 * Loads an order's tracking data as soon as the view is built. A loading dialog shows, and a
 * worker thread calls ApiClient.getLogisticInfo with the action's parameters. The result is posted
 * to uiHandler, which either shows the server message or builds one tab per package. It then
 * clicks the first tab, so the records load through the same LogisticItemClickListener a user tap
 * would use. The adapter, date format, stay-time view and the last year, month and day fields are
 * handed to that other code through the static accessors.
 */
package cn.zhui.client3719776.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.LogisticDialogDismissListener;
import unnamed.LogisticInfo;
import unnamed.LogisticItemClickListener;
import unnamed.LogisticListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The tracking of an order (type 245, "&OID=..."): a tab for each package, its records grouped by
 * day, newest first, and how long it has been on the way.
 */
public class WeShopLogisticView extends LinearLayout {
	private final BaseActivity activity;
	private final Handler uiHandler = new Handler();
	private final LoadingDialog loadingDialog;
	/**
	 * One shared instance; SimpleDateFormat is not thread-safe, so it should be used from one
	 * thread at a time.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final LinearLayout tabContainer;
	private final TextView stayTimeView;
	private final LogisticListAdapter adapter;
	/**
	 * All three start at 0 and change only through the setters.
	 */
	private int lastYear, lastMonth, lastDay;

	public WeShopLogisticView(BaseActivity activity, final ActionItem action) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.logistics, this);
		tabContainer = (LinearLayout) findViewById(R.id.logistic_tabs);
		stayTimeView = (TextView) findViewById(R.id.logistic_stay);
		// The adapter starts with an empty list; records are added after a tab is picked.
		adapter = new LogisticListAdapter(this, activity, new ArrayList());
		((ListView) findViewById(R.id.logistic_list)).setAdapter(adapter);
		loadingDialog = LoadingDialog.create(activity);
		// The dialog is shown before the thread starts so that it covers the whole fetch. It is
		// dismissed here only on the failure paths.
		loadingDialog.show();
		// The packages come with the first one's records; its tab then loads them.
		new Thread(new Runnable() {
			public void run() {
				try {
					final LogisticInfo info = ApiClient.getLogisticInfo(WeShopLogisticView.this.activity, action.actionParam);
					// Views are touched only from the posted runnable, on the handler's thread.
					uiHandler.post(new Runnable() {
						public void run() {
							// A failed header or an empty package list closes the dialog and shows
							// the server's message instead of tabs.
							if (!info.header.success || info.body.packages.isEmpty()) {
								loadingDialog.dismiss();
								showMessage(WeShopLogisticView.this, WeShopLogisticView.this.activity, info.header.message);
								return;
							}
							bindTabs(info.body.packages, tabContainer);
							// Child 0 exists because the package list was checked as non-empty.
							tabContainer.getChildAt(0).performClick();
						}
					});
				} catch (Exception e) {
					// When the fetch throws, the dialog is closed and no message is shown.
					e.printStackTrace();
					loadingDialog.dismiss();
				}
			}
		}).start();
	}

	/** A tab for each package, the picked one marked. */
	public void bindTabs(List items, ViewGroup container) {
		// Clearing first lets the method be called again without duplicating tabs.
		container.removeAllViews();
		for (Object each : items) {
			ActionItem item = (ActionItem) each;
			TextView tab = new TextView(activity);
			tab.setText(item.title);
			// The padding is in pixels, because setPadding takes pixel values.
			tab.setPadding(16, 16, 16, 16);
			// A selected package gets a blue background with white text, and the others get light
			// grey with dark text.
			tab.setBackgroundColor(item.selected ? 0xFF1565C0 : 0xFFEEEEEE);
			tab.setTextColor(item.selected ? 0xFFFFFFFF : 0xFF222222);
			// Each listener receives the whole package list along with its own item.
			tab.setOnClickListener(new LogisticItemClickListener(this, items, item));
			container.addView(tab);
		}
	}

	public static void showMessage(WeShopLogisticView view, Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.alert_dialog_ok, new LogisticDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopLogisticView view) {
		return view.uiHandler;
	}

	public static LoadingDialog getLoadingDialog(WeShopLogisticView view) {
		return view.loadingDialog;
	}

	public static SimpleDateFormat getDateFormat(WeShopLogisticView view) {
		return view.dateFormat;
	}

	public static LogisticListAdapter getAdapter(WeShopLogisticView view) {
		return view.adapter;
	}

	public static LinearLayout getTabContainer(WeShopLogisticView view) {
		return view.tabContainer;
	}

	public static TextView getStayTimeView(WeShopLogisticView view) {
		return view.stayTimeView;
	}

	public static int getLastYear(WeShopLogisticView view) {
		return view.lastYear;
	}

	public static void setLastYear(WeShopLogisticView view, int year) {
		view.lastYear = year;
	}

	public static int getLastMonth(WeShopLogisticView view) {
		return view.lastMonth;
	}

	public static void setLastMonth(WeShopLogisticView view, int month) {
		view.lastMonth = month;
	}

	public static int getLastDay(WeShopLogisticView view) {
		return view.lastDay;
	}

	public static void setLastDay(WeShopLogisticView view, int day) {
		view.lastDay = day;
	}
}
