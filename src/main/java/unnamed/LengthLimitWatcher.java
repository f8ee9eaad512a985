/*
 * Watches the comment input. On each change it rewrites the counter as the length plus a suffix;
 * above 140 characters it cuts the text to its first 140 and colours the counter red.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ActionView;

/**
 * Keeps the comment input within 140 characters and updates the counter
 */
public final class LengthLimitWatcher implements TextWatcher {
	private CommentInputView commentView;
	private ActionView actionView;
	
	public LengthLimitWatcher(ActionView view, CommentInputView commentView) {
		this.actionView = view;
		this.commentView = commentView;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		if (this.commentView.input.getText().length() > 140) {
	        this.commentView.input.getText().subSequence(0, 140);
        }
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Nothing to do here
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Change text display
		this.commentView.counter.setText(this.commentView.input.getText().length() + 
				actionView.getResources().getString(R.string.comment_length_suffix));
		if (this.commentView.input.getText().length() > 140) {
			// setText re-enters this method with 140 characters, which rewrites the counter to 140
			// in the normal colour. Returning here then sets red, so pasting 150 characters leaves
			// 140 shown in red.
			this.commentView.input.setText(this.commentView.input.getText().subSequence(0, 140));
			this.commentView.counter.setTextColor(Color.RED);
		} else {
			this.commentView.counter.setTextColor(actionView.getResources().getColor(R.color.counter_normal));
		}
	}
}
