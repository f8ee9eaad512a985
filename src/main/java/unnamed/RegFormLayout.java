/*
 * Builds the registration screen by inflating its layout into itself, wiring the submit button to
 * a RegContext that holds the four input fields, and setting the activity's header title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.RegActivity;

/**
 * The registration form: user name, password, phone and email, and the button that sends them.
 */
public final class RegFormLayout extends RelativeLayout {
	final RegActivity activity;

	public RegFormLayout(RegActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// Inflation must come first, because before it the findViewById calls below return null
		// and setting the listener would throw.
		inflate(context, R.layout.activity_reg, this);
		findViewById(R.id.reg_submit).setOnClickListener(new RegContext(this, (EditText) findViewById(R.id.reg_username),
				(EditText) findViewById(R.id.reg_password), (EditText) findViewById(R.id.reg_phone), (EditText) findViewById(R.id.reg_email)));
		activity.setHeaderTitle(getResources().getString(R.string.alert_dialog_reg), null);
	}
}
