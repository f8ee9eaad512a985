/*
 * Shows one user's page in a plain WebView. The constructor adds the web view, makes the
 * activity's refresh reach this page and starts the first load. reload shows the progress dialog
 * and runs the shared PersonLoadTask on a new thread. showDetail posts to the UI thread, where the
 * HTML is loaded and the stored pageResult is handed to the activity. The load task reaches this
 * view's fields through the static accessors. showActionDialog handles a refusal by offering the
 * server's actions and, unless hidden, Retry.
 */
package cn.zhui.client3719776.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionPage;
import unnamed.ActionRouter;
import unnamed.ContentShowInfo;
import unnamed.LoadingDialog;
import unnamed.PersonDetailActionListener;
import unnamed.PersonDetailRefreshListener;
import unnamed.PersonLoadTask;

/**
 * A user's page (type 200009, "&hpUid=N"): the HTML the server makes of them; a refusal offers its
 * actions and Retry.
 */
public class PersonDetailPageView extends RelativeLayout {
	private final BaseActivity activity;
	private final ActionItem person;
	private final Handler handler = new Handler();
	private final LoadingDialog progressDialog;
	private final WebView webView;
	/**
	 * The same Runnable is reused for every reload, each time on a new thread.
	 */
	private final Runnable loadTask = new PersonLoadTask(this);
	/**
	 * Written through setPageResult. showDetail reads it only when its posted Runnable runs, so it
	 * should be set before then.
	 */
	private ContentShowInfo pageResult;
	private boolean loading;

	public PersonDetailPageView(BaseActivity activity, ActionItem person) {
		super(activity);
		this.activity = activity;
		this.person = person;
		webView = new WebView(activity);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		progressDialog = LoadingDialog.create(activity);
		// This replaces the activity's previous refresh handler.
		activity.screenRefresh = new PersonDetailActionListener(this);
		reload(this, activity);
	}

	/** The actions of a page the server refused, Retry unless it says not to, and Close. */
	public void showActionDialog(final Context context, final ActionPage page) {
		// The progress dialog and the loading flag are cleared before the choices appear.
		progressDialog.dismiss();
		loading = false;
		new AlertDialog.Builder(context).setTitle(page.message).setItems(page.choices(context), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// For example, with 2 actions and hideRetry false, choices 0 and 1 run those
				// actions and 2 retries. Any higher index, or 2 with hideRetry set, runs nothing,
				// and the dialog simply closes.
				if (which < page.actions.size())
					ActionRouter.runAction(context, (ActionItem) page.actions.get(which), null);
				else if (which == page.actions.size() && !page.hideRetry)
					new PersonDetailRefreshListener(PersonDetailPageView.this).onRetry();
			}
		}).show();
	}

	/** The page's HTML, on the UI thread. */
	public static void showDetail(final PersonDetailPageView view, Context context, final String html) {
		view.handler.post(new Runnable() {
			public void run() {
				// With a null base URL, the HTML is loaded as UTF-8 text.
				view.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
				// The pageResult here is whatever is stored at the moment this Runnable runs.
				view.activity.showContentInfo(view.pageResult);
			}
		});
	}

	public static void reload(PersonDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	public static BaseActivity getActivity(PersonDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getPerson(PersonDetailPageView view) {
		return view.person;
	}

	public static Handler getHandler(PersonDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(PersonDetailPageView view) {
		return view.loadTask;
	}

	public static ContentShowInfo getPageResult(PersonDetailPageView view) {
		return view.pageResult;
	}

	public static void setPageResult(PersonDetailPageView view, ContentShowInfo result) {
		view.pageResult = result;
	}

	public static boolean isLoading(PersonDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(PersonDetailPageView view, boolean loading) {
		view.loading = loading;
	}
}
