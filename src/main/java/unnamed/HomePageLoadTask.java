/*
 * Loads home page 1 with 20 entries off the UI thread while a loading dialog shows, then uses the
 * result according to mode. Mode 0 starts BaseActivity with the page and action as intent extras,
 * mode 1 starts it for a result, and a negative mode builds a WeShopPersonalCenterView inside the
 * given container. A null result or an unsuccessful status shows an error through ActionRouter
 * instead.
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
import cn.zhui.client3719776.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends AsyncTask {
	private Context context;
	private ActionItem action;
	private int mode;
	private HomePageResult homePage;
	private Intent intent;
	private LoadingDialog loadingDialog;
	private InnerItem innerItem;

	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	public HomePageLoadTask(Context context, ActionItem action, int mode,
			InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		super();
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// The dialog is created and shown in the constructor, so the task has to be built on the
		// UI thread; onPostExecute dismisses it.
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	private HomePageResult fetchHomePage() {
		try {
			homePage = ApiClient.getHomePage(context, action.actionParam, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			loadingDialog.dismiss();
		}

		return homePage;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchHomePage();
	}

	@Override
	protected void onPostExecute(Object result) {
		if (homePage != null) {
			if (homePage.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("HomePage", homePage);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);

					// FLAG_ACTIVITY_NO_HISTORY
					if (action.keepHistory == false)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

					// A mode above 1 still builds the intent but starts nothing. 60234 is the
					// request code that comes back in the caller's onActivityResult.
					if (mode == 0)
						context.startActivity(intent);
					else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					WeShopPersonalCenterView homePageView = new WeShopPersonalCenterView(
							context);
					homePageView.setLayoutParams(layoutParams);
					// This branch casts the context, so it requires context to be a BaseActivity.
					homePageView.bind((BaseActivity) context, action, homePage);
					container.addView(homePageView);
				}
			} else {
				ActionRouter.showError((Activity) context, homePage.status.message, homePage.status);
			}
		} else {
			ActionRouter.showError((Activity) context, context.getString(R.string.load_error),
					null);
		}

		// Reached on every path, so the dialog closes whether or not the load succeeded.
		loadingDialog.dismiss();

		super.onPostExecute(result);
	}
}
