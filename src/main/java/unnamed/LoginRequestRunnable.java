/*
 * Performs phone-and-code login on the worker thread that PhoneLoginClickListener starts. It reads
 * both fields and sends one request, then posts LoginSuccessRunnable or LoginFailureRunnable to
 * the login view's UI handler, depending on the response status.
 */
package unnamed;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRequestRunnable implements Runnable {
	final PhoneLoginClickListener listener;

	LoginRequestRunnable(PhoneLoginClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			BaseActivity activity = WeShopLoginView.getActivity(this.listener.loginView);
			// URLEncoder.encode escapes characters such as spaces or "&" (for example "a b"
			// becomes "a+b"), so user input cannot split the query string.
			String phone = WeShopLoginView.getPhoneEdit(this.listener.loginView).getText().toString();
			String verifyCode = WeShopLoginView.getCodeEdit(this.listener.loginView).getText().toString();
			// Phone and code go into the query string encoded, followed by the common parameters.
			String requestUrl = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone."
					+ ServerConfig.pageSuffix + "?phone=" + URLEncoder.encode(phone) + "&code="
					+ URLEncoder.encode(verifyCode) + ServerConfig.getCommonParams(activity);

			ApiResponse result = new ApiResponse(HttpClient.request(activity, requestUrl, 0, true, false));
			
			if (result.status.success) {
				// The login string is stored globally before the success runnable is posted, so it
				// is already set when the login screen finishes.
				ServerConfig.loginString = result.loginString;
				WeShopLoginView.getUiHandler(this.listener.loginView).post(new LoginSuccessRunnable(this, result));
			} else {
				WeShopLoginView.getUiHandler(this.listener.loginView).post(new LoginFailureRunnable(this, result));
			}
		} catch (Exception e) {
			// A network or parse error tells the user that the login could not be done.
			e.printStackTrace();
			WeShopLoginView.getUiHandler(this.listener.loginView).post(new LoadErrorToast(WeShopLoginView.getActivity(this.listener.loginView)));
		}
	}
}
