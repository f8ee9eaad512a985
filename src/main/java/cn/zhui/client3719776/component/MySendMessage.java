/*
 * Builds an input that fills the width, followed by a button labelled with the platform's OK
 * string. Taps on the button are handled by SendMessageClick, which reaches the listener, the
 * input and the input method manager through the static accessors.
 */
package cn.zhui.client3719776.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.SendMessageClick;

/**
 * A message input with its send button.
 */
public class MySendMessage extends LinearLayout {
	/** Told when the send button is tapped. */
	public interface SendListener {
		/**
		 * Takes no arguments, so the listener reads the text itself through getMessage.
		 */
		void onSend();
	}

	private final EditText input;
	private SendListener sendListener;

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		input = new EditText(context);
		Button send = new Button(context);
		send.setText(android.R.string.ok);
		send.setOnClickListener(new SendMessageClick(this));
		// A width of 0 with weight 1 lets the input take all the space the button leaves.
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(send);
	}

	public void setSendListener(SendListener listener) {
		this.sendListener = listener;
	}


	public String getMessage() {
		return input.getText().toString();
	}

	/**
	 * Replaces the whole text, for example with "" to clear the input after a send.
	 */
	public void setMessage(String message) {
		input.setText(message);
	}

	public static SendListener getSendListener(MySendMessage view) {
		return view.sendListener;
	}

	/**
	 * Looked up again from the view's context on each call rather than stored.
	 */
	public static InputMethodManager getInputMethodManager(MySendMessage view) {
		return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static EditText getInputView(MySendMessage view) {
		return view.input;
	}
}
