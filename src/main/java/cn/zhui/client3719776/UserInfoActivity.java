package cn.zhui.client3719776;

import android.os.Bundle;

import unnamed.UserInfoView;

/**
 * The account's user name and password, with log out, or log in and register when nobody is
 * logged in.
 */
public class UserInfoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view fills the base screen's container and gets the activity as both context and
		// owner.
		container.addView(new UserInfoView(this, this), fill());
	}
}
