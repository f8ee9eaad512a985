package cn.zhui.client3719776;

import android.os.Bundle;

import unnamed.ChangeUsernameFormLayout;

/**
 * Gives the user who is logged in a new user name; the password confirms it.
 */
public class ChangeUsernameActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The form fills the container below the header.
		container.addView(new ChangeUsernameFormLayout(this, this), fill());
	}
}
