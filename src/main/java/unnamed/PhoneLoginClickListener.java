/*
 * Starts a phone login. It hides the soft keyboard using the code field's window token, then runs
 * LoginRequestRunnable on a new thread so the network request stays off the UI thread.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3719776.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {
	final WeShopLoginView loginView;

	public PhoneLoginClickListener(WeShopLoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = WeShopLoginView.getInputManager(loginView);
		inputManager.hideSoftInputFromWindow(WeShopLoginView.getCodeEdit(loginView).getWindowToken(), 0);
		
		new Thread(new LoginRequestRunnable(this)).start();
	}
}
