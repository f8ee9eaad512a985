package cn.zhui.client3719776;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordFormLayout;

/**
 * Changes the password of the user who is logged in; the server checks the old one.
 */
public class ChangePasswordActivity extends BaseActivity {
	/**
	 * Made with the activity on the main thread, so work posted to it runs on the UI thread.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The form fills the container below the header.
		container.addView(new ChangePasswordFormLayout(this, this), fill());
	}

	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}
}
