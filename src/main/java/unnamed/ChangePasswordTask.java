/*
 * Runs on a worker thread. It sends the old and new passwords to the server's password edit page,
 * then posts the server's message to the activity's handler so it is shown on the activity's
 * thread. On success it blanks the password saved in the "login" preferences and finishes the
 * activity. Any exception is instead posted to the handler through an error task.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3719776.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable
{
	// fields
	final ChangePasswordClickListener clickHandler;
	
	// constructors
	ChangePasswordTask (final ChangePasswordClickListener clickHandler)
	{
		this.clickHandler = clickHandler;
	}
	
	// methods
	@Override public final void run()
    {
        try
        {
            String oldpwd = this.clickHandler.oldPasswordField.getText().toString();
            String newpwd = this.clickHandler.newPasswordField.getText().toString();
            ChangePasswordActivity activity = clickHandler.owner.activity;
            // The passwords go in the body of the request, not in its address.
            String svcurl = ServerConfig.getBaseUrl(activity, "")+
                            "/passport/UserPswEdit."+ ServerConfig.pageSuffix+
                            "?"+ServerConfig.getCommonParams(activity);
            // Each value is URL-encoded, so an & or = typed inside a password cannot split the
            // form fields.
            String form = "OldPassWord="+URLEncoder.encode(oldpwd)+
                          "&NewPassWord="+URLEncoder.encode(newpwd);
            
            ApiResult apiresult = new ApiResult(HttpClient.post(activity, svcurl, form));
            final String svrmsg = apiresult.status.message;
            // The message is posted whether or not the change succeeded, so the server's reply is
            // shown in both cases.
            ChangePasswordActivity.getHandler(this.clickHandler.owner.activity).post(new ChangePasswordMessageTask(this, svrmsg));
            
            // on success, clear the cached password
            if (apiresult.status.success)
            {
                SharedPreferences pref = this.clickHandler.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                // It is overwritten with an empty string, the same value the login task stores
                // after a successful login.
                editor.putString("password", "");
                editor.commit();
                
                this.clickHandler.owner.activity.finish();
            }
        }
        catch (final Exception ex)
        {
            // Network, parsing and encoding failures all end up here, before the success branch,
            // so the saved password stays unchanged.
            ChangePasswordActivity.getHandler(this.clickHandler.owner.activity).post(new ChangePasswordErrorTask(this, ex));
        }
    }
}
