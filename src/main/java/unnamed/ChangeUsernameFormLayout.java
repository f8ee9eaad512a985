/*
 * Inflates the change-username layout into this view, attaches to the submit button a click
 * listener that is given the password and new-username fields, and sets the activity's header
 * title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.ChangeUsernameActivity;
import cn.zhui.client3719776.R;

public final class ChangeUsernameFormLayout extends RelativeLayout
{
	// fields
	final ChangeUsernameActivity activity;
	
	// constructors
	public ChangeUsernameFormLayout (final ChangeUsernameActivity activity, final Context context)
	{
		super(context);
		
		// Assigned before the listener is built, and that listener receives this layout as its
		// owner.
		this.activity = activity;
		
		inflate(context, R.layout.activity_changeuser, this);
        EditText pwdET = (EditText) findViewById(R.id.changeuser_pwd);
        EditText userET = (EditText) findViewById(R.id.changeuser_newuser);
        ((TextView) findViewById(R.id.changeuser_submit)).setOnClickListener(new ChangeUsernameClickListener(this, activity, pwdET, userET));
        activity.setHeaderTitle(getResources().getString(R.string.baseactivity_title_changeuser), null);
	}
}
