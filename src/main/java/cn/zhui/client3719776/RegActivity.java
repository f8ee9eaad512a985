package cn.zhui.client3719776;

import android.os.Bundle;

import unnamed.RegFormLayout;

/**
 * Registration: user name and password, and a phone and an email when given.
 */
public class RegActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The form layout fills the screen and gets the activity as its context and owner.
		container.addView(new RegFormLayout(this, this), fill());
	}
}
