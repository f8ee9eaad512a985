/*
 * Shows the user's orders in a paged list. The constructor inflates the layout, wires the home
 * button and the header title and registers the result listener on the activity, but it starts no
 * load itself. A loaded page comes in through showOrders(OrderData), which stores it and posts the
 * list update to the UI handler. Outside helpers read and write the page number, loading flag,
 * adapter and last first visible item through the static accessors.
 */
package cn.zhui.client3719776.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActivityResultListener;
import unnamed.MainActivityClickListener;
import unnamed.MyOrderResultListener;
import unnamed.OrderData;
import unnamed.OrderListAdapter;
import unnamed.OrderListLoader;
import unnamed.OrderListUpdater;
import unnamed.OrderScrollListener;
import unnamed.ScrollEndListener;

import java.util.ArrayList;

/**
 * My orders (type 232, "OrderList" with the first page): 20 orders a page, the next page at the
 * list's end; it reloads when a screen that an order's action opened returns 60235.
 */
public class WeShopMyOrderView extends RelativeLayout {
	private final BaseActivity activity;
	/**
	 * Bound to the looper of the thread that builds the view, so a page delivered from any thread
	 * is drawn on that thread.
	 */
	private final Handler uiHandler = new Handler();
	private final ListView listView;
	private final View footerView;
	private final ArrayList orders = new ArrayList();
	private final Runnable loadTask = new OrderListLoader(this);
	private final ScrollEndListener commentCallback = new OrderScrollListener(this);
	/**
	 * Kept in a field as well as on the activity, so getActionCallback returns the very instance
	 * that was registered.
	 */
	private final ActivityResultListener actionCallback = new MyOrderResultListener(this);
	private OrderListAdapter orderAdapter;
	private OrderData orderResult;
	/**
	 * The page to ask for next; incrementPage and setPage move it.
	 */
	private int page = 1;
	private boolean loading;
	/**
	 * -1 means no position recorded yet, since list positions start at 0.
	 */
	private int lastFirstVisibleItem = -1;

	public WeShopMyOrderView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.my_orders, this);
		listView = (ListView) findViewById(R.id.order_list);
		footerView = findViewById(R.id.order_loading);
		findViewById(R.id.order_home).setOnClickListener(new MainActivityClickListener(this));
		activity.setHeaderTitle(activity.getString(R.string.order_title), null);
		// Replaces the activity's previous result listener.
		activity.resultListener = actionCallback;
	}

	/** Shows the page that was loaded. */
	public void showOrders(OrderData data) {
		// Stored before the post, so the update reads this page; a second call before the update
		// runs replaces it, and both posts then show the second page.
		orderResult = data;
		showOrders(this);
	}

	/** Puts the loaded page on the list, on the UI thread. */
	public static void showOrders(WeShopMyOrderView view) {
		// Posts whatever orderResult holds when the update runs, not a copy taken now.
		view.uiHandler.post(new OrderListUpdater(view));
	}

	public static void showMessage(WeShopMyOrderView view, Activity activity, String message) {
		// No listener on the button, so OK only closes the dialog.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.alert_dialog_ok, null).show();
	}

	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopMyOrderView view) {
		return view.uiHandler;
	}

	public static ListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	public static View getFooterView(WeShopMyOrderView view) {
		return view.footerView;
	}

	public static ArrayList getOrders(WeShopMyOrderView view) {
		return view.orders;
	}

	public static Runnable getLoadTask(WeShopMyOrderView view) {
		return view.loadTask;
	}

	public static ScrollEndListener getCommentCallback(WeShopMyOrderView view) {
		return view.commentCallback;
	}

	public static ActivityResultListener getActionCallback(WeShopMyOrderView view) {
		return view.actionCallback;
	}

	public static OrderListAdapter getOrderAdapter(WeShopMyOrderView view) {
		return view.orderAdapter;
	}

	public static void setOrderAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
		view.orderAdapter = adapter;
	}

	public static OrderData getOrderResult(WeShopMyOrderView view) {
		return view.orderResult;
	}

	public static void setOrderResult(WeShopMyOrderView view, OrderData result) {
		view.orderResult = result;
	}

	public static int getPageIndex(WeShopMyOrderView view) {
		return view.page;
	}

	public static void setPage(WeShopMyOrderView view, int page) {
		view.page = page;
	}

	public static void incrementPage(WeShopMyOrderView view) {
		view.page++;
	}

	public static int getPageCount(WeShopMyOrderView view) {
		// Read from the stored page and not kept apart, so it needs a page: before showOrders or
		// setOrderResult stores one, orderResult is null.
		return view.orderResult.pageCount;
	}

	public static boolean isLoading(WeShopMyOrderView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMyOrderView view, boolean loading) {
		view.loading = loading;
	}

	public static int getLastFirstVisibleItem(WeShopMyOrderView view) {
		return view.lastFirstVisibleItem;
	}

	public static void setLastFirstVisibleItem(WeShopMyOrderView view, int item) {
		view.lastFirstVisibleItem = item;
	}
}
