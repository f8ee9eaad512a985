/*
 * Shows one module page, set up in two steps. The constructor inflates the layout and prepares the
 * web view, and bind supplies the activity, action and module, then starts the first load. reload
 * shows the progress dialog and runs the shared ModuleLoadTask on a new thread. showContent posts
 * ModulePageRefresher so the loaded page is drawn on the UI thread. The loaded page, the loading
 * flag, the views and the renderer are held here and reached by those helpers through the static
 * accessors. showActionDialog handles a failed load.
 */
package cn.zhui.client3719776.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.ActionPage;
import unnamed.LoadingDialog;
import unnamed.ModuleActionListener;
import unnamed.ModuleChoiceListener;
import unnamed.ModuleDownloadListener;
import unnamed.ModuleLoadTask;
import unnamed.ModulePageRefresher;
import unnamed.ModuleRenderer;
import unnamed.ModuleResult;
import unnamed.ModuleWebViewClient;

/**
 * A module page: the server's HTML in a web view, or the module's entries on its background
 * colour or picture. It loads its page when bound.
 */
public class ModulePageView extends RelativeLayout {
	/**
	 * activity, actionItem and module stay null until bind, so bind must come before reload,
	 * getModuleId or getModuleParams.
	 */
	private BaseActivity activity;
	private ActionItem actionItem;
	private ModuleResult module;
	/**
	 * The page that the load task stores through setPageData, kept apart from the module given to
	 * bind.
	 */
	private ModuleResult pageData;
	/**
	 * Created with the view on the UI thread, so the Runnables that showContent posts run there.
	 */
	private final Handler handler = new Handler();
	private final ModuleLoadTask loadTask = new ModuleLoadTask(this);
	/**
	 * Built in bind because it needs the activity; reload depends on it being set.
	 */
	private LoadingDialog progressDialog;
	private boolean loading;
	private final WebView webView;
	private final LinearLayout contentLayout;
	private final ModuleRenderer moduleRenderer;

	public ModulePageView(Context context) {
		super(context);
		inflate(context, R.layout.module_page, this);
		webView = (WebView) findViewById(R.id.module_web);
		contentLayout = (LinearLayout) findViewById(R.id.module_content);
		// Draws the module's entries into contentLayout.
		moduleRenderer = new ModuleRenderer(contentLayout);
		// JavaScript is on for the server's HTML.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModuleWebViewClient(this));
		webView.setDownloadListener(new ModuleDownloadListener(this));
	}

	/** Shows the module that ModuleOpenTask opened and loads its page. */
	public void bind(BaseActivity activity, ActionItem actionItem, ModuleResult module) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.module = module;
		progressDialog = LoadingDialog.create(activity);
		activity.setHeaderTitle(module.title, null);
		// This replaces the activity's previous refresh handler, so its refresh acts on this page.
		activity.screenRefresh = new ModuleActionListener(this);
		reload(this);
	}

	/** The page's load failed: its message, with the server's actions, Retry and Close. */
	public void showActionDialog(BaseActivity activity, ActionPage page) {
		loading = false;
		// The progress dialog is dismissed before the choices are shown, so the two do not
		// overlap.
		progressDialog.dismiss();
		CharSequence[] choices = page.choices(activity);
		// The listener receives the same choices array, so it can map a tapped index back to an
		// action, Retry or Close.
		new AlertDialog.Builder(activity).setTitle(page.message)
				.setItems(choices, new ModuleChoiceListener(this, page, activity, choices)).show();
	}

	/** Loads the page again. */
	public static void reload(ModulePageView view) {
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	/** Redraws the page. */
	public static void refresh(ModulePageView view) {
		// Asks for a new measure, layout and draw without loading anything again.
		view.requestLayout();
		view.invalidate();
	}

	/** Shows the loaded page, on the UI thread. */
	public static void showContent(ModulePageView view) {
		// Can be called from the loader thread, because the drawing happens in the posted
		// Runnable.
		view.handler.post(new ModulePageRefresher(view));
	}

	public static BaseActivity getActivity(ModulePageView view) {
		return view.activity;
	}

	public static String getModuleId(ModulePageView view) {
		return view.module.moduleId;
	}

	public static String getModuleParams(ModulePageView view) {
		return view.actionItem.actionParam;
	}

	public static ModuleResult getPageData(ModulePageView view) {
		return view.pageData;
	}

	public static void setPageData(ModulePageView view, ModuleResult pageData) {
		view.pageData = pageData;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(ModulePageView view) {
		return view.handler;
	}

	public static ModuleLoadTask getLoadTask(ModulePageView view) {
		return view.loadTask;
	}

	public static LoadingDialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	public static LinearLayout getContentLayout(ModulePageView view) {
		return view.contentLayout;
	}

	public static ModuleRenderer getModuleRenderer(ModulePageView view) {
		return view.moduleRenderer;
	}
}
