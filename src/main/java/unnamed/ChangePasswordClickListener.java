/*
 * Submit handler for the change-password form: it keeps the form and both password fields, and
 * each click starts a new thread that runs ChangePasswordTask, which reads the fields back through
 * this listener.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3719776.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener
{
	// fields
	final ChangePasswordFormLayout owner;
	final EditText oldPasswordField, newPasswordField;
	
	// constructors
	ChangePasswordClickListener (final ChangePasswordFormLayout owner, final ChangePasswordActivity activity, EditText oldPasswordField, EditText newPasswordField)
	{
		// The activity argument is not stored; the task reaches the activity through owner.
		this.owner = owner;
		this.oldPasswordField = oldPasswordField;
		this.newPasswordField = newPasswordField;
	}
	
	// methods
	@Override public final void onClick(View v)
	{
		new Thread(new ChangePasswordTask(this)).start();
	}
}
