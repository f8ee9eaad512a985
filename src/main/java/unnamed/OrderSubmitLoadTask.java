package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;

/**
 * Buy now (type 230): asks the server to confirm the order of the action's SKU and count, then
 * opens the order submit screen with it ("OrderSubmitInfo"), or shows why not.
 */
final class OrderSubmitLoadTask extends AsyncTask<Object, Object, OrderInfo> {
	private final Context context;
	private final ActionItem action;
	private final LoadingDialog loadingDialog;

	OrderSubmitLoadTask(Context context, ActionItem action) {
		this.context = context;
		this.action = action;
		// The dialog shows as soon as the task is created, so it must be built on the UI thread.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected OrderInfo doInBackground(Object... params) {
		try {
			// Any failure becomes null, which onPostExecute reports as a load error.
			return ApiClient.confirmOrder(context, action.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(OrderInfo order) {
		// The dialog is dismissed on every path. context must be an Activity for the error casts.
		loadingDialog.dismiss();
		if (order == null)
			ActionRouter.showError((Activity) context, context.getString(R.string.load_error), null);
		else if (!order.status.success)
			ActionRouter.showError((Activity) context, order.status.message, order.status);
		else
			context.startActivity(new Intent(context, BaseActivity.class).putExtra("OrderSubmitInfo", order).putExtra("ActionItem", action));
	}
}
