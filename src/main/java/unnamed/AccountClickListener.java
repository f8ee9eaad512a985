/*
 * Shows the account dialog when its view is clicked: a non-empty login name gets a logout dialog,
 * and an empty one gets login, register or ignore. Each button's listener is built with this
 * object and reaches the activity through owner.activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.UserInfoActivity;

final class AccountClickListener implements View.OnClickListener{
	/**
	 * Set only in the constructor, so the dialog is chosen from the name passed in then.
	 */
	private String loginName;
	final UserInfoView owner;
	
	AccountClickListener(UserInfoView owner, UserInfoActivity activity, String name){ 
		this.owner = owner; loginName=name; 
	}
	
	public final void onClick(View v){
		// 已经登陆则执行退出对话框，未登陆则执行登陆或注册对话框
		if(!loginName.equals("")){
			new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon).setTitle(R.string.alert_dialog_two_buttons_title2)
			.setMessage(R.string.logout_msg).setPositiveButton(R.string.alert_dialog_ok, new AccountLogoutListener(this))
			.setNegativeButton(R.string.alert_dialog_cancel, new LoginIgnoreListener(this)).show();
		}else{
			new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon).setTitle(R.string.alert_dialog_two_buttons_title2)
			.setMessage(owner.activity.getString(R.string.no_login_msg)).setPositiveButton(R.string.alert_dialog_login, new AccountLoginListener(this))
			.setNeutralButton(R.string.alert_dialog_reg, new RegisterClickListener(this))
			.setNegativeButton(R.string.alert_dialog_ignore, new LoginIgnoreListener(this)).show();
		}
	}
}
