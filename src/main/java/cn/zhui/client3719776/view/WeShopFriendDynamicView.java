/*
 * Shows a paged friend feed in an XListView. The constructor only inflates the layout; setData
 * must be called next, because it stores the activity and paging and creates the adapter, the
 * load-more hook and the refresh callback. Loads run on new threads through
 * FriendDynamicMoreLoader and FriendDynamicLoader. Those loaders reach the items, adapter, list,
 * paging and uiHandler through the static accessors. items is the same list object the adapter was
 * built over, so addItems appends to what the adapter shows.
 */
package cn.zhui.client3719776.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.XListView;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicLoader;
import unnamed.FriendDynamicMoreLoader;
import unnamed.FriendDynamicPage;
import unnamed.RefreshCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend feed (type 290, "FriendDynamicList"): posts with their pictures, likes and replies,
 * 20 a page, more at the list's end; the menu's Refresh loads it anew. A post opens its page.
 */
public class WeShopFriendDynamicView extends LinearLayout {
	/**
	 * Null until setData runs.
	 */
	private BaseActivity activity;
	/**
	 * Bound to the thread that builds the view, so loader threads can post results back to it.
	 */
	private final Handler uiHandler = new Handler();
	private final ArrayList items = new ArrayList();
	private FriendDynamicAdapter adapter;
	private final XListView refreshListView;
	private final TextView refreshingView;
	/**
	 * Copied from the server's paging in setData; afterwards they are changed through the static
	 * setters.
	 */
	private int pageIndex, pageCount;

	public WeShopFriendDynamicView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.friend_feed, this);
		refreshListView = (XListView) findViewById(R.id.friend_list);
		refreshingView = (TextView) findViewById(R.id.friend_refreshing);
	}

	/** Shows the first page; the list's end asks for the next, and Refresh for the first again. */
	public void setData(BaseActivity activity, FriendDynamicPage page) {
		this.activity = activity;
		pageIndex = page.paging.pageIndex;
		pageCount = page.paging.pageCount;
		// Page 2 of 2 gives true, and page 1 of 3 gives false.
		refreshListView.isLastPage = pageIndex >= pageCount;
		// Items are added before the adapter exists, so the first page is already in the list when
		// the adapter is set.
		addItems(this, page.items);
		adapter = new FriendDynamicAdapter(this, activity, items);
		refreshListView.setAdapter(adapter);
		refreshListView.setLoadMoreListener(new Runnable() {
			public void run() {
				// The index is raised before the loader thread starts, so it already names the
				// next page (1 becomes 2).
				pageIndex++;
				new Thread(new FriendDynamicMoreLoader(WeShopFriendDynamicView.this)).start();
			}
		});
		activity.screenRefresh = new RefreshCallback() {
			public void onRefresh() {
				// Shown here and hidden again only by stopRefreshing.
				refreshingView.setVisibility(VISIBLE);
				new Thread(new FriendDynamicLoader(WeShopFriendDynamicView.this)).start();
			}
		};
	}

	public static void addItems(WeShopFriendDynamicView view, List items) {
		// This appends without notifying the adapter, so the caller has to refresh the adapter
		// after adding.
		view.items.addAll(items);
	}

	public static void stopRefreshing(WeShopFriendDynamicView view) {
		view.refreshingView.setVisibility(GONE);
	}

	public static ArrayList getItems(WeShopFriendDynamicView view) {
		return view.items;
	}

	public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView view) {
		return view.adapter;
	}

	public static XListView getRefreshListView(WeShopFriendDynamicView view) {
		return view.refreshListView;
	}

	public static BaseActivity getActivity(WeShopFriendDynamicView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopFriendDynamicView view) {
		return view.uiHandler;
	}

	public static int getPageIndex(WeShopFriendDynamicView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopFriendDynamicView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getPageCount(WeShopFriendDynamicView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopFriendDynamicView view, int pageCount) {
		view.pageCount = pageCount;
	}
}
