/*
 * Inflates the login layout into this view, hands the username and password fields to a click
 * listener on the submit button, and sets the activity's header title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.LoginActivity;
import cn.zhui.client3719776.R;

public final class LoginFormLayout extends RelativeLayout
{
    final LoginActivity activity;

    public LoginFormLayout(final LoginActivity activity, final Context context)
    {
        super(context);
        
        // Set before the listener is created, because LoginTask reaches the activity through
        // owner.owner.activity.
        this.activity = activity;
        
        inflate(context, R.layout.activity_login, this);
        EditText editTextUsername = (EditText) findViewById(R.id.loginUsername);
        EditText editTextPassword = (EditText) findViewById(R.id.loginPassword);
        TextView loginSubmit = (TextView) findViewById(R.id.loginSubmit);
        loginSubmit.setOnClickListener(new LoginClickListener(this, activity, editTextUsername, editTextPassword));
        activity.setHeaderTitle(this.getResources().getString(R.string.baseactivity_title_login), null);
    }
}
