/*
 * Turns the comment input into a reply to one comment. It switches the input's background, focuses
 * it, fills it with "@nickname:" as the reply prefix and opens the keyboard. It then records the
 * target's uid and commentId on the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopCommentListView;

final class ReplyClickListener implements android.view.View.OnClickListener {
    private CommentAdapter adapter;

    private CommentItem comment;

    private int position;

    ReplyClickListener(CommentAdapter adapter, CommentItem item, int position) {
        this.adapter = adapter;

        comment = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        WeShopCommentListView.getCommentInput(adapter.view).setBackgroundResource(R.drawable.comment_input_reply);
        WeShopCommentListView.getCommentInput(adapter.view).requestFocus();
        WeShopCommentListView.setReplyPrefix(adapter.view, "@" + comment.nickname + ":");
        WeShopCommentListView.getCommentInput(adapter.view).setText(WeShopCommentListView.getReplyPrefix(adapter.view));
        // This puts the cursor after the prefix: "@" and ":" add two characters, so the nickname
        // "ann" gives "@ann:" and a selection of 5.
        WeShopCommentListView.getCommentInput(adapter.view).setSelection(comment.nickname.length() + 2);

        InputMethodManager imm = (InputMethodManager) WeShopCommentListView.getCommentInput(adapter.view).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(WeShopCommentListView.getCommentInput(adapter.view), 0);

        // The target is read from the adapter's list at the position captured at bind time, not
        // from the captured comment.
        WeShopCommentListView.setReplyUserId(adapter.view, ((CommentItem) adapter.comments.get(position)).uid);
        WeShopCommentListView.setReplyCommentId(adapter.view, ((CommentItem) adapter.comments.get(position)).commentId);
    }
}
