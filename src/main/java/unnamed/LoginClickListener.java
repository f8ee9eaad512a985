/*
 * Submit handler for the login form: it trims both fields, ignores the click when either field is
 * empty, and otherwise runs LoginTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3719776.LoginActivity;

final class LoginClickListener implements View.OnClickListener
{
	// fields
	final LoginFormLayout owner;
    private EditText usernameET, passwordET;
    
    // constructors
    LoginClickListener(final LoginFormLayout owner, final LoginActivity activity, final EditText usernameET, final EditText passwordET)
    {
        this.owner = owner;
    	this.usernameET = usernameET;
        this.passwordET = passwordET;
    }
    
    // methods
    @Override public final void onClick(View v)
    {
        String username = usernameET.getText().toString().trim();
        String password = passwordET.getText().toString().trim();
        // Input made only of spaces becomes empty after trim, so it is ignored as well.
        if (username == null || password == null || username.equals("") || password.equals(""))
            return;
        new Thread(new LoginTask(this, username, password)).start();
    }
}
