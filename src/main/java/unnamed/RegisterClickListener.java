/*
 * Register button: starts RegActivity with isExtends set to true, then finishes the activity
 * behind the account dialog, as AccountLoginListener does for login.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import cn.zhui.client3719776.RegActivity;

// 注册对话框监听器
final class RegisterClickListener implements OnClickListener{
	private AccountClickListener owner;
	
	RegisterClickListener(AccountClickListener owner){
		this.owner = owner;
	}
	
	public final void onClick(DialogInterface d, int which){
		Intent intent = new Intent();
		intent.setClass(owner.owner.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		owner.owner.activity.startActivity(intent);
		owner.owner.activity.finish();
	}
}
