package cn.zhui.client3719776.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.MyBorderTextView;
import cn.zhui.client3719776.component.MyRange;
import unnamed.ActionItem;
import unnamed.AddToCartClickListener;
import unnamed.DetailToggleListener;
import unnamed.ExpandButtonClickListener;
import unnamed.FavoriteCheckRunnable;
import unnamed.ImageLoadRunnable;
import unnamed.ItemDetailResult;
import unnamed.LoadingDialog;
import unnamed.ProductImageAdapter;
import unnamed.ProgressListener;
import unnamed.ShopIdClickListener;
import unnamed.SkuSelectListener;
import unnamed.SkuSelectSimpleListener;

import java.util.List;

/**
 * An item's detail: its pictures, title and price, a link to its shop, and a panel that slides up
 * to choose the specifications and the quantity before adding to the cart.
 */
public class WeShopDetailPageView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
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
	private MyBorderTextView[] firstButtons;
	private MyBorderTextView[] secondButtons;
	private int firstIndex = -1;
	private int secondIndex = -1;
	private long skuId = -1;
	private double price;
	private Boolean folded = Boolean.TRUE;
	private boolean animating;
	/** How far the panel has slid up out of the bar. */
	private int expandOffset;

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
	}

	/** Shows the item and its choices. */
	public void setup(BaseActivity activity, ActionItem actionItem, ItemDetailResult itemInfo) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.itemInfo = itemInfo;
		this.progressDialog = LoadingDialog.create(activity);
		activity.setHeaderTitle(itemInfo.item.title, null);
		((Gallery) findViewById(R.id.detail_gallery)).setAdapter(new ProductImageAdapter(this, itemInfo.item.pictures));
		((TextView) findViewById(R.id.detail_title)).setText(itemInfo.item.title);
		((TextView) findViewById(R.id.detail_price)).setText(itemInfo.sku.priceInfo.currency + itemInfo.sku.priceInfo.price);
		TextView shop = (TextView) findViewById(R.id.detail_shop);
		shop.setText(itemInfo.shop.name);
		shop.setOnClickListener(new ShopIdClickListener(this));
		favoriteButton.setText(itemInfo.shop.favorited ? R.string.following : R.string.follow);
		favoriteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WeShopDetailPageView view = WeShopDetailPageView.this;
				new Thread(view.itemInfo.shop.favorited ? new ImageLoadRunnable(view) : new FavoriteCheckRunnable(view)).start();
			}
		});
		firstButtons = specButtons(R.id.detail_first_specs, itemInfo.sku.firstSpecs, new SkuSelectListener(this));
		secondButtons = specButtons(R.id.detail_second_specs, itemInfo.sku.secondSpecs, new SkuSelectSimpleListener(this));
		price = Double.parseDouble(itemInfo.sku.priceInfo.price);
		showTotal();
		quantityPicker.setOnChange(new ProgressListener() {
			@Override
			public void onProgressChanged(int progress) {
				showTotal();
			}
		});
		if (MyApplication.cartCount > 0) {
			cartBadge.setVisibility(View.VISIBLE);
			cartBadge.setText(String.valueOf(MyApplication.cartCount));
		}
		findViewById(R.id.detail_add_cart).setOnClickListener(new AddToCartClickListener(this));
		findViewById(R.id.detail_buy_now).setOnClickListener(new DetailToggleListener(this));
		arrowView.setOnClickListener(new ExpandButtonClickListener(this));
	}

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
		totalText.setText(itemInfo.sku.priceInfo.currency + String.format("%.2f", price * quantityPicker.getValue()));
	}

	/** Only the second choices that are sold with the chosen first one can be chosen. */
	public static void updateSecondButtons(WeShopDetailPageView view) {
		for (int i = 0; i < view.secondButtons.length; i++)
			view.secondButtons[i].setEnabled(view.itemInfo.sku.skus[view.firstIndex * view.secondButtons.length + i] != null);
	}

	/** Slides the panel by the distance, up when it is positive. */
	public static void offsetExpandView(WeShopDetailPageView view, int distance) {
		view.expandOffset += distance;
		view.skuPanel.setTranslationY(view.skuPanel.getHeight() - view.expandOffset);
	}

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

	public static double getPrice(WeShopDetailPageView view) {
		return view.price;
	}

	public static void setPrice(WeShopDetailPageView view, double price) {
		view.price = price;
	}
}
