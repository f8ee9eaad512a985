/*
 * Loads a shop home page in an AsyncTask, then opens it in a new BaseActivity or embeds a
 * WeShopShopHomeView in the given container. The constructor shows a loading dialog immediately.
 * doInBackground stores the parsed page in the shopHome field. onPostExecute reads that field
 * rather than its argument, chooses the display path by mode, routes error statuses and failed
 * loads to ActionRouter.showError, and dismisses the dialog.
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
import cn.zhui.client3719776.view.WeShopShopHomeView;

public final class ShopHomeLoadTask extends AsyncTask {
	private RelativeLayout.LayoutParams layoutParams;
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private Intent launchIntent;
	private LoadingDialog progressDialog;
	private ShopHomeResult shopHome;

	public ShopHomeLoadTask(Context context, ActionItem actionItem, int mode,
			InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// The dialog is visible from construction, before execute is called; onPostExecute
		// dismisses it.
		this.progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	protected final Object doInBackground(Object[] params) {
		return loadShopHome();
	}

	protected final void onPostExecute(Object loaded) {
		ShopHomeResult result = (ShopHomeResult) loaded;
		if (this.shopHome != null) {
			if (this.shopHome.status.success) {
				// a non-negative mode opens a new screen, otherwise the view is embedded in the container
				if (this.mode >= 0) {
					this.launchIntent = new Intent(this.context,
							BaseActivity.class);
					launchIntent.putExtra("ShopHomeIndex", this.shopHome);
					launchIntent.putExtra("ActionItem", this.actionItem);
					launchIntent.putExtra("ZID", this.actionItem.zid);
					launchIntent.putExtra("ActionID", this.actionItem.actionId);
					launchIntent.putExtra("SourceID", this.actionItem.sourceId);
					launchIntent.putExtra("ActionParam", this.actionItem.actionParam);
					launchIntent.putExtra("InnerItem", this.innerItem);
					// Without keepHistory the new screen gets FLAG_ACTIVITY_NO_HISTORY, so it does
					// not stay in the back stack once left.
					if (!this.actionItem.keepHistory) {
						launchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					// Mode 0 starts the screen plainly. Mode 1 starts it for a result with request
					// code 60234 and needs an Activity context. Any mode above 1 builds the intent
					// but starts nothing.
					if (mode == 0) {
						context.startActivity(launchIntent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(
								launchIntent, 60234);
					}
				} else {
					// The embedded view uses the given layout params, and the context must be a
					// BaseActivity for bindData.
					WeShopShopHomeView shopHomeView = new WeShopShopHomeView(
							context);
					shopHomeView.setLayoutParams(layoutParams);
					shopHomeView.bindData((BaseActivity) context, actionItem, shopHome);
					container.addView(shopHomeView);
				}
			} else
				ActionRouter.showError((Activity) context, this.shopHome.status.message,
						this.shopHome.status);
		} else
			ActionRouter.showError((Activity) this.context,
					this.context.getString(R.string.load_error), null);
		this.progressDialog.dismiss();
		super.onPostExecute(result);
	}

	/**
	 * Builds the URL as base + "/weshop/shop/wsindex." + suffix + "?" + actionParam + common
	 * parameters. On an exception it prints it, dismisses the dialog early and returns shopHome
	 * unchanged, which is null on a first run, so onPostExecute shows load_error.
	 */
	private ShopHomeResult loadShopHome() {
		try {
			String baseUrl = ServerConfig.getBaseUrl(this.context, "");
			String apiParams = this.actionItem.actionParam;
			String requestUrl = baseUrl + "/weshop/shop/wsindex."
					+ ServerConfig.pageSuffix + "?" + apiParams
					+ ServerConfig.getCommonParams(this.context);
			this.shopHome = new ShopHomeResult(HttpClient.request(this.context,
					requestUrl, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}
		return this.shopHome;
	}
}
