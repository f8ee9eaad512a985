/*
 * Logout button handler: clears the in-memory login string and blanks the login string, user name
 * and password in the "login" preferences. It resets TSID and haveSend in the app's default
 * preferences file, sets RESULT_FIRST_USER and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

// 注销对话框监听器
final class AccountLogoutListener implements OnClickListener{
	private AccountClickListener owner;
	
	AccountLogoutListener(AccountClickListener owner){
		this.owner = owner;
	}
	
	public final void onClick(DialogInterface d, int which){
		// 设置清空用户密码
		ServerConfig.loginString = "";
		SharedPreferences sp = owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");
		// commit writes synchronously, so the blanked values are stored before the result is set
		// and the activity finishes.
		editor.commit();
		owner.owner.activity.setResult(Activity.RESULT_FIRST_USER);
		SharedPreferences sharePre = owner.owner.activity.
		getBaseContext().getSharedPreferences("cn.zhui.client3719776_preferences", Context.MODE_PRIVATE);
		PrefsHelper sPreper = new PrefsHelper(sharePre);
		sPreper.put("TSID", "");
		sPreper.put("haveSend", false);
		owner.owner.activity.finish();
	}
}
