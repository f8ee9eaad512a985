/*
 * Shows a paged list in an XListView. Every load runs the shared MListViewLoadTask on a new
 * thread, with pageIndex choosing the page. finishLoading posts MListViewUpdateTask to the UI
 * thread to show what was loaded. Loading more increments pageIndex first, while refreshItems
 * resets it to 1. The result, adapter, items and pageCount are kept here but written by those
 * tasks through the static setters. The activity's refresh is routed here by posting
 * MListViewRefreshTaskA.
 */
package cn.zhui.client3719776.view;

import android.os.Handler;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.XListView;
import unnamed.ActionItem;
import unnamed.ItemListResult;
import unnamed.MListAdapter;
import unnamed.MListViewLoadTask;
import unnamed.MListViewRefreshTaskA;
import unnamed.MListViewUpdateTask;
import unnamed.RefreshCallback;
import unnamed.ScrollEndListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An image list, 20 entries a page: the end of the list or its footer loads the next page, a tap
 * runs the entry's action, and the menu's Refresh loads the first page again.
 */
public class MListView extends RelativeLayout {
	private final BaseActivity activity;
	private final ActionItem params;
	private final Handler handler = new Handler();
	private final XListView listView;
	private final MListViewLoadTask loadTask = new MListViewLoadTask(this);
	private ItemListResult result;
	private MListAdapter adapter;
	/**
	 * Starts empty, and can be replaced as a whole through setItems.
	 */
	private List items = new ArrayList();
	private int pageIndex = 1;
	/**
	 * Stays 0 until a task sets it through setPageCount.
	 */
	private int pageCount;

	/** At the end of the list, the footer's load. */
	private final ScrollEndListener callback = new ScrollEndListener() {
		@Override
		public void onScrollEnd(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// For example, with the first visible item at 10, 8 items visible and 18 in total, 18
			// >= 18 asks for more; an empty list never does.
			if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount)
				listView.loadMore();
		}
	};

	public MListView(BaseActivity activity, ActionItem params) {
		super(activity);
		this.activity = activity;
		this.params = params;
		inflate(activity, R.layout.mlist, this);
		listView = (XListView) findViewById(R.id.mlist_list);
		listView.setLoadMoreListener(new Runnable() {
			@Override
			public void run() {
				// The index is raised before the thread starts, so the task reads the new page
				// number.
				pageIndex++;
				new Thread(loadTask).start();
			}
		});
		// This replaces whatever refresh handler the activity held before, so its refresh reaches
		// this list.
		activity.screenRefresh = new RefreshCallback() {
			@Override
			public void onRefresh() {
				handler.post(new MListViewRefreshTaskA(MListView.this));
			}
		};
		// The first page loads as soon as the view is built.
		refreshItems(this);
	}

	/** Loads the first page again. */
	public static void refreshItems(MListView view) {
		// Set before the thread starts, so the task loads page 1.
		view.pageIndex = 1;
		new Thread(view.loadTask).start();
	}

	/** Shows the loaded page, on the UI thread. */
	public static void finishLoading(MListView view) {
		view.handler.post(new MListViewUpdateTask(view));
	}

	public static BaseActivity getActivity(MListView view) {
		return view.activity;
	}

	public static ActionItem getParams(MListView view) {
		return view.params;
	}

	public static ScrollEndListener getCallback(MListView view) {
		return view.callback;
	}

	public static XListView getListView(MListView view) {
		return view.listView;
	}

	public static Handler getHandler(MListView view) {
		return view.handler;
	}

	public static ItemListResult getResult(MListView view) {
		return view.result;
	}

	public static void setResult(MListView view, ItemListResult result) {
		view.result = result;
	}

	public static MListAdapter getAdapter(MListView view) {
		return view.adapter;
	}

	public static void setListAdapter(MListView view, MListAdapter adapter) {
		view.adapter = adapter;
	}

	public static List getItems(MListView view) {
		return view.items;
	}

	public static void setItems(MListView view, List items) {
		view.items = items;
	}

	public static int getPageIndex(MListView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(MListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getPageCount(MListView view) {
		return view.pageCount;
	}

	public static void setPageCount(MListView view, int pageCount) {
		view.pageCount = pageCount;
	}
}
