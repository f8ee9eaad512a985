/*
 * Inflates the comment input layout into this LinearLayout and exposes the avatar, send button,
 * text field and length counter as public fields. LengthLimitWatcher reads the field and writes
 * the counter.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ActionView;

/**
 * Layout wrapper for the comment input
 */
public final class CommentInputView extends LinearLayout {

	public ImageView avatar;
	public Button sendButton;
	public EditText input;
	/**
	 * LengthLimitWatcher sets this to the current length plus a suffix, turning it red past 140
	 * characters.
	 */
	public TextView counter;
	
	public CommentInputView(ActionView actionView, Context context) {
		super(context);
		inflate(context, R.layout.comment_input, this);
		this.avatar = (ImageView)findViewById(R.id.temp_reply_comment_weibo_cur_avatar);
		this.sendButton = (Button)findViewById(R.id.temp_reply_comment_commit_btn);
		this.input = (EditText)findViewById(R.id.temp_reply_comment_input);
		this.counter = (TextView)findViewById(R.id.temp_reply_comment_length);
	}
}
