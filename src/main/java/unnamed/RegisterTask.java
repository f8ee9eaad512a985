/*
 * Registers a new account on a background thread. It builds the UserReg request URL from the form
 * fields and sends it. On success it stores the returned login string in ServerConfig and in the
 * "login" preferences, then closes the registration activity with RESULT_OK. Failures are only
 * logged, so the activity stays open with no message from this code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3719776.RegActivity;

import java.net.URLEncoder;

final class RegisterTask implements Runnable {
	private String userName;
	private String password;
	private String phone;
	private String email;

	private RegContext owner;

	// 构造函数
	RegisterTask(RegContext owner, String userName, String password, String phone, String email) {
		this.owner = owner;
		this.userName = userName;
		this.password = password;
		this.phone = phone;
		this.email = email;
	}

	@Override
	public final void run() {// 线程主函数
		try {
			RegActivity activity = this.owner.parent.activity;

			String url = ServerConfig.getBaseUrl(activity, "") + "/passport/UserReg." + ServerConfig.pageSuffix + "?UserName="
					+ URLEncoder.encode(this.userName) + "&PassWord=" + URLEncoder.encode(this.password)
					+ ServerConfig.getCommonParams(activity);
			// Phone and email are optional: null or empty leaves the parameter out of the URL.
			if (this.phone != null) {
				if (!this.phone.equals(""))
					url = url + ("&UserPhone=" + URLEncoder.encode(this.phone));
			}
			if (this.email != null)
				if (!this.email.equals(""))
					url = url + ("&UserEmail=" + URLEncoder.encode(this.email));

			ApiResponse apiResponse = new ApiResponse(HttpClient.request(activity, url, 0, false, true));
			if (apiResponse.status.success) {
				ServerConfig.loginString = apiResponse.loginString;
				String loginstr = apiResponse.loginString;

				SharedPreferences loginInfo = this.owner.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = loginInfo.edit();
				editor.putString("loginstr", loginstr);
				editor.putString("username", this.userName);
				// The password is stored empty, which UserInfoView shows as "not set".
				editor.putString("password", "");
				editor.commit();

				// RESULT_OK tells the caller that registration succeeded.
				this.owner.parent.activity.setResult(Activity.RESULT_OK);
				this.owner.parent.activity.finish();
			}
		} catch (Exception e) {// 出现异常
			e.printStackTrace();
		}
	}
}
