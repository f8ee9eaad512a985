package cn.zhui.client3719776;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import cn.zhui.client3719776.view.WeShopLoginView;
import unnamed.LoginFormLayout;

/**
 * The login screen: user name and password, and below it the login with phone and SMS code.
 * DensityUtil.checkLogin opens it for a user who is not logged in.
 */
public class LoginActivity extends BaseActivity {
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The account form sits above the phone and SMS view.
		LinearLayout forms = new LinearLayout(this);
		forms.setOrientation(LinearLayout.VERTICAL);
		forms.addView(new LoginFormLayout(this, this));
		forms.addView(new WeShopLoginView(this));
		container.addView(forms, fill());
	}

	/**
	 * The handler is bound to the main thread's looper, because the activity is constructed on the
	 * main thread.
	 */
	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}
}
