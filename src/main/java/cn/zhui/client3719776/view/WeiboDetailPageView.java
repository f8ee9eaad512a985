/*
 * Shows a post's HTML above a list that switches between two tabs, each with its own TabAdapter,
 * page counter and trailing loading row. The constructor starts the HTML load on a background
 * thread, and showTab(1) starts the first tab's first page. Background work reaches the view's
 * private state through the static getters and setters, and gets back to the UI thread through the
 * shared handler, as showContent does.
 */
package cn.zhui.client3719776.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.ActionPage;
import unnamed.ContentShowInfo;
import unnamed.ListItem;
import unnamed.LoadHtmlRunnable;
import unnamed.LoadingDialog;
import unnamed.LoadingItem;
import unnamed.WeiboActionChoiceListener;
import unnamed.WeiboDetail;
import unnamed.WeiboDetailLoader;
import unnamed.WeiboRefreshCallback;

import java.util.ArrayList;

/**
 * A post (type 291): its HTML, and two lists under tabs, its replies and who likes it, each paged
 * by its last row.
 */
public class WeiboDetailPageView extends LinearLayout {
	/** A tab's rows: people and what they said, and last the row that loads more. */
	public class TabAdapter extends BaseAdapter {
		/**
		 * Holds LoadingItem and ListItem objects only; getView casts anything that is not a
		 * LoadingItem to ListItem, so any other type throws ClassCastException.
		 */
		public ArrayList items = new ArrayList();

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = new TextView(activity);
			row.setPadding(16, 16, 16, 16);
			Object item = items.get(position);
			if (item instanceof LoadingItem) {
				row.setText(((LoadingItem) item).text);
				row.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// The loading row appears only in the adapter on screen, so load() fetches
						// the next page of currentTab, the tab this row belongs to.
						load();
					}
				});
			} else
				row.setText(((ListItem) item).title);
			return row;
		}
	}

	private final BaseActivity activity;
	private final ActionItem actionItem;
	private final Handler handler = new Handler();
	private final LoadingDialog progressDialog;
	private final WebView webView;
	private final ListView listView;
	private final TabAdapter firstTabAdapter = new TabAdapter(), secondTabAdapter = new TabAdapter();
	private final Runnable loadTask = new LoadHtmlRunnable(this);
	private ContentShowInfo result;
	private WeiboDetail detailResult;
	private boolean loading;
	/**
	 * All three start at 1: tab 1 is shown first, and each tab's page counter begins at its first
	 * page.
	 */
	private int currentTab = 1, firstTabPage = 1, secondTabPage = 1;

	public WeiboDetailPageView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		this.actionItem = actionItem;
		setOrientation(VERTICAL);
		inflate(activity, R.layout.weibo_detail, this);
		webView = (WebView) findViewById(R.id.weibo_content);
		listView = (ListView) findViewById(R.id.weibo_list);
		progressDialog = LoadingDialog.create(activity);
		firstTabAdapter.items.add(new LoadingItem(activity.getString(R.string.weibo_more)));
		secondTabAdapter.items.add(new LoadingItem(activity.getString(R.string.weibo_more)));
		findViewById(R.id.weibo_tab_1).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showTab(1);
			}
		});
		findViewById(R.id.weibo_tab_2).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showTab(2);
			}
		});
		activity.screenRefresh = new WeiboRefreshCallback(this);
		// Two loads start here. This thread fetches the post's HTML, and showTab(1) finds only the
		// loading row in the first tab and starts that tab's first page.
		progressDialog.show();
		new Thread(loadTask).start();
		showTab(1);
	}

	/** The tab's list; the first time it is shown, its first page loads. */
	private void showTab(int tab) {
		currentTab = tab;
		TabAdapter adapter = tab == 1 ? firstTabAdapter : secondTabAdapter;
		listView.setAdapter(adapter);
		// This runs again on each switch because the two tabs' row counts differ, and the height
		// must match the adapter just set.
		setListViewHeightBasedOnChildren(listView);
		((TextView) findViewById(R.id.weibo_tab_1)).setTextColor(tab == 1 ? 0xFF1565C0 : 0xFF757575);
		((TextView) findViewById(R.id.weibo_tab_2)).setTextColor(tab == 2 ? 0xFF1565C0 : 0xFF757575);
		// Size 1 means only the loading row, so the first page loads on the first visit. A tab
		// that still holds just that row loads again on every visit.
		if (adapter.items.size() == 1)
			load();
	}

	/** The current tab's next page. */
	private void load() {
		progressDialog.show();
		new Thread(new WeiboDetailLoader(this)).start();
	}

	/** The list as tall as its rows, inside the page that scrolls. */
	public void setListViewHeightBasedOnChildren(ListView list) {
		int height = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// A measure spec of 0 is UNSPECIFIED with size 0, so each row reports its natural
			// height with no limit.
			row.measure(0, 0);
			// A divider is counted after every row, the last one included: three rows of 50 px
			// with a 2 px divider give 3 × 52 = 156 px.
			height += row.getMeasuredHeight() + list.getDividerHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		params.height = height;
		list.setLayoutParams(params);
	}

	/** The actions of a page the server refused, Retry unless it says not to, and Close. */
	public void showActionDialog(Context context, ActionPage page) {
		// The load's progress dialog closes first so it does not stay open behind the choices.
		progressDialog.dismiss();
		CharSequence[] items = page.choices(context);
		// The listener gets the same items array, which the index of a tap refers to, in the order
		// choices() built it.
		new AlertDialog.Builder(context).setTitle(page.message).setItems(items, new WeiboActionChoiceListener(this, page, context, items)).show();
	}

	/** The post's HTML, on the UI thread. */
	public static void showContent(final WeiboDetailPageView view, Context context, final String html) {
		// The handler was created on the thread that built the view, so a loader thread can call
		// this and the WebView is still touched only on that thread.
		view.handler.post(new Runnable() {
			public void run() {
				view.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			}
		});
	}

	public static void reload(WeiboDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		// Runs the same loadTask Runnable on a new thread, so only the post's HTML is fetched
		// again; the tabs' lists and page counters stay as they are.
		new Thread(view.loadTask).start();
	}

	public static BaseActivity getActivity(WeiboDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeiboDetailPageView view) {
		return view.actionItem;
	}

	/** The post, and the tab whose list is asked for, as request parameters. */
	public static String getWeiboId(WeiboDetailPageView view) {
		// Example: sourceId "42" while tab 2 is shown gives "WeiboID=42&Tab=2". The tab is read at
		// the moment of the call.
		return "WeiboID=" + view.actionItem.sourceId + "&Tab=" + view.currentTab;
	}

	public static Handler getHandler(WeiboDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(WeiboDetailPageView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(WeiboDetailPageView view) {
		return view.loadTask;
	}

	public static ListView getListView(WeiboDetailPageView view) {
		return view.listView;
	}

	public static int getCurrentTab(WeiboDetailPageView view) {
		return view.currentTab;
	}

	public static TabAdapter getFirstTabAdapter(WeiboDetailPageView view) {
		return view.firstTabAdapter;
	}

	public static TabAdapter getSecondTabAdapter(WeiboDetailPageView view) {
		return view.secondTabAdapter;
	}

	public static int getFirstTabPage(WeiboDetailPageView view) {
		return view.firstTabPage;
	}

	public static void setFirstTabPage(WeiboDetailPageView view, int page) {
		view.firstTabPage = page;
	}

	public static int getSecondTabPage(WeiboDetailPageView view) {
		return view.secondTabPage;
	}

	public static void setSecondTabPage(WeiboDetailPageView view, int page) {
		view.secondTabPage = page;
	}

	public static ContentShowInfo getResult(WeiboDetailPageView view) {
		return view.result;
	}

	public static void setResult(WeiboDetailPageView view, ContentShowInfo result) {
		view.result = result;
	}

	public static WeiboDetail getDetailResult(WeiboDetailPageView view) {
		return view.detailResult;
	}

	public static void setDetailResult(WeiboDetailPageView view, WeiboDetail result) {
		view.detailResult = result;
	}

	public static boolean isLoading(WeiboDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(WeiboDetailPageView view, boolean loading) {
		view.loading = loading;
	}
}
