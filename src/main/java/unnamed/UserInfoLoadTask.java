/*
 * Loads user info in the background and then either embeds a WeShopUserInfoView in a container or
 * starts BaseActivity with the result. The progress dialog is shown when the task is created and
 * is dismissed after every outcome. A null result shows load_error, and an unsuccessful page shows
 * its message.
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
import cn.zhui.client3719776.view.WeShopUserInfoView;

public final class UserInfoLoadTask extends AsyncTask {

	private ActionItem item;
	private int mode;
	private InnerItem innerItem;
	private Context context;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog progressDialog;
	private UserInfoResult userInfo;
	private Intent intent;
	private String plusParams;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadUserInfo();
	}

	@Override
	protected final void onPostExecute(Object loaded) {
		UserInfoResult userInfoResult = (UserInfoResult) loaded;
		if (userInfoResult != null) {
			if (userInfoResult.page.success) {
				// A negative mode needs a BaseActivity context and a container; the view is added
				// with the given layout params.
				if (mode < 0) {
					WeShopUserInfoView view = new WeShopUserInfoView(context);
					view.setLayoutParams(layoutParams);
					view.bind((BaseActivity) context, this.userInfo, plusParams);
					container.addView(view);
				} else {
					intent = new Intent(context, BaseActivity.class);

					intent.putExtra("UserInfo", this.userInfo);
					intent.putExtra("PlusParams", this.plusParams);

					intent.putExtra("ActionItem", item);
					intent.putExtra("ZID", item.zid);
					intent.putExtra("ActionID", item.actionId);
					intent.putExtra("SourceID", item.sourceId);
					intent.putExtra("ActionParam", item.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, the started activity is not kept in the back stack.
					if (!item.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

					// Mode 0 starts the activity; mode 1 starts it for a result, which needs an
					// Activity context.
					if (mode == 0)
						context.startActivity(intent);
					else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				}
			} else {
				// The error paths cast the context to Activity.
				ActionRouter.showError((Activity) context, userInfoResult.page.message,
						userInfoResult.page);
			}
		} else {
			ActionRouter.showError((Activity) context, context.getString(R.string.load_error), null);
		}
		progressDialog.dismiss();
		super.onPostExecute(userInfoResult);
	}

	public UserInfoLoadTask(Context context, ActionItem actionItem,
			String plusParamString, int mode, InnerItem innerItem,
			LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
		super();
		this.context = context;
		this.item = actionItem;

		this.mode = mode;
		this.innerItem = innerItem;
		container = layoutRelative;
		this.layoutParams = layoutParams;
		plusParams = plusParamString;
		// The dialog appears at construction, before execute is called.
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	private UserInfoResult loadUserInfo() {
		try {
			// If the call throws, the trace is printed and the field keeps its previous value,
			// which is null on the first run, so onPostExecute shows load_error.
			userInfo = ApiClient.getUserInfo(context);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return userInfo;
	}

}
