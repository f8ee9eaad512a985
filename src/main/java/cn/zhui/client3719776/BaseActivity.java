/*
 * Hosts the screens in one layout: a header title, an optional scrolling tab strip, a slide-out
 * menu, and a container that the chosen view fills. onCreate reads "ActionItem" for the title. It
 * then either builds tabs from an "InnerItem" extra, where each tab reruns ActionRouter into the
 * container, or calls showContent. showContent tests the extras in a fixed order and falls back to
 * pageView for the action's type. The hosted view can fill the public listener fields, and the
 * activity forwards keys, back presses, results, saved state, menu preparation and refresh to
 * them.
 */
package cn.zhui.client3719776;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.component.LayoutRelative;
import cn.zhui.client3719776.view.ActionView;
import cn.zhui.client3719776.view.BaseMenuBar;
import cn.zhui.client3719776.view.CListFullView;
import cn.zhui.client3719776.view.CShakeView;
import cn.zhui.client3719776.view.CListGridImgTxtView;
import cn.zhui.client3719776.view.CListGridView;
import cn.zhui.client3719776.view.CListMapView;
import cn.zhui.client3719776.view.CListView;
import cn.zhui.client3719776.view.CityPickerView;
import cn.zhui.client3719776.view.ContentShowView;
import cn.zhui.client3719776.view.InnerWebView;
import cn.zhui.client3719776.view.MListView;
import cn.zhui.client3719776.view.ModulePageView;
import cn.zhui.client3719776.view.PersonDetailPageView;
import cn.zhui.client3719776.view.WeShopAlbumView;
import cn.zhui.client3719776.view.WeShopAroundDetailView;
import cn.zhui.client3719776.view.WeShopAroundView;
import cn.zhui.client3719776.view.WeShopCommentListView;
import cn.zhui.client3719776.view.WeShopDetailPageView;
import cn.zhui.client3719776.view.WeShopEvaluationView;
import cn.zhui.client3719776.view.WeShopFinishView;
import cn.zhui.client3719776.view.WeShopFriendDynamicView;
import cn.zhui.client3719776.view.WeShopLogisticView;
import cn.zhui.client3719776.view.WeShopMessageHistroyListView;
import cn.zhui.client3719776.view.WeShopMessageLastListView;
import cn.zhui.client3719776.view.WeShopMyOrderView;
import cn.zhui.client3719776.view.WeShopOrderCartView;
import cn.zhui.client3719776.view.WeShopOrderDetailPage;
import cn.zhui.client3719776.view.WeShopOrderSubmitView;
import cn.zhui.client3719776.view.WeShopPersonalCenterView;
import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;
import cn.zhui.client3719776.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3719776.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3719776.view.WeShopShopHomeView;
import cn.zhui.client3719776.view.WeShopUserInfoView;
import cn.zhui.client3719776.view.WeiboDetailPageView;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ActionType;
import unnamed.ActivityIntClickListener;
import unnamed.ActivityResultListener;
import unnamed.ActivityTouchListener;
import unnamed.ApiClient;
import unnamed.ChunkedProgressTask;
import unnamed.ClickListener;
import unnamed.ContentMenuUpdater;
import unnamed.ContentShowInfo;
import unnamed.FriendDynamicPage;
import unnamed.HomePageResult;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ItemDetailResult;
import unnamed.KeyListener;
import unnamed.MenuBarClickListener;
import unnamed.ModuleResult;
import unnamed.OrderData;
import unnamed.OrderInfo;
import unnamed.PicInfo;
import unnamed.RefreshCallback;
import unnamed.ShopHomeResult;
import unnamed.ShopInfo;
import unnamed.ShopListResponse;
import unnamed.StateSavable;
import unnamed.UserInfoResult;
import unnamed.WeShopMyOrderViewHelper;

import java.util.ArrayList;

/**
 * The one screen host. A load task opens it with its answer in the extras and the action in
 * "ActionItem"; the extra's name picks the view that shows the answer.
 */
public class BaseActivity extends Activity implements RefreshCallback {
	/**
	 * The picture loader created in onCreate; the menu bar and the grids here share it.
	 */
	public ImageLoader imageLoader;
	/** Shown where a picture is still loading or has none. */
	public Bitmap defaultImage;
	/**
	 * Pixel size of the display, read once in onCreate. The menu takes two thirds of the width,
	 * and grid cells take a fraction of it.
	 */
	public int screenWidth;
	public int screenHeight;
	/**
	 * From the "ActionItem" extra. When the opener passed none, no title is set, onRefresh does
	 * nothing, and showContent only shows views picked by other extras.
	 */
	public ActionItem actionItem;
	/** The web view whose file input waits for the chooser, if the screen has one. */
	public InnerWebView webPage;
	/** The state that the activity was recreated with, for the screen's view to restore. */
	public Bundle savedState;
	/** Hears the results of the activities that the screen's view starts. */
	public ActivityResultListener resultListener;
	/** Keeps what the user entered in the screen's view when the activity is recreated. */
	public StateSavable stateSaver;
	/** Hear the keys, and the user leaving the screen, for the screen's view. */
	public KeyListener keyListener;
	/**
	 * Called on the back key just before the activity goes on with its usual back handling.
	 */
	public ClickListener closeListener;
	/** What the menu's Refresh does for the screen's view, if it says. */
	public RefreshCallback screenRefresh;
	/** The reading options of the content page that the screen shows, if any. */
	public ContentMenuUpdater contentMenu;
	/**
	 * The area below the header where each screen's view goes. Tab switches and refresh empty it
	 * and fill it anew.
	 */
	protected LayoutRelative container;
	/**
	 * The current slide-out menu; buildMenu replaces it, removing the old one from the root first.
	 */
	protected BaseMenuBar menuBar;
	private TextView headerTitle;
	private InnerItem innerItem;
	private HorizontalScrollView tabScroll;
	private LinearLayout tabBar;
	/**
	 * Set through setScrolling. While it is true, selectItem starts no new tab-strip scroll.
	 */
	private boolean scrolling;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept before the views are built below, so they can restore from it.
		savedState = savedInstanceState;
		// The layout must be set before the findViewById calls that follow.
		setContentView(R.layout.activity_base);
		imageLoader = new ImageLoader(this);
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.wait_dlg_icon);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		container = (LayoutRelative) findViewById(R.id.base_container);
		container.setOnTouchListener(new ActivityTouchListener(this));
		headerTitle = (TextView) findViewById(R.id.base_title);
		tabScroll = (HorizontalScrollView) findViewById(R.id.base_tabs);
		tabBar = (LinearLayout) findViewById(R.id.base_tab_bar);
		// Built before the extras are read; it depends on the fixed entries and main.menus, not on
		// this screen's action.
		buildMenu();
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		if (actionItem != null)
			setHeaderTitle(actionItem.title, null);
		innerItem = (InnerItem) getIntent().getSerializableExtra("InnerItem");
		// Tabs replace the single view only when the InnerItem has at least one entry. A missing
		// or empty one falls through to showContent.
		if (innerItem != null && innerItem.items.size() > 0)
			showTabs();
		else
			showContent();
	}

	/** Shows the answer that the load task put into the extras. */
	private void showContent() {
		// Tested in this order, so when an intent carries several of these extras the first one
		// wins. Most branches add the view to the container before handing it its data.
		if (getIntent().hasExtra("ShopHomeIndex")) {
			WeShopShopHomeView view = new WeShopShopHomeView(this);
			container.addView(view, fill());
			view.bindData(this, actionItem, (ShopHomeResult) getIntent().getSerializableExtra("ShopHomeIndex"));
		} else if (getIntent().hasExtra("WeShopItemInfo")) {
			WeShopDetailPageView view = new WeShopDetailPageView(this);
			container.addView(view, fill());
			view.setup(this, actionItem, (ItemDetailResult) getIntent().getSerializableExtra("WeShopItemInfo"));
		} else if (getIntent().hasExtra("ApiFormShowList")) {
			ActionView view = new ActionView(this);
			container.addView(view, fill());
			// The share type is 0 when the extra is missing.
			view.bind(this, actionItem, (ActionGroup) getIntent().getSerializableExtra("ApiFormShowList"), getIntent().getIntExtra("ShareType", 0));
		} else if (getIntent().hasExtra("OrderSubmitInfo")) {
			OrderInfo order = (OrderInfo) getIntent().getSerializableExtra("OrderSubmitInfo");
			// A non-empty cartId means the order comes from the cart and gets the cart view. An
			// empty one gets the direct submit view. cartId must not be null here.
			container.addView(order.cartId.length() > 0 ? new WeShopOrderCartView(this, order) : new WeShopOrderSubmitView(this, order), fill());
		} else if (getIntent().hasExtra("OrderList")) {
			WeShopMyOrderView view = new WeShopMyOrderView(this);
			container.addView(view, fill());
			new WeShopMyOrderViewHelper(view).bindOrders((OrderData) getIntent().getSerializableExtra("OrderList"));
		} else if (getIntent().hasExtra("FriendDynamicList")) {
			WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
			container.addView(view, fill());
			view.setData(this, (FriendDynamicPage) getIntent().getSerializableExtra("FriendDynamicList"));
		} else if (getIntent().hasExtra("Pictures")) {
			// The buyers' pictures (type 200002), three a row; one opens in the image viewer.
			final ArrayList pictures = (ArrayList) getIntent().getSerializableExtra("Pictures");
			// A third of the screen width, e.g. 720 / 3 = 240 pixels. It is both the cell's side
			// and the size asked of the server.
			final int size = screenWidth / 3;
			GridView grid = new GridView(this);
			grid.setNumColumns(3);
			grid.setAdapter(new ArrayAdapter(this, 0, pictures) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// Reuses a recycled cell. Unlike the album grid, this one sets no placeholder
					// and no scale type.
					ImageView picture = convertView != null ? (ImageView) convertView : new ImageView(BaseActivity.this);
					picture.setLayoutParams(new AbsListView.LayoutParams(size, size));
					imageLoader.display(BaseActivity.this, ApiClient.getImageUrl(BaseActivity.this, ((PicInfo) pictures.get(position)).imageUrl, size, size), picture, size, size, null, 0);
					return picture;
				}
			});
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The viewer gets the picture's raw imageUrl as "SourceID", not the sized URL
					// that the grid displayed.
					startActivity(new Intent(BaseActivity.this, ImageViewerActivity.class).putExtra("SourceID", ((PicInfo) pictures.get(position)).imageUrl));
				}
			});
			container.addView(grid, fill());
		} else if (getIntent().hasExtra("ShopList")) {
			WeShopAroundView view = new WeShopAroundView(this);
			container.addView(view, fill());
			// The district list comes from its own "DistrictList" extra and is null when the
			// sender left it out.
			view.bindData(this, (ArrayList) getIntent().getSerializableExtra("DistrictList"), actionItem, (ShopListResponse) getIntent().getSerializableExtra("ShopList"));
		} else if (getIntent().hasExtra("AroundShopDetail")) {
			WeShopAroundDetailView view = new WeShopAroundDetailView(this);
			container.addView(view, fill());
			view.setData(this, (ShopInfo) getIntent().getSerializableExtra("AroundShopDetail"));
		} else if (getIntent().hasExtra("HomePage")) {
			WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
			container.addView(view, fill());
			view.bind(this, actionItem, (HomePageResult) getIntent().getSerializableExtra("HomePage"));
		} else if (getIntent().hasExtra("UserInfo")) {
			WeShopUserInfoView view = new WeShopUserInfoView(this);
			container.addView(view, fill());
			// PlusParams is passed as a string and is null when the extra is absent.
			view.bind(this, (UserInfoResult) getIntent().getSerializableExtra("UserInfo"), getIntent().getStringExtra("PlusParams"));
		} else if (getIntent().hasExtra("ModulePage")) {
			ModulePageView view = new ModulePageView(this);
			container.addView(view, fill());
			view.bind(this, actionItem, (ModuleResult) getIntent().getSerializableExtra("ModulePage"));
		} else if (actionItem != null) {
			View page = pageView(this, actionItem);
			if (page != null)
				container.addView(page, fill());
		}
	}

	/** The view that shows the action's page (a web page, a content page or a list), or null. */
	public static View pageView(BaseActivity activity, ActionItem item) {
		// Some action types share a view: ADDRESS_ADD and ADDRESS_EDIT both open the address form,
		// and COMMENT_LIST and MY_LIKED_COMMENTS both open the comment list.
		switch (item.type) {
		case ActionType.WEB_PAGE:
			InnerWebView page = new InnerWebView(activity);
			// The action's sourceId serves as the page's URL.
			page.loadUrl(item.sourceId);
			return page;
		case ActionType.CONTENT:
			return new ContentShowView(activity, item);
		case ActionType.LIST_GRID:
			return new CListGridView(activity, item);
		case ActionType.LIST_GRID_TEXT:
			return new CListGridImgTxtView(activity, item);
		case ActionType.LIST_FULL:
			return new CListFullView(activity, item);
		case ActionType.LIST_SIMPLE:
			return new CListView(activity, item);
		case ActionType.LIST_IMAGE:
			return new MListView(activity, item);
		case ActionType.ALBUM:
			return new WeShopAlbumView(activity);
		case ActionType.ADDRESS_LIST:
			return new WeShopReceiverAddressMgtView(activity);
		case ActionType.ADDRESS_ADD:
		case ActionType.ADDRESS_EDIT:
			return new WeShopReceiverAddressAddView(activity);
		case ActionType.ADDRESS_DETAIL:
			return new WeShopReceiverAddressDetailView(activity);
		case ActionType.CITY_PICKER:
			return new CityPickerView(activity);
		case ActionType.ORDER_DETAIL:
			return new WeShopOrderDetailPage(activity, item);
		case ActionType.LOGISTICS:
			return new WeShopLogisticView(activity, item);
		case ActionType.ORDER_FINISH:
			return new WeShopFinishView(activity);
		case ActionType.EVALUATION:
			return new WeShopEvaluationView(activity, item);
		case ActionType.COMMENT_LIST:
		case ActionType.MY_LIKED_COMMENTS:
			return new WeShopCommentListView(activity, item);
		case ActionType.CHAT:
			return new WeShopMessageHistroyListView(activity, item);
		case ActionType.MESSAGE_LIST:
			return new WeShopMessageLastListView(activity);
		case ActionType.WEIBO_DETAIL:
			return new WeiboDetailPageView(activity, item);
		case ActionType.PERSON_PAGE:
			return new PersonDetailPageView(activity, item);
		case ActionType.SHAKE:
			return new CShakeView(activity, item);
		case ActionType.LIST_MAP:
			return new CListMapView(activity, item);
		default:
			return null;
		}
	}

	/** A content page's title, once the page has loaded. */
	public void showContentInfo(ContentShowInfo info) {
		// A null info leaves the current title in place.
		if (info != null)
			setHeaderTitle(info.title, null);
	}

	/** A content page's reading options. */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Without a content page the platform's default handling applies. With one, its options
		// are updated and true lets the menu show.
		if (contentMenu == null)
			return super.onPrepareOptionsMenu(menu);
		contentMenu.updateMenu(menu);
		return true;
	}

	/** The screen's view hears the keys, and the user leaving the screen. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener does not consume the key; the platform's handling runs after it either way.
		if (keyListener != null)
			keyListener.onKey(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// The listener runs first and cannot cancel the back; the activity then goes back as
		// usual.
		if (closeListener != null)
			closeListener.onClick();
		super.onBackPressed();
	}

	/** The file that a web page's file input asked for (request 1); other results go to the screen's view. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 goes to the web page only while its callback waits. A cancelled or empty
		// result hands it null. Once the callback is cleared, a later result with code 1 goes to
		// resultListener instead.
		if (requestCode == 1 && webPage != null && webPage.mUploadMessage != null) {
			webPage.mUploadMessage.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
			webPage.mUploadMessage = null;
		} else if (resultListener != null)
			resultListener.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only when a view has registered a saver does its own state join the platform's in the
		// bundle.
		if (stateSaver != null)
			stateSaver.saveState(outState);
	}

	/** Builds the slide-out menu anew: the fixed entries, then the server's. */
	protected void buildMenu() {
		RelativeLayout root = (RelativeLayout) findViewById(R.id.base_root);
		// Removing the old bar first keeps a rebuild from stacking two menus in the root.
		if (menuBar != null)
			root.removeView(menuBar);
		menuBar = new BaseMenuBar(this, menuItems(), this, imageLoader);
		// Two thirds of the screen wide, e.g. 1080 * 2 / 3 = 720 pixels, and placed below the
		// header so the header stays visible.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth * 2 / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, R.id.base_header);
		root.addView(menuBar, params);
		// The header's menu button is pointed again at the new bar on each rebuild.
		findViewById(R.id.base_menu).setOnClickListener(new MenuBarClickListener(menuBar));
	}

	private ArrayList menuItems() {
		ArrayList items = new ArrayList();
		// Four entries come first, with only the type set, followed by main.menus in its own
		// order.
		for (int type : new int[] { 100, 101, 102, 105 }) {
			ActionItem item = new ActionItem();
			item.type = type;
			items.add(item);
		}
		items.addAll(main.menus);
		return items;
	}

	/** The text in the header; the second argument is unused. */
	public void setHeaderTitle(String title, View unused) {
		headerTitle.setText(title);
		setTitle(title);
	}

	/** Closes the slide-out menu when it is open. */
	public void hidePopups() {
		if (menuBar.isOpen())
			menuBar.toggle();
	}

	/** The menu's Refresh: the screen's own refresh where it has one, else its action again, inline. */
	@Override
	public void onRefresh() {
		// A view's own refresh takes precedence. Otherwise the action runs again into the emptied
		// container. With neither, nothing happens.
		if (screenRefresh != null) {
			screenRefresh.onRefresh();
			return;
		}
		if (actionItem == null)
			return;
		// Emptied first so the rerun action's view replaces the old one instead of piling on top
		// of it.
		container.removeAllViews();
		ActionRouter.runActionWithMode(this, actionItem, "", container, fill());
	}

	/**
	 * Each call builds new params that fill the parent both ways, so no two views share one
	 * object.
	 */
	protected static RelativeLayout.LayoutParams fill() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	}

	private void showTabs() {
		// One tab per entry, in order. Each click listener carries its tab's index.
		for (int i = 0; i < innerItem.items.size(); i++) {
			TextView tab = (TextView) getLayoutInflater().inflate(R.layout.base_tab, tabBar, false);
			tab.setText(((ActionItem) innerItem.items.get(i)).title);
			tab.setOnClickListener(new ActivityIntClickListener(this, i));
			tabBar.addView(tab);
		}
		// The strip is made visible only here. Without tabs it keeps the visibility from the
		// layout.
		tabScroll.setVisibility(View.VISIBLE);
		// The first tab shown is chosen without animation. innerItem.selected must be a valid
		// index into the items.
		selectItem(innerItem.selected, false);
	}

	/** Marks tab index, scrolls it to the strip's start and shows its action below. */
	public void selectItem(int index, boolean animate) {
		// Exactly the tab at index is marked selected.
		for (int i = 0; i < tabBar.getChildCount(); i++)
			tabBar.getChildAt(i).setSelected(i == index);
		// Pixels from the current scroll to the tab's left edge. For example, a tab at 300 with
		// the strip scrolled to 100 gives 200, and the task receives { 200, 20 }. A negative
		// distance sends a step of -20 instead.
		int distance = tabBar.getChildAt(index).getLeft() - tabScroll.getScrollX();
		if (animate && !scrolling && distance != 0)
			new ChunkedProgressTask(this).execute(new Integer[] { Math.abs(distance), distance > 0 ? 20 : -20 });
		// The content is replaced even when the animation is skipped or the tab was already
		// selected.
		container.removeAllViews();
		ActionRouter.runActionWithMode(this, (ActionItem) innerItem.items.get(index), "", container, fill());
	}

	public static void setScrolling(BaseActivity activity, boolean scrolling) {
		activity.scrolling = scrolling;
	}

	public static void scrollStep(BaseActivity activity, int step) {
		// Scrolls the tab strip sideways by step pixels; a negative step scrolls left.
		activity.tabScroll.scrollBy(step, 0);
	}
}
