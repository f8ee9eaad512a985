/*
 * Asks the server, on a worker thread, to send a verification code to the entered phone;
 * SendCodeClickListener starts it only for an 11-character number. The response's StatusInfo
 * object becomes an ActionPage. Only a failure is posted, as SendCodeResultRunnable; on success
 * the countdown is the only feedback.
 */
package unnamed;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopLoginView;

final class SendCodeRequestRunnable implements Runnable {
	final SendCodeClickListener listener;

	SendCodeRequestRunnable(SendCodeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			BaseActivity activity = WeShopLoginView.getActivity(listener.loginView);
			String phone = WeShopLoginView.getPhoneEdit(listener.loginView).getText().toString();

			String requestUrl = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode."
					+ ServerConfig.pageSuffix + "?phone=" + phone
					+ ServerConfig.getCommonParams(activity);
			ActionPage result = new ActionPage(HttpClient.request(activity, requestUrl, 0, true, false).getObject("StatusInfo"));
			if (!result.success)
				WeShopLoginView.getUiHandler(listener.loginView).post(new SendCodeResultRunnable(this, result));
		} catch (Exception e) {
			// Exceptions are only logged, and no message reaches the user.
			e.printStackTrace();
		}
	}
}
