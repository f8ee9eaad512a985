/*
 * Lists nearby shops with a search box and a district filter. bindData stores the activity, the
 * request and the first ShopListResponse, chooses the districts, builds the district popup and
 * attaches the listeners, then runs AroundShopsUpdater at once. postShopsLoaded queues the same
 * updater on the handler for loads that finish elsewhere. Paging lives in shared fields: page,
 * pageCount, loading and lastVisibleItem are read and written by the loader, updater and scroll
 * helpers through the static accessors, and pageFailed rolls page back after a failed load.
 */
package cn.zhui.client3719776.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.AreaAdapter;
import unnamed.AreaClickListener;
import unnamed.AroundDialogDismissListener;
import unnamed.AroundHintClickListener;
import unnamed.AroundScrollListener;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopClickListener;
import unnamed.AroundShopsLoader;
import unnamed.AroundShopsUpdater;
import unnamed.CityItem;
import unnamed.ScrollEndListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopListResponse;

import java.util.ArrayList;

/**
 * The nearby shops ("ShopList"): a search box, the district with its popup of districts, and the
 * shops, ten a page, the next page at the list's end. A shop opens its detail.
 */
public class WeShopAroundView extends RelativeLayout {
	/** Hears the list's scrolling: its state while it moves, and where it stands when it stops. */
	public class ShopScrollListener implements ScrollEndListener, AbsListView.OnScrollListener {
		/**
		 * The scroll-end handler receives the whole view, not just this listener.
		 */
		private final AroundScrollListener callback = new AroundScrollListener(WeShopAroundView.this);
		/**
		 * Last state reported by the list; it starts at 0, which is SCROLL_STATE_IDLE.
		 */
		private int scrollState;

		public int getScrollState() {
			return scrollState;
		}

		public void onScrollStateChanged(AbsListView list, int state) {
			scrollState = state;
			// Whenever the new state is not idle, this passes the first visible position, the
			// child view count and the item count to onScrollEnd. The change to idle triggers
			// nothing.
			if (state != SCROLL_STATE_IDLE)
				onScrollEnd(list.getFirstVisiblePosition(), list.getChildCount(), list.getCount());
		}

		/**
		 * Positions during motion are not used; only state changes reach the callback.
		 */
		public void onScroll(AbsListView list, int first, int visible, int total) {
		}

		public void onScrollEnd(int first, int visible, int total) {
			callback.onScrollEnd(first, visible, total);
		}
	}

	/**
	 * Being static, one popup is shared by every instance; each bindData replaces it, and
	 * getAreaPopup reads it without a view.
	 */
	private static PopupWindow areaPopup;
	public InputMethodManager inputManager;
	private final Handler handler = new Handler();
	private final EditText searchInput;
	private final View searchIcon;
	private final TextView areaLabel;
	private final ListView shopListView;
	private final ShopScrollListener scrollListener = new ShopScrollListener();
	/**
	 * One loader Runnable, handed out by getLoadTask for every page request.
	 */
	private final Runnable loadTask = new AroundShopsLoader(this);
	/**
	 * Every shop shown so far; bindData adds the first page's shops to it.
	 */
	private final ArrayList shops = new ArrayList();
	private ArrayList areas;
	private BaseActivity activity;
	private ActionItem request;
	private ShopListResponse shopResult;
	private AroundShopAdapter shopAdapter;
	private CityItem selectedArea;
	/**
	 * An empty keyword starts the search unfiltered.
	 */
	private String keyword = "";
	/**
	 * These all start at 0 before bindData.
	 */
	private int page, pageCount, lastVisibleItem;
	private boolean loading, refreshing;

	public WeShopAroundView(Context context) {
		super(context);
		inflate(context, R.layout.around, this);
		searchInput = (EditText) findViewById(R.id.around_search);
		searchIcon = findViewById(R.id.around_search_icon);
		areaLabel = (TextView) findViewById(R.id.around_area);
		shopListView = (ListView) findViewById(R.id.around_list);
		inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** Shows the first page; without districts of its own the list takes the server's. */
	public void bindData(BaseActivity activity, ArrayList districts, ActionItem action, ShopListResponse response) {
		this.activity = activity;
		this.request = action;
		// With no districts passed in, the server's list fills the popup and no district is
		// chosen, so the label shows the all-areas string. Otherwise the first district passed in
		// is selected.
		this.areas = districts.isEmpty() ? response.districts : districts;
		this.selectedArea = districts.isEmpty() ? null : (CityItem) districts.get(0);
		areaLabel.setText(selectedArea == null ? activity.getString(R.string.around_all_areas) : selectedArea.name);
		searchInput.setOnClickListener(new AroundHintClickListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		ListView areaList = new ListView(activity);
		areaList.setAdapter(new AreaAdapter(this, activity, areas));
		areaList.setOnItemClickListener(new AreaClickListener(this));
		// A focusable popup sized to its list's content, shown below the label on each tap.
		areaPopup = new PopupWindow(areaList, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		areaLabel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				areaPopup.showAsDropDown(areaLabel);
			}
		});
		shopListView.setOnItemClickListener(new AroundShopClickListener(this));
		shopResult = response;
		// The first page is appended to whatever the list already holds.
		shops.addAll(response.shops);
		// Runs on the calling thread right away, unlike postShopsLoaded, which queues the same
		// updater on the handler.
		new AroundShopsUpdater(this).run();
	}

	public static void postShopsLoaded(WeShopAroundView view) {
		// Lets a load that ends on another thread have the updater run later on the handler's
		// thread.
		view.handler.post(new AroundShopsUpdater(view));
	}

	public static Handler getHandler(WeShopAroundView view) {
		return view.handler;
	}

	/** A page that did not come: the list's end asks for it again. */
	public static void pageFailed(WeShopAroundView view) {
		// Clears the busy flag so a later scroll end can ask again. If page 3 fails, page goes
		// back to 2 and the next request asks for 3 again; pages 1 and below are left alone.
		view.loading = false;
		if (view.page > 1)
			view.page--;
		// Reset to -1, a value no list position takes.
		view.lastVisibleItem = -1;
	}

	/** The server's message, in place of the page it could not give. */
	public static void showMessage(WeShopAroundView view, BaseActivity activity, String message) {
		// The OK button hands dismissal to AroundDialogDismissListener, which receives this view.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.alert_dialog_ok, new AroundDialogDismissListener(view)).show();
	}

	public static void nextPage(WeShopAroundView view) {
		// Advances the page before a load; pageFailed undoes the step.
		view.page++;
	}

	public static PopupWindow getAreaPopup() {
		return areaPopup;
	}

	public static BaseActivity getHostActivity(WeShopAroundView view) {
		return view.activity;
	}

	public static ActionItem getRequest(WeShopAroundView view) {
		return view.request;
	}

	public static Runnable getLoadTask(WeShopAroundView view) {
		return view.loadTask;
	}

	public static ShopScrollListener getScrollListener(WeShopAroundView view) {
		return view.scrollListener;
	}

	public static EditText getSearchInput(WeShopAroundView view) {
		return view.searchInput;
	}

	public static View getSearchIcon(WeShopAroundView view) {
		return view.searchIcon;
	}

	public static TextView getAreaLabel(WeShopAroundView view) {
		return view.areaLabel;
	}

	public static ListView getShopListView(WeShopAroundView view) {
		return view.shopListView;
	}

	public static ArrayList getShops(WeShopAroundView view) {
		return view.shops;
	}

	public static ArrayList getAreas(WeShopAroundView view) {
		return view.areas;
	}

	public static ShopListResponse getShopResult(WeShopAroundView view) {
		return view.shopResult;
	}

	public static void setShopResult(WeShopAroundView view, ShopListResponse result) {
		view.shopResult = result;
	}

	public static AroundShopAdapter getShopAdapter(WeShopAroundView view) {
		return view.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView view, AroundShopAdapter adapter) {
		view.shopAdapter = adapter;
	}

	public static CityItem getSelectedArea(WeShopAroundView view) {
		return view.selectedArea;
	}

	public static void setSelectedArea(WeShopAroundView view, CityItem area) {
		view.selectedArea = area;
	}

	public static String getKeyword(WeShopAroundView view) {
		return view.keyword;
	}

	public static void setKeyword(WeShopAroundView view, String keyword) {
		view.keyword = keyword;
	}

	public static int getPage(WeShopAroundView view) {
		return view.page;
	}

	public static void setPage(WeShopAroundView view, int page) {
		view.page = page;
	}

	public static int getPageCount(WeShopAroundView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopAroundView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static int getLastVisibleItem(WeShopAroundView view) {
		return view.lastVisibleItem;
	}

	public static void setLastVisibleItem(WeShopAroundView view, int item) {
		view.lastVisibleItem = item;
	}

	public static boolean isLoading(WeShopAroundView view) {
		return view.loading;
	}

	public static void setLoading(WeShopAroundView view, boolean loading) {
		view.loading = loading;
	}

	public static void setRefreshing(WeShopAroundView view, boolean refreshing) {
		view.refreshing = refreshing;
	}
}
