/*
 * Keeps a paged list of conversations behind a list view. The constructor inflates the layout,
 * registers a result listener on the activity and starts the load task on a new thread. Objects
 * outside the class reach the page number, loading flag, loaded page and adapter only through the
 * static accessors. refreshList clears the flag, copies the page count and posts the list update
 * to the handler; pageFailed clears the flag and steps the page back.
 */
package cn.zhui.client3719776.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ConversationPage;
import unnamed.LastMessageAdapter;
import unnamed.LastMessageDismissListener;
import unnamed.LastMessageLoadTask;
import unnamed.LastMessageResultListener;
import unnamed.LastMessageScrollListener;
import unnamed.LastMessageUpdater;
import unnamed.ScrollEndListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The user's conversations (type 241), 20 a page, more at the list's end; a chat that closes
 * (60235) reloads them.
 */
public class WeShopMessageLastListView extends RelativeLayout {
	private final BaseActivity activity;
	/**
	 * Made with the view, so it posts to the looper of the thread that built the view; refreshList
	 * hands the list update to it.
	 */
	private final Handler handler = new Handler();
	private final ListView listView;
	private final View footerView;
	/**
	 * Final, so every caller of getConversations gets the same list for the view's whole life.
	 */
	private final ArrayList conversations = new ArrayList();
	private final Runnable loadTask = new LastMessageLoadTask(this);
	private final ScrollEndListener callback = new LastMessageScrollListener(this);
	private final SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Keeps month, day, hour and minute, and drops the year and seconds that the input pattern
	 * carries.
	 */
	private final SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private LastMessageAdapter adapter;
	private ConversationPage conversationResult;
	/**
	 * page starts at 1, the first page asked for; pageCount stays 0 until refreshList copies it
	 * from a loaded page.
	 */
	private int page = 1, pageCount;
	/**
	 * True while a page is in flight; setLoading sets it, and both refreshList and pageFailed
	 * clear it.
	 */
	private boolean loading;

	public WeShopMessageLastListView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.message_list, this);
		listView = (ListView) findViewById(R.id.message_list);
		footerView = findViewById(R.id.message_loading);
		// Replaces whatever result listener the activity held before.
		activity.resultListener = new LastMessageResultListener(this);
		// The first page loads off the main thread as soon as the view exists, with page already
		// 1.
		new Thread(loadTask).start();
	}

	/** The loaded page goes on the list, on the UI thread. */
	public static void refreshList(WeShopMessageLastListView view) {
		view.loading = false;
		// Reads conversationResult, so setConversationResult must come first; a null result throws
		// here after loading has already been cleared.
		view.pageCount = view.conversationResult.pageCount;
		// The flag and the count change on the calling thread; only the list update waits for the
		// handler.
		view.handler.post(new LastMessageUpdater(view));
	}

	public static void showMessage(WeShopMessageLastListView view, Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.alert_dialog_ok, new LastMessageDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopMessageLastListView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopMessageLastListView view) {
		return view.handler;
	}

	public static ListView getListView(WeShopMessageLastListView view) {
		return view.listView;
	}

	public static View getFooterView(WeShopMessageLastListView view) {
		return view.footerView;
	}

	public static ArrayList getConversations(WeShopMessageLastListView view) {
		return view.conversations;
	}

	public static Runnable getLoadTask(WeShopMessageLastListView view) {
		return view.loadTask;
	}

	public static ScrollEndListener getCallback(WeShopMessageLastListView view) {
		return view.callback;
	}

	public static SimpleDateFormat getInputDateFormat(WeShopMessageLastListView view) {
		return view.inputDateFormat;
	}

	public static SimpleDateFormat getOutputDateFormat(WeShopMessageLastListView view) {
		return view.outputDateFormat;
	}

	public static LastMessageAdapter getAdapter(WeShopMessageLastListView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopMessageLastListView view, LastMessageAdapter adapter) {
		view.adapter = adapter;
	}

	public static ConversationPage getConversationResult(WeShopMessageLastListView view) {
		return view.conversationResult;
	}

	public static void setConversationResult(WeShopMessageLastListView view, ConversationPage result) {
		view.conversationResult = result;
	}

	public static int getPage(WeShopMessageLastListView view) {
		return view.page;
	}

	public static void setPage(WeShopMessageLastListView view, int page) {
		view.page = page;
	}

	public static void incrementPage(WeShopMessageLastListView view) {
		view.page++;
	}

	/** A page that did not come: the list's next end asks for it again. */
	public static void pageFailed(WeShopMessageLastListView view) {
		view.loading = false;
		// Page 1 stays at 1; if page 3 fails, page goes back to 2, and the next increment asks for
		// 3 again.
		if (view.page > 1)
			view.page--;
	}

	/** The page count of the last page that came; a page that failed leaves it. */
	public static int getPageCount(WeShopMessageLastListView view) {
		return view.pageCount;
	}

	public static boolean isLoading(WeShopMessageLastListView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMessageLastListView view, boolean loading) {
		view.loading = loading;
	}
}
