package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopLoginView;

/**
 * Checks the phone number, then requests a verification code and starts a 60-second countdown.
 */
public final class SendCodeClickListener implements View.OnClickListener {
	final WeShopLoginView loginView;

	public SendCodeClickListener(WeShopLoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public void onClick(View v) {
		// Empty input and input that is not exactly 11 characters each get their own message; no
		// other checks are made.
		if (WeShopLoginView.getPhoneEdit(loginView).getText().length() == 0) {
			Toast.makeText(WeShopLoginView.getActivity(loginView),
					R.string.login_phone_empty, Toast.LENGTH_LONG).show();
		} else if (WeShopLoginView.getPhoneEdit(loginView).getText().length() != 11)
			Toast.makeText(WeShopLoginView.getActivity(loginView),
					R.string.login_phone_invalid, 1)
					.show();
		else {
			// The request and the countdown start together, so the button locks even if the
			// request later fails.
			new Thread(new SendCodeRequestRunnable(this)).start();
			// The countdown has a thread of its own, so that the app's other tasks do not wait
			// a minute behind it.
			new VerifyCodeCountdownTask(loginView)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { Integer.valueOf(60) });
		}
	}
}
