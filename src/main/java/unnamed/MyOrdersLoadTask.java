/*
 * Shows a cancelable loading dialog as soon as it is built, then fetches page 1, with a page size
 * of 20, of the orders for the action's parameter off the main thread. Afterwards it dismisses the
 * dialog and either shows an error or opens BaseActivity with the orders and the action as extras,
 * through ActionRouter.open in the given mode.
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

/**
 * My orders (type 232, "FilterType=N"): loads the first page of the user's orders and opens the
 * list with it ("OrderList"), for a result in mode 1; or shows why not.
 */
public final class MyOrdersLoadTask extends AsyncTask<Object, Object, OrderData> {
	private final Context context;
	private final ActionItem action;
	private final int mode;
	private final LoadingDialog loadingDialog;

	public MyOrdersLoadTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = action;
		this.mode = mode;
		// The dialog is shown in the constructor, so the task must be created on the UI thread.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected OrderData doInBackground(Object... params) {
		try {
			return ApiClient.getOrderList(context, action.actionParam, 20, 1);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(OrderData orders) {
		loadingDialog.dismiss();
		if (orders == null || !orders.status.success) {
			// The context must be an Activity here, or the cast fails. A failed server status
			// shows the server's own message instead.
			ActionRouter.showError((Activity) context, orders == null ? context.getString(R.string.load_error) : orders.status.message, null);
			return;
		}
		Intent intent = new Intent(context, BaseActivity.class).putExtra("OrderList", orders).putExtra("ActionItem", action);
		ActionRouter.open(context, intent, mode);
	}
}
