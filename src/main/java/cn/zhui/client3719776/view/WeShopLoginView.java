/*
 * Builds the phone-and-code login form and attaches four click listeners: send code, submit, and
 * two links. The listeners reach the fields, the input manager and the UI handler through the
 * static accessors, and showMessage puts server replies in a dialog. This class holds the views
 * only; no request or input check is made here.
 */
package cn.zhui.client3719776.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.LoginDialogCloseListener;
import unnamed.OpenFirstLinkClickListener;
import unnamed.OpenSecondLinkClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.SendCodeClickListener;

/**
 * Login with a phone number and the code that the server sends to it by SMS, and the two links
 * that the home names.
 */
public class WeShopLoginView extends RelativeLayout {
	private final BaseActivity activity;
	/**
	 * Bound to the thread that builds the view, so work done elsewhere can post UI updates through
	 * getUiHandler.
	 */
	private final Handler uiHandler = new Handler();
	private final InputMethodManager inputManager;
	private final EditText phoneEdit;
	private final EditText codeEdit;
	private final TextView sendCodeButton;

	public WeShopLoginView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.weshop_login, this);
		// Fetched once at construction and handed out by getInputManager.
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		phoneEdit = (EditText) findViewById(R.id.login_phone);
		codeEdit = (EditText) findViewById(R.id.login_code);
		// Unlike the submit and link buttons, this one is kept in a field so that
		// getSendCodeButton can hand it out.
		sendCodeButton = (TextView) findViewById(R.id.login_send_code);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.login_phone_submit).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.login_first_link).setOnClickListener(new OpenFirstLinkClickListener(this));
		findViewById(R.id.login_second_link).setOnClickListener(new OpenSecondLinkClickListener(this));
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopLoginView view) {
		return view.uiHandler;
	}

	public static InputMethodManager getInputManager(WeShopLoginView view) {
		return view.inputManager;
	}

	public static EditText getPhoneEdit(WeShopLoginView view) {
		return view.phoneEdit;
	}

	public static EditText getCodeEdit(WeShopLoginView view) {
		return view.codeEdit;
	}

	public static TextView getSendCodeButton(WeShopLoginView view) {
		return view.sendCodeButton;
	}

	/** The server's message in a dialog that OK closes. */
	public static void showMessage(WeShopLoginView view, Activity activity, String message) {
		// The dialog has only an OK button, which runs LoginDialogCloseListener. It is built on
		// the activity passed in, not necessarily the view's own activity.
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(R.string.alert_dialog_ok, new LoginDialogCloseListener(view)).show();
	}
}
