/*
 * Worker that sends the username and password to the server's login page and parses the reply. On
 * success it stores the returned login string both in ServerConfig and in the "login" preferences,
 * saves the username, blanks any saved password, and finishes the activity with RESULT_OK.
 * Otherwise a failure task or an error task is posted to the activity's handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3719776.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable
{
	// fields
	final LoginClickListener owner;
    private String username;
    private String password;
    
    // constructors
    LoginTask(final LoginClickListener owner, final String username, final String password)
    {
    	this.owner = owner;
        this.username = username;
        this.password = password;
    }
    
    // methods
    @Override public final void run()
    {
        try
        {
            LoginActivity activity = owner.owner.activity;
            // The credentials are URL-encoded into the query string, followed by the common
            // parameters; request also receives the arguments 0, false and true.
            ApiResponse apiResponse = new ApiResponse(HttpClient.request(activity, ServerConfig.getBaseUrl(activity, "")+
                    "/passport/UserLogin."+ ServerConfig.pageSuffix+"?u="+URLEncoder.encode(this.username)+
                    "&p="+URLEncoder.encode(this.password)+
                    ServerConfig.getCommonParams(activity), 0, false, true));

            if (apiResponse.status.success)
            {
            	// Set in memory before it is saved, so the rest of the process sees the new login
            	// string right away.
            	ServerConfig.loginString = apiResponse.loginString;
                SharedPreferences pref = this.owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("loginstr", apiResponse.loginString);
                editor.putString("username", this.username);
                editor.putString("password", "");
                editor.commit();
                
                // setResult and finish are called on this worker thread, not through the handler.
                this.owner.owner.activity.setResult(Activity.RESULT_OK);
                this.owner.owner.activity.finish();
            }
            else
                LoginActivity.getHandler(this.owner.owner.activity).post(new LoginFailedTask(this, apiResponse));
        }
        catch (final Exception ex)
        {
            // Any exception, including a network failure, skips the save, so the stored login is
            // left unchanged.
            LoginActivity.getHandler(this.owner.owner.activity).post(new LoginErrorTask(this, ex));
        }
    }
}
