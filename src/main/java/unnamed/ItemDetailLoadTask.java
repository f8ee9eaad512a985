/*
 * Loads one shop item's detail from the server in the background and then presents it. The
 * constructor shows a loading dialog at once. doInBackground builds the WsItemDetails URL from the
 * action's parameters plus the common parameters. onPostExecute then either starts BaseActivity
 * with the result or embeds a WeShopDetailPageView in the given container, depending on mode.
 * Errors are reported through ActionRouter, and the dialog is dismissed after every branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.LayoutRelative;
import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class ItemDetailLoadTask extends AsyncTask<Object, Object, ItemDetailResult> {
	private ActionItem actionItem;
	private Context context;
	private LoadingDialog loadingDialog;
	private ItemDetailResult itemInfo;
	/**
	 * 0 starts the detail screen, 1 starts it for a result under request code 60234, and a
	 * negative value embeds it in the container.
	 */
	private int mode;
	private Intent intent;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * The loading dialog is shown here, at construction, before execute runs the request.
	 */
	public ItemDetailLoadTask(Context context, ActionItem actionItem, int mode, InnerItem ii, LayoutRelative container, RelativeLayout.LayoutParams lp) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = ii;
		this.container = container;
		this.layoutParams = lp;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final ItemDetailResult doInBackground(Object... params) {
		return loadItemDetail();
	}

	/**
	 * Any exception, from the request or from building the result, is only logged and leaves
	 * itemInfo null. onPostExecute turns that null into the generic load_error message.
	 */
	private ItemDetailResult loadItemDetail() {
		try {
			// The URL is base + "/weshop/item/WsItemDetails." + page suffix + "?" + actionParam +
			// common params, with actionParam appended as given, without encoding.
			itemInfo = new ItemDetailResult(HttpClient.request(context, new StringBuilder(ServerConfig.getBaseUrl(context, "")).append("/weshop/item/WsItemDetails.").append(ServerConfig.pageSuffix).append("?").append(actionItem.actionParam).append(ServerConfig.getCommonParams(context)).toString(), 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemInfo;
	}

	@Override
	protected final void onPostExecute(ItemDetailResult result) {
		if (itemInfo != null) {
			if (itemInfo.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("WeShopItemInfo", itemInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// FLAG_ACTIVITY_NO_HISTORY keeps the detail screen out of the back stack once
					// the user leaves it.
					if (!actionItem.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (mode == 0)
						context.startActivity(intent);
					else if (mode == 1) 
						((Activity)context).startActivityForResult(intent, 60234);
				} else {
					// a negative mode shows the detail page inside the given container
					WeShopDetailPageView child = new WeShopDetailPageView(context);
					child.setLayoutParams(layoutParams);
					child.setup((BaseActivity) context, actionItem, itemInfo);
					container.addView(child);
				}
			} else {
				// The server answered but reported failure, so its own message and status are
				// shown.
				ActionRouter.showError((Activity)context, itemInfo.status.message, itemInfo.status);
			}
		} else {
			ActionRouter.showError((Activity)context, context.getString(R.string.load_error), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

}
