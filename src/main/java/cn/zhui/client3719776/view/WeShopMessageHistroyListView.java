/*
 * Builds a chat with one user and starts loading messages at once on a new thread through
 * loadTask. The constructor reads the user id from the action's parameters and attaches the scroll
 * listener (older pages), the send listener, and the activity's back-key and close listeners.
 * Paging state is shared with those helpers through the static accessors: startLoading sets the
 * flag and raises page, pageFailed clears the flag and steps page back, and refreshList adds the
 * loaded products and posts MessageHistoryUpdater. refreshList reads historyResult, so
 * setHistoryResult must come before it.
 */
package cn.zhui.client3719776.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.BackKeyResultListener;
import unnamed.HistoryCloseListener;
import unnamed.HistoryDismissListener;
import unnamed.HistoryLoader;
import unnamed.HistoryMessageAdapter;
import unnamed.MessageHistory;
import unnamed.MessageHistoryScrollListener;
import unnamed.MessageHistoryUpdater;
import unnamed.MessageLoadTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * A chat with a user (type 240, "&toUID=N"): 10 messages a page, oldest first, older ones from the
 * top; the input sends; a message's product shows in the panel that slides down. Leaving returns
 * 60235.
 */
public class WeShopMessageHistroyListView extends RelativeLayout {
	/** The other user, and the chat's request parameters. */
	public static class Contact {
		public long userId;
		/**
		 * Holds the action parameters without their first character, e.g. "toUID=42".
		 */
		public String queryParams;
	}

	/**
	 * Public and assigned by other code; this class never sets it.
	 */
	public HistoryMessageAdapter adapter;
	private final BaseActivity activity;
	private final Handler handler = new Handler();
	private final ListView listView;
	private final MySendMessage messageInput;
	private final View productPanel;
	private final Contact contact = new Contact();
	private final ArrayList messages = new ArrayList();
	private final ArrayList products = new ArrayList();
	/**
	 * One Runnable instance is reused; the constructor starts it once.
	 */
	private final Runnable loadTask = new MessageLoadTask(this);
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private MessageHistory historyResult;
	/**
	 * page starts at 1; pageCount and recordCount stay 0 until a setter runs.
	 */
	private int page = 1, pageCount, recordCount;
	/**
	 * Set by startLoading and cleared by pageFailed or setLoading.
	 */
	private boolean loading;
	private String lastTime, firstTime, lastSendTime;

	public WeShopMessageHistroyListView(BaseActivity activity, ActionItem action) {
		super(activity);
		this.activity = activity;
		// Drops the first character, so "&toUID=42" becomes "toUID=42".
		contact.queryParams = action.actionParam.substring(1);
		// Parses what follows the first '=', so "toUID=42" gives 42. With no '=', indexOf returns
		// -1, the whole string is parsed, and parseLong throws.
		contact.userId = Long.parseLong(contact.queryParams.substring(contact.queryParams.indexOf('=') + 1));
		inflate(activity, R.layout.chat, this);
		listView = (ListView) findViewById(R.id.chat_list);
		messageInput = (MySendMessage) findViewById(R.id.chat_input);
		productPanel = findViewById(R.id.chat_product);
		listView.setOnScrollListener(new MessageHistoryScrollListener(this));
		messageInput.setSendListener(new HistoryLoader(this));
		activity.keyListener = new BackKeyResultListener(this);
		activity.closeListener = new HistoryCloseListener(this);
		// The list stays empty until the first load calls refreshList.
		new Thread(loadTask).start();
	}

	/** The loaded page goes on the list, and its products beside the others, on the UI thread. */
	public static void refreshList(WeShopMessageHistroyListView view) {
		// Products are appended on the calling thread. Only the list update is posted to the
		// handler.
		view.products.addAll(view.historyResult.products);
		view.handler.post(new MessageHistoryUpdater(view));
	}

	/** An older page is asked for. */
	public static void startLoading(WeShopMessageHistroyListView view) {
		view.loading = true;
		// Moves to the next page, e.g. from 1 to 2.
		view.page++;
	}

	public static void showMessage(WeShopMessageHistroyListView view, Activity activity, String message) {
		// There is only an OK button, which runs HistoryDismissListener.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.alert_dialog_ok, new HistoryDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}

	public static Contact getContact(WeShopMessageHistroyListView view) {
		return view.contact;
	}

	public static Handler getHandler(WeShopMessageHistroyListView view) {
		return view.handler;
	}

	public static ListView getListView(WeShopMessageHistroyListView view) {
		return view.listView;
	}

	public static MySendMessage getMessageInput(WeShopMessageHistroyListView view) {
		return view.messageInput;
	}

	public static ArrayList getMessages(WeShopMessageHistroyListView view) {
		return view.messages;
	}

	public static ArrayList getProducts(WeShopMessageHistroyListView view) {
		return view.products;
	}

	public static Runnable getLoadTask(WeShopMessageHistroyListView view) {
		return view.loadTask;
	}

	public static SimpleDateFormat getDateFormat(WeShopMessageHistroyListView view) {
		return view.dateFormat;
	}

	public static MessageHistory getHistoryResult(WeShopMessageHistroyListView view) {
		return view.historyResult;
	}

	public static void setHistoryResult(WeShopMessageHistroyListView view, MessageHistory result) {
		view.historyResult = result;
	}

	public static int getPageIndex(WeShopMessageHistroyListView view) {
		return view.page;
	}

	public static void incrementPage(WeShopMessageHistroyListView view) {
		view.page++;
	}

	/** A page that did not come: the next load asks for it again. */
	public static void pageFailed(WeShopMessageHistroyListView view) {
		view.loading = false;
		// Page never drops below 1: a failed page 3 goes back to 2, and a failed page 1 stays at
		// 1.
		if (view.page > 1)
			view.page--;
	}

	public static int getPageCount(WeShopMessageHistroyListView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopMessageHistroyListView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static void setRecordCount(WeShopMessageHistroyListView view, int recordCount) {
		view.recordCount = recordCount;
	}

	public static boolean isLoading(WeShopMessageHistroyListView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMessageHistroyListView view, boolean loading) {
		view.loading = loading;
	}

	public static String getLastTime(WeShopMessageHistroyListView view) {
		return view.lastTime;
	}

	public static void setLastTime(WeShopMessageHistroyListView view, String time) {
		view.lastTime = time;
	}

	public static void setFirstTime(WeShopMessageHistroyListView view, String time) {
		view.firstTime = time;
	}

	public static String getLastSendTime(WeShopMessageHistroyListView view) {
		return view.lastSendTime;
	}

	public static void setLastSendTime(WeShopMessageHistroyListView view, String time) {
		view.lastSendTime = time;
	}

	public static View getProductPanel(WeShopMessageHistroyListView view) {
		return view.productPanel;
	}

	public static ImageView getProductImage(WeShopMessageHistroyListView view) {
		// These panel views are looked up on each call instead of being cached in fields.
		return (ImageView) view.findViewById(R.id.chat_product_image);
	}

	public static TextView getProductName(WeShopMessageHistroyListView view) {
		return (TextView) view.findViewById(R.id.chat_product_name);
	}

	public static TextView getProductPrice(WeShopMessageHistroyListView view) {
		return (TextView) view.findViewById(R.id.chat_product_price);
	}

	public static View getCloseButton(WeShopMessageHistroyListView view) {
		return view.findViewById(R.id.chat_product_close);
	}

	public static View getArrowView(WeShopMessageHistroyListView view) {
		return view.findViewById(R.id.chat_product_arrow);
	}
}
