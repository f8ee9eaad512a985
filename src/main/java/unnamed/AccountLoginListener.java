/*
 * Login button handler: starts LoginActivity with isExtends set to true, then finishes the
 * activity that showed the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import cn.zhui.client3719776.LoginActivity;

// 登陆对话框监听器
final class AccountLoginListener implements OnClickListener{
	private AccountClickListener owner;
	
	AccountLoginListener(AccountClickListener owner){
		this.owner = owner;
	}
	
	public final void onClick(DialogInterface d, int which){
		Intent intent = new Intent();
		intent.setClass(owner.owner.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		// owner.owner.activity is the UserInfoView's activity, reached through the
		// AccountClickListener that built this listener.
		owner.owner.activity.startActivity(intent);
		owner.owner.activity.finish();
	}
}
