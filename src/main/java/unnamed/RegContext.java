/*
 * On the submit tap, reads the form's four fields and hands them to a RegisterTask on a new
 * thread, passing itself so the task can reach the form.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * The registration form's submit: registers with what the form holds, off the UI thread.
 */
final class RegContext implements View.OnClickListener {
	final RegFormLayout parent;
	private final EditText userName, password, phone, email;

	RegContext(RegFormLayout parent, EditText userName, EditText password, EditText phone, EditText email) {
		this.parent = parent;
		this.userName = userName;
		this.password = password;
		this.phone = phone;
		this.email = email;
	}

	@Override
	public final void onClick(View v) {
		// Only the password is left untrimmed, so any leading or trailing spaces in it are kept.
		new Thread(new RegisterTask(this, userName.getText().toString().trim(), password.getText().toString(),
				phone.getText().toString().trim(), email.getText().toString().trim())).start();
	}
}
