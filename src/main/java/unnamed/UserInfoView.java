/*
 * Builds the account screen from the "login" preferences. It shows the stored user name and a
 * masked password line, switches the logout label when no login string is stored, and attaches
 * AccountClickListener with that login string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.UserInfoActivity;

public final class UserInfoView extends RelativeLayout {
	final UserInfoActivity activity;
	
	public UserInfoView(UserInfoActivity myactivity, Context context) {
		super(context);
		activity = myactivity;
		inflate(context, R.layout.main_me, this);
		
		activity.setHeaderTitle(getResources().getString(R.string.mymenu10), null);
		String username;
		
		SharedPreferences preferences = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		// Missing keys fall back to empty strings, so a user who never logged in sees an empty
		// name.
		username = preferences.getString("username", "");
		String password = preferences.getString("password", "");
		TextView txtuid = (TextView)findViewById(R.id.account_uid);
		txtuid.setText(activity.getString(R.string.slogin_username) + "：" + username);
		TextView txtpwd = (TextView)findViewById(R.id.account_pwd);
		
		String pwd;
		// An empty stored password shows the "not set" string; otherwise the screen shows that one
		// is set, never the password itself.
		if ("".equals(password)) {
			pwd = activity.getString(R.string.slogin_noset);
		}
		else {
			pwd = "******";
		}
		
		txtpwd.setText(activity.getString(R.string.slogin_password) + "：" + pwd);
		TextView textview = (TextView)findViewById(R.id.account_out);
		SharedPreferences accinfo = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		String loginString = accinfo.getString("loginstr", "");
		// With a login string present, the view keeps its text from the layout.
		if (loginString.equals(""))
			textview.setText(getResources().getString(R.string.mymenu7));
		
		// The listener receives the login string as read here, which is empty when the user is not
		// logged in.
		textview.setOnClickListener(new AccountClickListener(this, activity, loginString));
	}
}
