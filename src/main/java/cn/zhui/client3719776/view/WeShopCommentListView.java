/*
 * Shows a paged comment list in an XListView, loading pages on worker threads and appending them
 * on the UI thread. The constructor builds the request address from the server base and the
 * action's parameters, and wires load-more, the own-comments filter, send and evaluate. It then
 * takes over the activity's result hook and starts the first load. The loading, appending and
 * submitting helpers share the page index, page count, loading flag, comments and reply target
 * through the static accessors. updateCommentState moves a result to the UI thread, and
 * isRefreshing tells whether it replaces the list.
 */
package cn.zhui.client3719776.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.XListView;
import unnamed.ActionItem;
import unnamed.ActionType;
import unnamed.CommentAdapter;
import unnamed.CommentAppendRunnable;
import unnamed.CommentLoadRunnable;
import unnamed.CommentLoader;
import unnamed.CommentPage;
import unnamed.CommentResultListener;
import unnamed.CommentSubmitter;
import unnamed.LoadingDialog;
import unnamed.ScrollEndListener;
import unnamed.ServerConfig;

import java.util.ArrayList;

/**
 * The comments on an item (type 221, "&itemId=N&ParentID=0"), 20 a page, with the input that posts
 * one or replies, the switch to the user's own, and the way to evaluate the item; or the comments
 * the user liked (type 222), each liked again or taken back.
 */
public class WeShopCommentListView extends RelativeLayout {
	/** The address that the list is read from. */
	public static class Request {
		/**
		 * Set once in the constructor from getBaseUrl; other classes reach it through getRequest.
		 */
		public String url;
	}

	private final BaseActivity activity;
	private final ActionItem actionItem;
	private final Handler handler = new Handler();
	private final XListView listView;
	private final EditText commentInput;
	private final ImageView selfFilterButton;
	private final LoadingDialog progressDialog, approvalDialog;
	/**
	 * Comments shown so far, shared with other classes through getComments.
	 */
	private final ArrayList comments = new ArrayList();
	private final Request request = new Request();
	private final Runnable loadTask = new CommentLoadRunnable(this);
	private CommentAdapter commentAdapter;
	private CommentPage commentState;
	/**
	 * pageIndex starts at 1 so the first load fetches page 1. pageCount starts at 0, which blocks
	 * load-more until a loaded page sets it.
	 */
	private int pageIndex = 1, pageCount;
	/**
	 * selfOnly marks the filter to the user's own comments and is read and set through its
	 * accessors.
	 */
	private boolean loading, selfOnly;
	private String replyPrefix;
	/**
	 * The prefix, comment and user that a reply refers to, kept for the helpers through the
	 * accessors.
	 */
	private long replyCommentId, replyUserId;

	public WeShopCommentListView(BaseActivity activity, final ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		this.actionItem = actionItem;
		inflate(activity, R.layout.comment_list, this);
		listView = (XListView) findViewById(R.id.comment_list);
		commentInput = (EditText) findViewById(R.id.comment_input);
		selfFilterButton = (ImageView) findViewById(R.id.comment_self);
		progressDialog = LoadingDialog.create(activity);
		approvalDialog = LoadingDialog.create(activity);
		// Computed after actionItem is stored, because getBaseUrl reads it.
		request.url = getBaseUrl(this);
		// The liked-comments list hides the whole input bar, including send and evaluate.
		if (actionItem.type == ActionType.MY_LIKED_COMMENTS)
			findViewById(R.id.comment_bar).setVisibility(View.GONE);
		listView.setLoadMoreListener(new Runnable() {
			public void run() {
				// Moves on only when no load runs and pages remain. With pageCount 3 and pageIndex
				// 3 nothing happens; with pageIndex 2 it moves to 3 and starts a load.
				if (!loading && pageIndex < pageCount) {
					pageIndex++;
					// Each page starts a new thread running the same loadTask.
					new Thread(loadTask).start();
				}
			}
		});
		selfFilterButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Shows the progress dialog first, then loads on a worker thread.
				progressDialog.show();
				new Thread(new CommentLoader(WeShopCommentListView.this)).start();
			}
		});
		findViewById(R.id.comment_send).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				new Thread(new CommentSubmitter(WeShopCommentListView.this)).start();
			}
		});
		findViewById(R.id.comment_evaluate).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActionItem evaluation = new ActionItem();
				evaluation.type = ActionType.EVALUATION;
				evaluation.title = WeShopCommentListView.this.activity.getString(R.string.eval_submit);
				evaluation.isProductComment = true;
				evaluation.actionParam = actionItem.actionParam;
				// Opens another BaseActivity carrying an evaluation action with this list's
				// parameters. Its result comes back with request code 60234 to the activity's
				// resultListener, which this view sets just after.
				WeShopCommentListView.this.activity.startActivityForResult(new Intent(WeShopCommentListView.this.activity, BaseActivity.class)
						.putExtra("ActionItem", evaluation), 60234);
			}
		});
		// Replaces any earlier listener on the activity, so only the view constructed last
		// receives results.
		activity.resultListener = new CommentResultListener(this);
		// The first page starts loading as soon as the view is constructed.
		new Thread(loadTask).start();
	}

	/** The list's address without the user filter: the comments' request and the item they are on. */
	public static String getBaseUrl(WeShopCommentListView view) {
		// No user filter is added, and the action parameters form the whole query string after the
		// '?'.
		return ServerConfig.getBaseUrl(view.activity, "") + "/weshop/item/WsCommentList." + ServerConfig.pageSuffix + "?" + view.actionItem.actionParam;
	}

	/** Loads the first page again, in place of the list. */
	public static void refreshComments(WeShopCommentListView view) {
		// Resetting to page 1 makes isRefreshing true, so the loaded result replaces the list.
		view.pageIndex = 1;
		new Thread(view.loadTask).start();
	}

	/** A page was loaded: its comments go on the list, on the UI thread. */
	public static void updateCommentState(WeShopCommentListView view) {
		// A loader thread can call this; the append runs later on the handler's thread.
		view.handler.post(new CommentAppendRunnable(view));
	}

	/** The first page replaces the list. */
	public static boolean isRefreshing(WeShopCommentListView view) {
		// True for page 1 or lower, false once load-more has advanced the index.
		return view.pageIndex <= 1;
	}

	/** Loads the next page when the list has scrolled to its end. */
	public static ScrollEndListener getCommentCallback(final WeShopCommentListView view) {
		return new ScrollEndListener() {
			public void onScrollEnd(int first, int visible, int total) {
				// Fires once the last item is visible: first 15, visible 5, total 20 gives 20 >=
				// 20 and asks for more. The guard in the load-more Runnable stops extra pages.
				if (first + visible >= total)
					view.listView.loadMore();
			}
		};
	}

	public static void showToast(WeShopCommentListView view, Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopCommentListView view) {
		return view.actionItem;
	}

	public static Handler getHandler(WeShopCommentListView view) {
		return view.handler;
	}

	public static XListView getListView(WeShopCommentListView view) {
		return view.listView;
	}

	public static EditText getCommentInput(WeShopCommentListView view) {
		return view.commentInput;
	}

	public static InputMethodManager getInputMethodManager(WeShopCommentListView view) {
		// Looked up from the activity on each call.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static ImageView getSelfFilterButton(WeShopCommentListView view) {
		return view.selfFilterButton;
	}

	public static LoadingDialog getProgressDialog(WeShopCommentListView view) {
		return view.progressDialog;
	}

	public static LoadingDialog getApprovalDialog(WeShopCommentListView view) {
		return view.approvalDialog;
	}

	public static ArrayList getComments(WeShopCommentListView view) {
		return view.comments;
	}

	public static Request getRequest(WeShopCommentListView view) {
		return view.request;
	}

	public static CommentAdapter getCommentAdapter(WeShopCommentListView view) {
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeShopCommentListView view, CommentAdapter adapter) {
		view.commentAdapter = adapter;
	}

	public static CommentPage getCommentState(WeShopCommentListView view) {
		return view.commentState;
	}

	public static void setCommentPage(WeShopCommentListView view, CommentPage page) {
		view.commentState = page;
	}

	public static int getPageIndex(WeShopCommentListView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopCommentListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getPageCount(WeShopCommentListView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopCommentListView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static void setLoading(WeShopCommentListView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isSelfOnly(WeShopCommentListView view) {
		return view.selfOnly;
	}

	public static void setSelfOnly(WeShopCommentListView view, boolean selfOnly) {
		view.selfOnly = selfOnly;
	}

	public static String getReplyPrefix(WeShopCommentListView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView view, String prefix) {
		view.replyPrefix = prefix;
	}

	public static long getReplyCommentId(WeShopCommentListView view) {
		return view.replyCommentId;
	}

	public static void setReplyCommentId(WeShopCommentListView view, long commentId) {
		view.replyCommentId = commentId;
	}

	public static long getReplyUserId(WeShopCommentListView view) {
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopCommentListView view, long userId) {
		view.replyUserId = userId;
	}
}
