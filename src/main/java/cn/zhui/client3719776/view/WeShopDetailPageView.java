/*
 * Builds an item's detail page. The constructor only inflates the layout and finds its views;
 * setup fills them from an ItemDetailResult and attaches the listeners, so setup must run before
 * any click or accessor that reads itemInfo. The spec buttons, the tabs and the other listeners
 * receive this page and work through the static accessors, which expose the chosen indexes, skuId,
 * price and the panel's fold and animation state. updateSecondButtons enables the second row from
 * the chosen first choice, showTotal turns price times quantity into the total, and
 * offsetExpandView slides the sku panel. The three tabs load once through the RefreshCallback also
 * stored in the activity.
 */
package cn.zhui.client3719776.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.MyBorderTextView;
import cn.zhui.client3719776.component.MyRange;
import cn.zhui.client3719776.component.SlideGallery;
import unnamed.ActionItem;
import unnamed.AddToCartClickListener;
import unnamed.AlbumItemClickListener;
import unnamed.CommentListAdapter;
import unnamed.DetailFilterClickListener;
import unnamed.DetailLink;
import unnamed.DetailPagePresenter;
import unnamed.DetailRefreshCallback;
import unnamed.DetailShareClickListener;
import unnamed.DetailToggleListener;
import unnamed.DismissDialogListener;
import unnamed.ExpandButtonClickListener;
import unnamed.FavoriteRequestRunnable;
import unnamed.FirstItemClickListener;
import unnamed.HpUidClickListener;
import unnamed.HpUidFieldClickListener;
import unnamed.ImageGridAdapter;
import unnamed.ItemDetailResult;
import unnamed.LoadingDialog;
import unnamed.NetworkGatedDetailClickListener;
import unnamed.NetworkGatedShopClickListener;
import unnamed.PicturesClickListener;
import unnamed.ProductImageAdapter;
import unnamed.ProgressListener;
import unnamed.RefreshCallback;
import unnamed.SecondItemClickListener;
import unnamed.ShopIdClickListener;
import unnamed.SkuSelectListener;
import unnamed.SkuSelectSimpleListener;
import unnamed.SlideShowRunnable;
import unnamed.TabClickListener;
import unnamed.TabOneClickListener;
import unnamed.TabTwoClickListener;
import unnamed.ThirdItemClickListener;
import unnamed.UnfavoriteRequestRunnable;

import java.util.List;

/**
 * An item's detail: its pictures (a slide show; a tap opens the album), title and price, its shop
 * and owner, related items, share and my orders to pay; three tabs, loaded when one is first
 * chosen and again on Refresh: the newest comments with posting, replying and deleting one's own,
 * the description, and the buyers' pictures. A panel slides up to choose the specifications and
 * the quantity before adding to the cart or buying now.
 */
public class WeShopDetailPageView extends RelativeLayout {
	/** The comment input's Send: posts off the UI thread. */
	public static class CommentSend implements OnClickListener {
		public final WeShopDetailPageView view;

		CommentSend(WeShopDetailPageView view) {
			this.view = view;
		}

		public void onClick(View v) {
			// Each click starts a new thread. The presenter receives this listener, whose public
			// view field leads back to the page.
			new Thread(new DetailPagePresenter(this)).start();
		}
	}

	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Null until setup; most accessors and listeners dereference it.
	 */
	private ItemDetailResult itemInfo;
	private final Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private View skuPanel;
	private ImageView arrowView;
	private TextView stockText;
	private TextView totalText;
	private TextView cartBadge;
	private Button favoriteButton;
	private MyRange quantityPicker;
	/**
	 * One button per name in each spec row, in list order. updateSecondButtons uses firstIndex as
	 * a row of sku.skus and the second buttons' positions as its columns.
	 */
	private MyBorderTextView[] firstButtons;
	private MyBorderTextView[] secondButtons;
	/**
	 * -1 means nothing is chosen. updateSecondButtons needs firstIndex of 0 or more, because -1
	 * yields a negative array index.
	 */
	private int firstIndex = -1;
	private int secondIndex = -1;
	private long skuId = -1;
	/**
	 * Unit price, parsed in setup from the sku's price string and multiplied by the quantity in
	 * showTotal.
	 */
	private double price;
	/**
	 * Boxed, and TRUE at the start, so the panel begins folded.
	 */
	private Boolean folded = Boolean.TRUE;
	private boolean animating;
	/** How far the panel has slid up out of the bar. */
	private int expandOffset;
	private SlideGallery gallery;
	/**
	 * tabsLoaded makes setTab trigger the refresh on its first call only.
	 */
	private boolean scrollingBack, userScrolled, tabsLoaded;
	private ViewGroup detailLayout;
	private AsyncTask detailTask, commentTask;
	/**
	 * Tab pages by index: 0 the comments, 1 the detail info layout, 2 the buyers' pictures.
	 */
	private final View[] tabs = new View[3];
	private ListView commentListView;
	private View emptyLayout;
	private TextView emptyTextView;
	private EditText commentEdit;
	private CommentListAdapter commentAdapter;
	private String replyPrefix;
	private long replyToId, replyCommentId;
	/**
	 * Also stored as the activity's screenRefresh, so the activity and the first tab choice reach
	 * the same callback.
	 */
	private RefreshCallback refresh;

	public WeShopDetailPageView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_detail_page, this);
		skuPanel = findViewById(R.id.detail_sku_panel);
		arrowView = (ImageView) findViewById(R.id.detail_arrow);
		stockText = (TextView) findViewById(R.id.detail_stock);
		totalText = (TextView) findViewById(R.id.detail_total);
		cartBadge = (TextView) findViewById(R.id.detail_cart_badge);
		quantityPicker = (MyRange) findViewById(R.id.detail_quantity);
		favoriteButton = (Button) findViewById(R.id.detail_favorite);
		// Gives the page a fixed id so it can be found by that id in the view tree.
		setId(R.id.detail_page);
		gallery = (SlideGallery) findViewById(R.id.detail_gallery);
		detailLayout = (ViewGroup) findViewById(R.id.detail_info);
		tabs[0] = findViewById(R.id.detail_tab_comments_page);
		// The detail layout doubles as tab 1, so choosing another tab hides it.
		tabs[1] = detailLayout;
		tabs[2] = findViewById(R.id.detail_tab_pictures_page);
		commentListView = (ListView) findViewById(R.id.detail_comments);
		emptyLayout = findViewById(R.id.detail_comments_empty);
		emptyTextView = (TextView) findViewById(R.id.detail_comments_empty_text);
		commentEdit = (EditText) findViewById(R.id.detail_comment_edit);
	}

	/** Shows the item and its choices. */
	public void setup(BaseActivity activity, ActionItem actionItem, ItemDetailResult itemInfo) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.itemInfo = itemInfo;
		// Needs the activity, which arrives only with setup.
		this.progressDialog = LoadingDialog.create(activity);
		activity.setHeaderTitle(itemInfo.item.title, null);
		gallery.setAdapter(new ProductImageAdapter(this, itemInfo.item.pictures));
		gallery.setOnItemClickListener(new AlbumItemClickListener(this));
		// The slide show starts only with two or more pictures. Its thread is a daemon, so it
		// alone does not keep the runtime running.
		if (itemInfo.item.pictures.size() > 1) {
			Thread slideShow = new Thread(new SlideShowRunnable(this));
			slideShow.setDaemon(true);
			slideShow.start();
		}
		((TextView) findViewById(R.id.detail_title)).setText(itemInfo.item.title);
		((TextView) findViewById(R.id.detail_price)).setText(itemInfo.sku.priceInfo.currency + itemInfo.sku.priceInfo.price);
		TextView shop = (TextView) findViewById(R.id.detail_shop);
		shop.setText(itemInfo.shop.name);
		shop.setOnClickListener(new ShopIdClickListener(this));
		// The label follows the loaded favorited flag, and the click below reads the same flag.
		favoriteButton.setText(itemInfo.shop.favorited ? R.string.following : R.string.follow);
		favoriteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WeShopDetailPageView view = WeShopDetailPageView.this;
				// Reads favorited at click time to pick the unfollow or follow request.
				new Thread(view.itemInfo.shop.favorited ? new UnfavoriteRequestRunnable(view) : new FavoriteRequestRunnable(view)).start();
			}
		});
		// Each row gets one listener instance shared by all its buttons, and each listener
		// receives this page.
		firstButtons = specButtons(R.id.detail_first_specs, itemInfo.sku.firstSpecs, new SkuSelectListener(this));
		secondButtons = specButtons(R.id.detail_second_specs, itemInfo.sku.secondSpecs, new SkuSelectSimpleListener(this));
		// Throws NumberFormatException if the price string is not a number, which stops setup
		// before the remaining views are wired.
		price = Double.parseDouble(itemInfo.sku.priceInfo.price);
		showTotal();
		quantityPicker.setOnChange(new ProgressListener() {
			@Override
			public void onProgressChanged(int progress) {
				showTotal();
			}
		});
		// Only a positive count shows the badge; at zero it keeps its layout visibility.
		if (MyApplication.cartCount > 0) {
			cartBadge.setVisibility(View.VISIBLE);
			cartBadge.setText(String.valueOf(MyApplication.cartCount));
		}
		findViewById(R.id.detail_add_cart).setOnClickListener(new AddToCartClickListener(this));
		findViewById(R.id.detail_buy_now).setOnClickListener(new DetailToggleListener(this));
		arrowView.setOnClickListener(new ExpandButtonClickListener(this));
		findViewById(R.id.detail_owner).setOnClickListener(new HpUidClickListener(this));
		findViewById(R.id.detail_owner_page).setOnClickListener(new HpUidFieldClickListener(this));
		findViewById(R.id.detail_visit_shop).setOnClickListener(new NetworkGatedShopClickListener(this));
		findViewById(R.id.detail_more_from_shop).setOnClickListener(new NetworkGatedDetailClickListener(this));
		findViewById(R.id.detail_my_orders).setOnClickListener(new DetailFilterClickListener(this));
		findViewById(R.id.detail_share).setOnClickListener(new DetailShareClickListener(this));
		// Up to three related items fill the three fixed links in order. With two items, only the
		// first two links get text, become visible and get a listener.
		int[] related = { R.id.detail_related1, R.id.detail_related2, R.id.detail_related3 };
		OnClickListener[] opens = { new FirstItemClickListener(this), new SecondItemClickListener(this), new ThirdItemClickListener(this) };
		for (int i = 0; i < related.length && i < itemInfo.items.size(); i++) {
			TextView link = (TextView) findViewById(related[i]);
			link.setText(((DetailLink) itemInfo.items.get(i)).title);
			link.setVisibility(View.VISIBLE);
			link.setOnClickListener(opens[i]);
		}
		findViewById(R.id.detail_tab_comments).setOnClickListener(new TabClickListener(this));
		findViewById(R.id.detail_tab_info).setOnClickListener(new TabOneClickListener(this));
		findViewById(R.id.detail_tab_pictures).setOnClickListener(new TabTwoClickListener(this));
		findViewById(R.id.detail_comment_send).setOnClickListener(new CommentSend(this));
		findViewById(R.id.detail_pictures).setOnClickListener(new PicturesClickListener(this));
		((GridView) findViewById(R.id.detail_picture_grid)).setAdapter(new ImageGridAdapter(this, itemInfo.pictures));
		// Built from the same itemInfo. Assigning activity.screenRefresh means the page set up
		// last on an activity owns its refresh.
		refresh = new DetailRefreshCallback(this, itemInfo);
		activity.screenRefresh = refresh;
	}

	/** Shows the tab; the first tab chosen loads the description and the comments. */
	public void setTab(int tab) {
		// Shows only the chosen index; an index outside 0 to 2 hides all three.
		for (int i = 0; i < tabs.length; i++)
			tabs[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
		// Loads the tab contents on the first call only. tabsLoaded is not reset here, so later
		// loads go through the callback held as activity.screenRefresh.
		if (!tabsLoaded) {
			tabsLoaded = true;
			refresh.onRefresh();
		}
	}

	/** The message, with OK. */
	public static void showMessage(WeShopDetailPageView view, Context context, String message) {
		// The dialog uses the given context, and OK goes to DismissDialogListener with this page.
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.alert_dialog_ok, new DismissDialogListener(view)).show();
	}

	/**
	 * Adds one enabled button per name to the row, all sharing one listener. An empty list hides
	 * the row and returns an empty array.
	 */
	private MyBorderTextView[] specButtons(int rowId, List<String> names, View.OnClickListener listener) {
		LinearLayout row = (LinearLayout) findViewById(rowId);
		MyBorderTextView[] buttons = new MyBorderTextView[names.size()];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new MyBorderTextView(getContext());
			buttons[i].setText(names.get(i));
			buttons[i].setEnabled(true);
			buttons[i].setOnClickListener(listener);
			row.addView(buttons[i]);
		}
		row.setVisibility(buttons.length > 0 ? View.VISIBLE : View.GONE);
		return buttons;
	}

	private void showTotal() {
		// The total is unit price times quantity to two decimal places: 12.5 with quantity 3 gives
		// the currency followed by "37.50".
		totalText.setText(itemInfo.sku.priceInfo.currency + String.format("%.2f", price * quantityPicker.getValue()));
	}

	/** Only the second choices that are sold with the chosen first one can be chosen. */
	public static void updateSecondButtons(WeShopDetailPageView view) {
		// sku.skus is a flat grid with one row per first choice. With 3 second choices and
		// firstIndex 1, the buttons read skus[3], skus[4] and skus[5], and a null entry disables
		// its button.
		for (int i = 0; i < view.secondButtons.length; i++)
			view.secondButtons[i].setEnabled(view.itemInfo.sku.skus[view.firstIndex * view.secondButtons.length + i] != null);
	}

	/** Slides the panel by the distance, up when it is positive. */
	public static void offsetExpandView(WeShopDetailPageView view, int distance) {
		// expandOffset accumulates the distances, and the translation is the panel height minus
		// that total. An offset of 0 keeps the panel pushed down by its full height; height 400
		// and offset 150 give translationY 250.
		view.expandOffset += distance;
		view.skuPanel.setTranslationY(view.skuPanel.getHeight() - view.expandOffset);
	}

	/**
	 * These static accessors expose the page's views and state to the listeners and runnables
	 * built in setup.
	 */
	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopDetailPageView view) {
		return view.actionItem;
	}

	public static ItemDetailResult getItemInfo(WeShopDetailPageView view) {
		return view.itemInfo;
	}

	public static long getProductId(WeShopDetailPageView view) {
		// Needs setup to have run, since itemInfo is null before it.
		return view.itemInfo.itemId;
	}

	public static Handler getHandler(WeShopDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(WeShopDetailPageView view) {
		return view.progressDialog;
	}

	public static View getExpandView(WeShopDetailPageView view) {
		return view.skuPanel;
	}

	public static Boolean isFolded(WeShopDetailPageView view) {
		return view.folded;
	}

	public static void setFolded(WeShopDetailPageView view, Boolean folded) {
		view.folded = folded;
	}

	public static boolean isAnimating(WeShopDetailPageView view) {
		return view.animating;
	}

	public static void setAnimating(WeShopDetailPageView view, boolean animating) {
		view.animating = animating;
	}

	public static ImageView getArrowView(WeShopDetailPageView view) {
		return view.arrowView;
	}

	public static TextView getStockText(WeShopDetailPageView view) {
		return view.stockText;
	}

	public static TextView getTotalText(WeShopDetailPageView view) {
		return view.totalText;
	}

	public static Button getFavoriteButton(WeShopDetailPageView view) {
		return view.favoriteButton;
	}

	public static TextView getCartBadge(WeShopDetailPageView view) {
		return view.cartBadge;
	}

	public static MyRange getQuantityPicker(WeShopDetailPageView view) {
		return view.quantityPicker;
	}

	public static MyBorderTextView[] getFirstButtons(WeShopDetailPageView view) {
		return view.firstButtons;
	}

	public static MyBorderTextView[] getSecondButtons(WeShopDetailPageView view) {
		return view.secondButtons;
	}

	public static int getFirstIndex(WeShopDetailPageView view) {
		return view.firstIndex;
	}

	public static void setFirstIndex(WeShopDetailPageView view, int index) {
		view.firstIndex = index;
	}

	public static int getSecondIndex(WeShopDetailPageView view) {
		return view.secondIndex;
	}

	public static void setSecondIndex(WeShopDetailPageView view, int index) {
		view.secondIndex = index;
	}

	public static long getSkuId(WeShopDetailPageView view) {
		return view.skuId;
	}

	public static void setSkuId(WeShopDetailPageView view, long skuId) {
		view.skuId = skuId;
	}

	public static SlideGallery getGallery(WeShopDetailPageView view) {
		return view.gallery;
	}

	public static boolean isScrollingBack(WeShopDetailPageView view) {
		return view.scrollingBack;
	}

	public static void setScrollingBack(WeShopDetailPageView view, boolean back) {
		view.scrollingBack = back;
	}

	public static void setUserScrolled(WeShopDetailPageView view, boolean scrolled) {
		view.userScrolled = scrolled;
	}

	public static ViewGroup getDetailLayout(WeShopDetailPageView view) {
		return view.detailLayout;
	}

	public static AsyncTask getDetailTask(WeShopDetailPageView view) {
		return view.detailTask;
	}

	public static void setDetailTask(WeShopDetailPageView view, AsyncTask task) {
		view.detailTask = task;
	}

	public static AsyncTask getCommentTask(WeShopDetailPageView view) {
		return view.commentTask;
	}

	public static void setCommentTask(WeShopDetailPageView view, AsyncTask task) {
		view.commentTask = task;
	}

	public static ListView getCommentListView(WeShopDetailPageView view) {
		return view.commentListView;
	}

	/** The comments' list stands in for its layout. */
	public static View getCommentsLayout(WeShopDetailPageView view) {
		return view.commentListView;
	}

	public static View getEmptyLayout(WeShopDetailPageView view) {
		return view.emptyLayout;
	}

	public static TextView getEmptyTextView(WeShopDetailPageView view) {
		return view.emptyTextView;
	}

	public static CommentListAdapter getCommentAdapter(WeShopDetailPageView view) {
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeShopDetailPageView view, CommentListAdapter adapter) {
		view.commentAdapter = adapter;
	}

	public static EditText getCommentEdit(WeShopDetailPageView view) {
		return view.commentEdit;
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView view) {
		// Fetched from the page's context on each call.
		return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String getReplyPrefix(WeShopDetailPageView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopDetailPageView view, String prefix) {
		view.replyPrefix = prefix;
	}

	/** The author of the comment that the user answers. */
	public static long getReplyToId(WeShopDetailPageView view) {
		return view.replyToId;
	}

	public static void setReplyToId(WeShopDetailPageView view, long userId) {
		view.replyToId = userId;
	}

	public static long getReplyCommentId(WeShopDetailPageView view) {
		return view.replyCommentId;
	}

	public static void setReplyCommentId(WeShopDetailPageView view, long commentId) {
		view.replyCommentId = commentId;
	}

	/**
	 * showTotal uses the current value the next time the quantity changes, so a price set here
	 * shows from then on.
	 */
	public static double getPrice(WeShopDetailPageView view) {
		return view.price;
	}

	public static void setPrice(WeShopDetailPageView view, double price) {
		view.price = price;
	}
}
