/*
 * Shows a list of three share targets and keeps the action to share, together with its title,
 * image URL and description, all read from the intent. Taps on the list go to
 * ShareItemClickListener. The list adapter and the other helper classes reach this activity's
 * state through the static accessors below. They read the handler and the share fields, and they
 * read and set the loading dialog, the server's share result and the sharing flag. When an extra
 * is absent, the share fields get "" and the action gets an empty ActionItem.
 */
package cn.zhui.client3719776;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.ShareDialogClickListener;
import unnamed.ShareItem;
import unnamed.ShareItemAdapter;
import unnamed.ShareItemClickListener;

import java.util.ArrayList;

/**
 * Where an action is shared: WeChat friends or moments, or a message; the server answers with the
 * form that sends the share.
 */
public class ShareActivity extends Activity {
	/**
	 * Built while the activity is constructed on the main thread, so a Runnable posted to it by a
	 * helper on a worker thread runs on the UI thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * Filled once in onCreate in display order. The adapter and the click listener both read this
	 * same list, so a tapped position matches an entry here.
	 */
	private final ArrayList shareItems = new ArrayList();
	private ActionItem actionItem;
	private String shareTitle, imageUrl, description;
	private LoadingDialog loadingDialog;
	/**
	 * Written and read only through setShareResult and getShareResult.
	 */
	private ActionGroup shareResult;
	private boolean sharing;

	/**
	 * The action and the three share texts are read before the list is built, so a tap can never
	 * find them unset.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		actionItem = getIntent().hasExtra("ActionItem") ? (ActionItem) getIntent().getSerializableExtra("ActionItem") : new ActionItem();
		shareTitle = extra("Title");
		imageUrl = extra("ImageUrl");
		description = extra("Description");
		// Each target carries the number 1, 2 or 3, in the order it appears in the list.
		shareItems.add(new ShareItem(this, R.drawable.share_wx_friends, getString(R.string.share_wx_friends), 1));
		shareItems.add(new ShareItem(this, R.drawable.share_wx_moments, getString(R.string.share_wx_moments), 2));
		shareItems.add(new ShareItem(this, R.drawable.share_message, getString(R.string.share_message), 3));
		ListView list = (ListView) findViewById(R.id.share_list);
		// The activity is passed twice: once as the Context and once as the owner whose state the
		// adapter reads.
		list.setAdapter(new ShareItemAdapter(this, this, shareItems));
		list.setOnItemClickListener(new ShareItemClickListener(this));
	}

	/**
	 * Returns "" instead of leaving the field null when the intent has no such extra.
	 */
	private String extra(String name) {
		return getIntent().hasExtra(name) ? getIntent().getStringExtra(name) : "";
	}

	/** The message in a dialog that OK closes. */
	public static void showMessage(ShareActivity activity, Context context, String message) {
		// The OK button's listener gets the activity, so closing the message can act on this
		// screen.
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.alert_dialog_ok, new ShareDialogClickListener(activity)).show();
	}

	/**
	 * These static accessors are the only way the helper classes reach this activity's private
	 * state.
	 */
	public static ArrayList getShareItems(ShareActivity activity) {
		return activity.shareItems;
	}

	public static ActionItem getActionItem(ShareActivity activity) {
		return activity.actionItem;
	}

	public static String getShareTitle(ShareActivity activity) {
		return activity.shareTitle;
	}

	public static String getImageUrl(ShareActivity activity) {
		return activity.imageUrl;
	}

	public static String getDescription(ShareActivity activity) {
		return activity.description;
	}

	public static Handler getHandler(ShareActivity activity) {
		return activity.handler;
	}

	public static LoadingDialog getLoadingDialog(ShareActivity activity) {
		return activity.loadingDialog;
	}

	public static void setLoadingDialog(ShareActivity activity, LoadingDialog dialog) {
		activity.loadingDialog = dialog;
	}

	public static ActionGroup getShareResult(ShareActivity activity) {
		return activity.shareResult;
	}

	public static void setShareResult(ShareActivity activity, ActionGroup result) {
		activity.shareResult = result;
	}

	public static boolean isSharing(ShareActivity activity) {
		return activity.sharing;
	}

	public static void setSharing(ShareActivity activity, boolean sharing) {
		activity.sharing = sharing;
	}
}
