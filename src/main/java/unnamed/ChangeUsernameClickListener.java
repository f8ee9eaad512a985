/*
 * On a tap it reads both fields on the UI thread. An AsyncTask then builds the request address
 * with both values URL-encoded and the common parameters appended, and parses the reply.
 * onPostExecute reports the outcome and, on success, saves and closes.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zhui.client3719776.ChangeUsernameActivity;
import cn.zhui.client3719776.R;

import java.net.URLEncoder;

/**
 * Sends the new user name with the password to the server. Its message shows; on success the
 * stored user name follows and the screen closes.
 */
final class ChangeUsernameClickListener implements View.OnClickListener {
	private final ChangeUsernameFormLayout owner;
	private final EditText passwordField, userNameField;

	ChangeUsernameClickListener(ChangeUsernameFormLayout owner, ChangeUsernameActivity activity, EditText passwordField, EditText userNameField) {
		this.owner = owner;
		this.passwordField = passwordField;
		this.userNameField = userNameField;
	}

	@Override
	public final void onClick(View v) {
		final ChangeUsernameActivity activity = owner.activity;
		// Both fields are read here, before the task starts, because views are touched only on the
		// UI thread; the name is trimmed, the password is not.
		final String password = passwordField.getText().toString();
		final String userName = userNameField.getText().toString().trim();
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object[] params) {
				try {
					return new ApiResult(HttpClient.request(activity, ServerConfig.getBaseUrl(activity, "") + "/passport/UserNameEdit."
							+ ServerConfig.pageSuffix + "?PassWord=" + URLEncoder.encode(password) + "&NewUserName="
							+ URLEncoder.encode(userName) + ServerConfig.getCommonParams(activity), 0, false, true));
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure, in the request or in parsing its reply, becomes null, which
					// onPostExecute reports as a load error.
					return null;
				}
			}

			@Override
			protected void onPostExecute(Object answer) {
				ApiResult result = (ApiResult) answer;
				if (result == null) {
					Toast.makeText(activity, R.string.load_error, Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(activity, result.status.message, Toast.LENGTH_SHORT).show();
				if (result.status.success) {
					// The name saved is the trimmed one that was sent, not the raw text of the
					// field.
					activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", userName).commit();
					activity.finish();
				}
			}
		}.execute();
	}
}
