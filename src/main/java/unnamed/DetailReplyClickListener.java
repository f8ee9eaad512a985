/*
 * Puts the detail page's comment input into reply mode for one comment. It restyles and focuses
 * the edit field, fills it with an "@nickname:" prefix, opens the soft keyboard, and records which
 * user and which comment the reply targets.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopDetailPageView;

final class DetailReplyClickListener implements View.OnClickListener {
	private CommentListAdapter adapter;
	private CommentItem comment;
	private int position;

	DetailReplyClickListener(CommentListAdapter adapter, CommentItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	public void onClick(View v) {
		WeShopDetailPageView.getCommentEdit(adapter.detailView).setBackgroundResource(R.drawable.comment_input_reply);
		WeShopDetailPageView.getCommentEdit(adapter.detailView).requestFocus();
		WeShopDetailPageView.setReplyPrefix(adapter.detailView, "@" + this.comment.nickname + ":");
		WeShopDetailPageView.getCommentEdit(adapter.detailView).setText(WeShopDetailPageView.getReplyPrefix(adapter.detailView));
		// The prefix is "@" + nickname + ":", so its length is the nickname length plus 2. For
		// "Tom" the text "@Tom:" has length 5, and the cursor lands after the colon.
		WeShopDetailPageView.getCommentEdit(adapter.detailView).setSelection(this.comment.nickname.length() + 2);
		InputMethodManager inputManager = (InputMethodManager) WeShopDetailPageView.getCommentEdit(adapter.detailView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(WeShopDetailPageView.getCommentEdit(adapter.detailView), 0);
		// The target user and comment ids come from the adapter's list at the position captured
		// when the row was bound, not from the comment field.
		WeShopDetailPageView.setReplyToId(adapter.detailView, ((CommentItem) adapter.items.get(this.position)).uid);
		WeShopDetailPageView.setReplyCommentId(adapter.detailView, ((CommentItem) adapter.items.get(this.position)).commentId);
	}
}
