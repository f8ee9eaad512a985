/*
 * Shows a shop's home page and its items, paged in an XListView and filtered by category and
 * search words. bindData draws the shop header and fills the category panel with "all" first. It
 * then runs a first search, which resets paging and starts a SearchItemsLoader thread. Load-more
 * goes through refresh, which moves to the next page with the same category and words. The loader
 * and touch handlers read and set the paging, keyword and row state through the static accessors.
 * Tapping the search box widens it and, after a short delay, toggles the soft keyboard.
 */
package cn.zhui.client3719776.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.XListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DialogDismisser;
import unnamed.EditorActionHandler;
import unnamed.LayoutParamsSetter;
import unnamed.LoadingDialog;
import unnamed.SearchItemsLoader;
import unnamed.SearchResultAdapter;
import unnamed.ShopHomeResult;
import unnamed.SoftInputToggler;
import unnamed.TouchCollapseListener;
import unnamed.TouchListener;
import unnamed.TouchResetHandler;
import unnamed.TouchResetHandlerAlt;
import unnamed.ViewRefresher;

import java.util.ArrayList;
import java.util.Timer;

/**
 * A shop's home: its name and notice, a search box that expands when tapped, a category panel and
 * the shop's items, a page at a time.
 */
public class WeShopShopHomeView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ShopHomeResult shopHome;
	private final Handler uiHandler = new Handler();
	/**
	 * Called by onInterceptTouchEvent only for touches that start while the search box is
	 * expanded.
	 */
	private final TouchListener touchListener = new TouchCollapseListener(this);
	private LoadingDialog progressDialog;
	private EditText searchInput;
	private XListView listView;
	private PopupPanel popupPanel;
	private SearchResultAdapter itemAdapter;
	/**
	 * True from expandSearch on; it blocks a second expand and turns on the touch check until
	 * setInputActive clears it.
	 */
	private boolean inputActive;
	private boolean searchTriggered;
	private boolean refreshAll;
	private String keywords = "";
	/**
	 * The words of the running search; refresh and category picks reuse them. keywords is a
	 * separate value set from outside.
	 */
	private String searchKeywords = "";
	/**
	 * Position in the category panel; 0 is "all categories".
	 */
	private int selectedIndex;
	private int currentPage = 1;
	private int pageCount;
	/**
	 * Replaced by an empty list at each new search.
	 */
	private ArrayList allItems = new ArrayList();
	private ArrayList displayItems = new ArrayList();

	/** The list of the shop's categories, shown over the items. */
	public static class PopupPanel extends ListView {
		public PopupPanel(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * Hiding, unlike the category button's toggle, always leaves the panel gone.
		 */
		public void hide() {
			setVisibility(View.GONE);
		}
	}

	public WeShopShopHomeView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_shop_home, this);
		setFocusableInTouchMode(true);
		searchInput = (EditText) findViewById(R.id.shop_search);
		listView = (XListView) findViewById(R.id.shop_items);
		popupPanel = (PopupPanel) findViewById(R.id.shop_categories);
		searchInput.setOnEditorActionListener(new EditorActionHandler(this));
		searchInput.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				expandSearch();
			}
		});
		listView.setOnTouchListener(new TouchResetHandler(this));
		findViewById(R.id.shop_header).setOnTouchListener(new TouchResetHandlerAlt(this));
		// Load-more on the list is handled by ViewRefresher.
		listView.setLoadMoreListener(new ViewRefresher(this));
		findViewById(R.id.shop_category_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap on the category button flips the panel between shown and gone.
				popupPanel.setVisibility(popupPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		popupPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// Picking a category keeps the current search words and starts over from page 1
				// with an empty tag.
				selectedIndex = position;
				popupPanel.hide();
				searchItems(getCategoryId(WeShopShopHomeView.this), "", searchKeywords);
			}
		});
	}

	/** Shows the shop and loads its first page of items. */
	public void bindData(BaseActivity activity, ActionItem actionItem, ShopHomeResult shopHome) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.shopHome = shopHome;
		// The dialog is made here, so bindData must run before any search, because load shows it.
		this.progressDialog = LoadingDialog.create(activity);
		activity.setHeaderTitle(shopHome.shopName, null);
		((TextView) findViewById(R.id.shop_name)).setText(shopHome.shopName);
		((TextView) findViewById(R.id.shop_notice)).setText(shopHome.notice);
		// The logo is drawn as a square a sixth of the screen wide, for example 120 px on a 720 px
		// screen.
		int size = activity.screenWidth / 6;
		activity.imageLoader.displayWithPlaceholder(activity, ApiClient.getImageUrl(activity, shopHome.logoUrl, size, size),
				(ImageView) findViewById(R.id.shop_logo), activity.defaultImage, size, size, null, 0);
		ArrayList<String> names = new ArrayList<String>();
		// The "all" entry is placed first, so panel position n maps to categoryIds index n - 1.
		names.add(activity.getString(R.string.all_categories));
		names.addAll(shopHome.categoryNames);
		popupPanel.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
		// Category 0 with empty tag and words loads the whole shop.
		searchItems(0, "", "");
	}

	/** Starts a new search from the first page. */
	public void searchItems(long categoryId, String tag, String keywords) {
		this.searchKeywords = keywords;
		this.currentPage = 1;
		this.allItems = new ArrayList();
		// Set so that buildDisplayItems drops the previous search's rows.
		this.refreshAll = true;
		// Clears the last-page mark left by the previous search, so load-more can run again.
		listView.isLastPage = false;
		load(categoryId, tag, keywords);
	}

	private void load(long categoryId, String tag, String keywords) {
		// The dialog goes up before the thread starts, so it is showing while the loader works.
		progressDialog.show();
		new Thread(new SearchItemsLoader(this, categoryId, tag, keywords)).start();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only the start of a touch is checked, and only while the search box is expanded.
		if (inputActive && event.getAction() == MotionEvent.ACTION_DOWN)
			touchListener.onTouch(event);
		// Returning false never takes the gesture, so the children still get every event.
		return false;
	}

	private void expandSearch() {
		if (inputActive)
			return;
		inputActive = true;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
		// The widened params are applied through the handler, on a later pass of its thread.
		params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		uiHandler.post(new LayoutParamsSetter(this, params));
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		// A new Timer runs the toggler on its own thread 200 ms later, after the focus request
		// above.
		new Timer().schedule(new SoftInputToggler(this), 200);
	}

	/** Loads the next page of the current search; the rows are added below. */
	public static void refresh(WeShopShopHomeView view) {
		// The page goes up before the load, for example from 2 to 3, with the same category and
		// words. Whether rows are appended rests on refreshAll, which this leaves as it is.
		view.currentPage++;
		view.load(getCategoryId(view), "", view.searchKeywords);
	}

	/** The rows shown: those shown so far and the given items, or just the items on a refresh. */
	public static ArrayList buildDisplayItems(WeShopShopHomeView view, ArrayList items) {
		// A new list is built, so displayItems itself is untouched. For example, 20 shown rows
		// plus 10 items give 30 rows, or just 10 when refreshAll is set.
		ArrayList rows = view.refreshAll ? new ArrayList() : new ArrayList(view.displayItems);
		rows.addAll(items);
		return rows;
	}

	public static void showMessage(WeShopShopHomeView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.dialog_yes, new DialogDismisser(view)).show();
	}

	public static long getCategoryId(WeShopShopHomeView view) {
		// For example, index 0 gives 0, and index 2 gives categoryIds.get(1).
		return view.selectedIndex == 0 ? 0 : view.shopHome.categoryIds.get(view.selectedIndex - 1);
	}

	public static BaseActivity getActivity(WeShopShopHomeView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopShopHomeView view) {
		return view.actionItem;
	}

	public static EditText getSearchInput(WeShopShopHomeView view) {
		return view.searchInput;
	}

	public static XListView getListView(WeShopShopHomeView view) {
		return view.listView;
	}

	public static PopupPanel getPopupPanel(WeShopShopHomeView view) {
		return view.popupPanel;
	}

	public static LoadingDialog getProgressDialog(WeShopShopHomeView view) {
		return view.progressDialog;
	}

	public static Handler getUiHandler(WeShopShopHomeView view) {
		return view.uiHandler;
	}

	public static SearchResultAdapter getItemAdapter(WeShopShopHomeView view) {
		return view.itemAdapter;
	}

	public static void setItemAdapter(WeShopShopHomeView view, SearchResultAdapter adapter) {
		view.itemAdapter = adapter;
		// The adapter also handles row taps, so setting it rewires the list's click handling.
		view.listView.setOnItemClickListener(adapter);
	}

	public static void setInputActive(WeShopShopHomeView view, boolean active) {
		view.inputActive = active;
	}

	public static boolean isSearchTriggered(WeShopShopHomeView view) {
		return view.searchTriggered;
	}

	public static void setSearchTriggered(WeShopShopHomeView view, boolean triggered) {
		view.searchTriggered = triggered;
	}

	public static String getKeywords(WeShopShopHomeView view) {
		return view.keywords;
	}

	public static void setKeywords(WeShopShopHomeView view, String keywords) {
		view.keywords = keywords;
	}

	public static void setSelectedIndex(WeShopShopHomeView view, int index) {
		view.selectedIndex = index;
	}

	public static int getCurrentPage(WeShopShopHomeView view) {
		return view.currentPage;
	}

	public static void setCurrentPage(WeShopShopHomeView view, int page) {
		view.currentPage = page;
	}

	public static int getPageCount(WeShopShopHomeView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopShopHomeView view, int count) {
		view.pageCount = count;
	}

	public static ArrayList getAllItems(WeShopShopHomeView view) {
		return view.allItems;
	}

	public static ArrayList getDisplayItems(WeShopShopHomeView view) {
		return view.displayItems;
	}

	public static void setDisplayItems(WeShopShopHomeView view, ArrayList items) {
		view.displayItems = items;
	}

	public static boolean isRefreshAll(WeShopShopHomeView view) {
		return view.refreshAll;
	}

	public static void setRefreshAll(WeShopShopHomeView view, boolean refreshAll) {
		view.refreshAll = refreshAll;
	}
}
