package cn.zhui.client3719776.view;

import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.ActionPage;
import unnamed.ListLoadRunnable;
import unnamed.ListRefreshCallback;
import unnamed.ListScrollListener;
import unnamed.ListUpdateRunnable;
import unnamed.PageResult;
import unnamed.ScrollEndListener;

import java.util.ArrayList;

/**
 * A full list: the entries of the action's list, or its groups, a page at a time; the end of the
 * list loads the next page. A page that fails shows its message as the list's one row.
 */
public class CListFullView extends RelativeLayout {
	private final BaseActivity activity;
	private final ActionItem source;
	private final Handler handler = new Handler();
	private final ListView listView;
	private final TextView loadingView;
	private final ListScrollListener scrollListener = new ListScrollListener(this);
	private final ListLoadRunnable loadTask = new ListLoadRunnable(this);
	private final ArrayList dataList = new ArrayList();
	private final ArrayList itemList = new ArrayList();
	private PageResult result;
	private ActionPage actionPage;
	/**
	 * Pages count from 1.
	 */
	private int page = 1;
	/**
	 * -1 means no position is kept yet.
	 */
	private int lastPosition = -1;
	private boolean loading, resetting, hasMore, loadFlag = true;

	public CListFullView(BaseActivity activity, ActionItem source) {
		super(activity);
		this.activity = activity;
		this.source = source;
		inflate(activity, R.layout.clist_full, this);
		listView = (ListView) findViewById(R.id.clist_list);
		loadingView = (TextView) findViewById(R.id.clist_loading);
		// The activity's refresh now reaches this list, in place of any earlier callback.
		activity.screenRefresh = new ListRefreshCallback(this);
		// The first page loads while the view is built.
		loadMore(this);
	}

	/** Shows the entries of one group, from the first page. */
	public static void showGroup(CListFullView view, String id) {
		// The group id is set on the action item itself, so every later page of this list asks for
		// the same group.
		view.source.filterId = id;
		// Paging starts again at page 1, with no kept position, and resetting marks the next rows
		// as the start of a fresh list.
		view.page = 1;
		view.lastPosition = -1;
		view.resetting = true;
		loadMore(view);
	}

	/** Loads the page that is due: the next one, or again the one that failed. */
	public static void loadMore(CListFullView view) {
		view.loadingView.setVisibility(View.VISIBLE);
		// The load runs off the UI thread; each call starts a new thread on the same task.
		new Thread(view.loadTask).start();
	}

	/** The next load is for the next page. */
	public static void prepareLoad(CListFullView view) {
		view.page++;
	}

	/** Shows the loaded page, on the UI thread. */
	public static void showResult(CListFullView view) {
		// The handler belongs to the thread that built the view, so the update runs there and not
		// on the loading thread.
		view.handler.post(new ListUpdateRunnable(view));
	}

	/** Redraws the rows. */
	public static void refreshList(CListFullView view) {
		// The reset is over once the rows are redrawn.
		view.resetting = false;
		// Before the first page the list may have no BaseAdapter; then nothing is redrawn.
		if (view.listView.getAdapter() instanceof BaseAdapter)
			((BaseAdapter) view.listView.getAdapter()).notifyDataSetChanged();
	}

	/** Keeps the page that failed, whose message the list shows. */
	public void setActionPage(ActionPage page) {
		this.actionPage = page;
		// A failed page still ends the loading, so the loading text is hidden.
		loadingView.setVisibility(View.GONE);
	}

	public static BaseActivity getContext(CListFullView view) {
		return view.activity;
	}

	public static ActionItem getApiPath(CListFullView view) {
		return view.source;
	}

	/** No extra parameters: a full list has no sorts. */
	public static String getApiExtras(CListFullView view) {
		return "";
	}

	public static int getAdapterConfig(CListFullView view) {
		return R.layout.home_item;
	}

	public static ScrollEndListener getScrollListener(CListFullView view) {
		return view.scrollListener;
	}

	public static ListView getListView(CListFullView view) {
		return view.listView;
	}

	public static TextView getLoadingView(CListFullView view) {
		return view.loadingView;
	}

	public static Handler getHandler(CListFullView view) {
		return view.handler;
	}

	public static ListLoadRunnable getLoadTask(CListFullView view) {
		return view.loadTask;
	}

	public static ArrayList getDataList(CListFullView view) {
		return view.dataList;
	}

	public static ArrayList getItemList(CListFullView view) {
		return view.itemList;
	}

	public static PageResult getResult(CListFullView view) {
		return view.result;
	}

	public static void setResult(CListFullView view, PageResult result) {
		view.result = result;
	}

	public static int getPage(CListFullView view) {
		return view.page;
	}

	public static int getPageCount(CListFullView view) {
		// With no page loaded yet the list counts as having zero pages.
		return view.result == null ? 0 : view.result.paging.pageCount;
	}

	public static int getLastPosition(CListFullView view) {
		return view.lastPosition;
	}

	public static void setLastPosition(CListFullView view, int position) {
		view.lastPosition = position;
	}

	public static boolean isLoading(CListFullView view) {
		return view.loading;
	}

	public static void setLoading(CListFullView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isResetting(CListFullView view) {
		return view.resetting;
	}

	public static void setHasMore(CListFullView view, boolean hasMore) {
		view.hasMore = hasMore;
	}

	public static void setLoadFlag(CListFullView view, boolean loadFlag) {
		view.loadFlag = loadFlag;
	}
}
