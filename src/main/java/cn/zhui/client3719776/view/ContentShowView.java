package cn.zhui.client3719776.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.ActionPage;
import unnamed.BackButtonListener;
import unnamed.CloseMenuListener;
import unnamed.ContentActionDialogListener;
import unnamed.ContentDialogShower;
import unnamed.ContentHtmlLoader;
import unnamed.ContentMenuUpdater;
import unnamed.ContentShowCallback;
import unnamed.ContentShowInfo;
import unnamed.ContentTouchListener;
import unnamed.ForwardClickListener;
import unnamed.LoadingDialog;
import unnamed.NightModeToggleListener;
import unnamed.OpenInBrowserListener;
import unnamed.OptimizeToggleListener;
import unnamed.RefreshClickListener;
import unnamed.ShareClickListener;
import unnamed.ShareInfo;
import unnamed.ShowImageToggleListener;
import unnamed.TextSizeMenuListener;

import java.util.Stack;

/**
 * A content page, read a page at a time: the next page adds to the ones shown. The reading options
 * of the "htmlshow" preferences (night mode, optimizing, pictures, text size) are in the options
 * menu; a bar that can be dragged goes back, to the next page and refreshes.
 */
public class ContentShowView extends RelativeLayout {
	public final BaseActivity context;
	public final ActionItem ai;
	public final InnerWebView webView;
	/** The bar that moves with the drag handle. */
	public final View menu;
	public final Stack historyback;
	public final Handler mHandler = new Handler();
	public final SharedPreferences p;
	public final LoadingDialog progressDialog;
	public final Runnable loadContent = new ContentHtmlLoader(this);
	/** What sharing the page says: its title, once loaded. */
	public final ShareInfo shareInfo = new ShareInfo();
	public final int screenwidth;
	public final int screenHeight;
	/** An address for the server to read; empty for the action's own content. */
	public String url = "";
	public String NavID = "";
	/** "1" for one load that asks the server again. */
	public String Refresh = "0";
	public String OrgURL = "";
	public String webUrl;
	public int CurrentPage = 1;
	public int webviewtool_y;
	public boolean loading;
	public boolean NightMode;
	public boolean canscroll;
	public boolean change;
	public ContentShowInfo contentshowInfo;
	/**
	 * The bodies of the pages read so far; getHtml wraps them in one document.
	 */
	public StringBuilder webcontent = new StringBuilder();
	public Menu mMenu;
	public AlertDialog dialog;

	public ContentShowView(BaseActivity context, ActionItem ai) {
		super(context);
		this.context = context;
		this.ai = ai;
		inflate(context, R.layout.content_show, this);
		webView = new InnerWebView(context);
		((ViewGroup) findViewById(R.id.content_web)).addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The web view's own stack, so back() pops the addresses the web view recorded.
		historyback = webView.historyback;
		menu = findViewById(R.id.content_toolbar);
		findViewById(R.id.content_back).setOnClickListener(new BackButtonListener(this));
		findViewById(R.id.content_next).setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.content_refresh).setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.content_share).setOnClickListener(new ShareClickListener(this, ai, shareInfo));
		findViewById(R.id.content_handle).setOnTouchListener(new ContentTouchListener(this));
		p = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		screenwidth = context.screenWidth;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		progressDialog = LoadingDialog.create(context);
		// The activity's menu and refresh calls reach this view from here on.
		context.contentMenu = new ContentMenuUpdater(this);
		context.screenRefresh = new ContentShowCallback(this);
		load(1);
	}

	private void load(int page) {
		// Set before the thread starts, so the loader reads the page that is due.
		CurrentPage = page;
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** Back to the address visited before. */
	public void back() {
		// historyback must not be empty: Stack.pop throws EmptyStackException.
		historyback.pop();
		webView.goBack();
	}

	/** The next page, when the content has one. */
	public void forward() {
		// Nothing happens before the first load or on the last page; with pageCount 3 and
		// CurrentPage 3 no load starts.
		if (contentshowInfo != null && CurrentPage < contentshowInfo.pageCount)
			load(CurrentPage + 1);
	}

	/** The first page again, asked anew from the server. */
	public void refresh() {
		// Set before load, so the loader's thread sees it.
		Refresh = "1";
		load(1);
	}

	/** The pages read so far, in the text size, colours and pictures that the options choose. */
	public String getHtml() {
		int size = p.getInt("txtSize", android.R.style.TextAppearance_Small);
		// Small gives 15px, Medium 18px, any other stored size 22px; with nothing stored the size
		// is Small.
		int px = size == android.R.style.TextAppearance_Small ? 15 : size == android.R.style.TextAppearance_Medium ? 18 : 22;
		// Night colours follow the NightMode field, not the stored preference.
		return "<html><head><style>body{font-size:" + px + "px;" + (NightMode ? "background:#000000;color:#CCCCCC;" : "") + "}"
				+ (p.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "") + "</style></head><body>" + webcontent + "</body></html>";
	}

	/** The load failed: its message, with the server's actions, Retry and Close; any thread may ask. */
	public void GetActionDialog(Context context, ActionPage info) {
		// The dialog is built on the calling thread but shown through mHandler on the UI thread.
		loading = false;
		CharSequence[] choices = info.choices(context);
		mHandler.post(new ContentDialogShower(this, new AlertDialog.Builder(context).setTitle(info.message)
				.setItems(choices, new ContentActionDialogListener(this, info, context, choices))));
	}

	/** The reading options; open in browser only for a content read from an address. */
	public void reloadMenu(boolean openable) {
		// mMenu must be set first; clearing keeps a repeated call from adding the items twice.
		mMenu.clear();
		// Labels follow the stored settings; never set, they read NightMode false, NoOptimize 0
		// and ShowImg 1.
		mMenu.add(p.getBoolean("NightMode", false) ? R.string.HtmlWhite : R.string.HtmlBlack).setOnMenuItemClickListener(new NightModeToggleListener(this));
		mMenu.add(p.getInt("NoOptimize", 0) == 0 ? R.string.offOP : R.string.openOP).setOnMenuItemClickListener(new OptimizeToggleListener(this));
		mMenu.add(p.getInt("ShowImg", 1) == 0 ? R.string.offImage : R.string.openImage).setOnMenuItemClickListener(new ShowImageToggleListener(this));
		mMenu.add(R.string.fontsize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		if (openable)
			mMenu.add(R.string.open_in_browser).setOnMenuItemClickListener(new OpenInBrowserListener(this));
		mMenu.add(R.string.close_menu).setOnMenuItemClickListener(new CloseMenuListener(this));
	}
}
