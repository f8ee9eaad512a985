/*
 * Inflates the change-password layout into this view, attaches to the submit button a click
 * listener that holds the old and new password fields, and sets the activity's header title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.ChangePasswordActivity;
import cn.zhui.client3719776.R;

public final class ChangePasswordFormLayout extends RelativeLayout
{
	// fields
	final ChangePasswordActivity activity;
	
	// constructors
	public ChangePasswordFormLayout (final ChangePasswordActivity activity, final Context context)
	{
		super(context);
		
		// Assigned before the listener is built, because the background task later reaches the
		// activity through this field.
		this.activity = activity;
		
		inflate(context, R.layout.activity_changepwd, this);
		EditText oldpwdET = (EditText) findViewById(R.id.changepwd_oldpwd);
		EditText newpwdET = (EditText) findViewById(R.id.changepwd_newpwd);
		((TextView) findViewById(R.id.changepwd_submit)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldpwdET, newpwdET));
		activity.setHeaderTitle(this.getResources().getString(R.string.baseactivity_title_changepwd), null);
	}
}
