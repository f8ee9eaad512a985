package cn.zhui.client3719776;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountListLayout;

/**
 * The account menu: change the user name or the password, log in, and the account's info.
 */
public class ManageAccountActivity extends BaseActivity {
	public ListView accountList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list layout fills the screen and gets the activity both as its context and as its
		// owner.
		container.addView(new ManageAccountListLayout(this, this), fill());
	}
}
