/*
 * Shows one nearby shop's detail. The constructor inflates the layout and finds its text, logo and
 * web views. setData then binds the activity and ShopInfo, wires the phone click and the web
 * view's clients and download listener, and posts a ShopDetailUpdater. Because the updater is
 * posted rather than run, it executes on a later pass of the handler's message loop, after setData
 * has stored everything. The static accessors hand the stored views and data to these helpers.
 */
package cn.zhui.client3719776.view;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.AroundDetailChromeClient;
import unnamed.AroundWebViewClient;
import unnamed.PhoneDialClickListener;
import unnamed.ShopDetailUpdater;
import unnamed.ShopInfo;
import unnamed.WebDownloadListener;

/**
 * A nearby shop's detail ("AroundShopDetail"): name, logo, hours, address, summary, note, the
 * phone that dials, the discount badge, and the shop's web page.
 */
public class WeShopAroundDetailView extends LinearLayout {
	/**
	 * Created with the constructing thread's looper, so posted work runs on that thread.
	 */
	private final Handler uiHandler = new Handler();
	private final TextView nameText, hoursText, addressText, summaryText, noteText, phoneText, discountText;
	private final ImageView logoView;
	private final WebView webView;
	/**
	 * Stays null until setData runs; the helpers that read it through getActivity and getShop
	 * depend on setData having been called first.
	 */
	private BaseActivity activity;
	private ShopInfo shop;

	public WeShopAroundDetailView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.around_detail, this);
		nameText = (TextView) findViewById(R.id.around_detail_name);
		hoursText = (TextView) findViewById(R.id.around_detail_hours);
		addressText = (TextView) findViewById(R.id.around_detail_address);
		summaryText = (TextView) findViewById(R.id.around_detail_summary);
		noteText = (TextView) findViewById(R.id.around_detail_note);
		phoneText = (TextView) findViewById(R.id.around_detail_phone);
		discountText = (TextView) findViewById(R.id.around_detail_discount);
		logoView = (ImageView) findViewById(R.id.around_detail_logo);
		webView = (WebView) findViewById(R.id.around_detail_web);
	}

	public void setData(BaseActivity activity, ShopInfo shop) {
		this.activity = activity;
		this.shop = shop;
		// The phone listener receives both this view and the shop; the web helpers below receive
		// only the view.
		phoneText.setOnClickListener(new PhoneDialClickListener(this, shop));
		webView.setWebViewClient(new AroundWebViewClient(this));
		webView.setWebChromeClient(new AroundDetailChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new WebDownloadListener(this));
		// Posting defers filling the views until the current message finishes, when activity and
		// shop are both set.
		uiHandler.post(new ShopDetailUpdater(this));
	}

	public static BaseActivity getActivity(WeShopAroundDetailView view) {
		return view.activity;
	}

	public static ShopInfo getShop(WeShopAroundDetailView view) {
		return view.shop;
	}

	public static Handler getUiHandler(WeShopAroundDetailView view) {
		return view.uiHandler;
	}

	public static TextView getNameText(WeShopAroundDetailView view) {
		return view.nameText;
	}

	public static TextView getHoursText(WeShopAroundDetailView view) {
		return view.hoursText;
	}

	public static TextView getAddressText(WeShopAroundDetailView view) {
		return view.addressText;
	}

	public static TextView getSummaryText(WeShopAroundDetailView view) {
		return view.summaryText;
	}

	public static TextView getNoteText(WeShopAroundDetailView view) {
		return view.noteText;
	}

	public static TextView getPhoneText(WeShopAroundDetailView view) {
		return view.phoneText;
	}

	public static TextView getDiscountText(WeShopAroundDetailView view) {
		return view.discountText;
	}

	public static ImageView getLogoView(WeShopAroundDetailView view) {
		return view.logoView;
	}

	public static WebView getWebView(WeShopAroundDetailView view) {
		return view.webView;
	}
}
