/*
 * Starts a new thread running DeleteCommentRunnable with this listener, whose adapter, comment and
 * row position that task reads.
 */
package unnamed;

import android.view.View;

/** Deletes the user's own comment, off the UI thread. */
final class DeleteClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	final CommentItem comment;
	final int position;

	DeleteClickListener(CommentListAdapter adapter, CommentItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	public void onClick(View v) {
		new Thread(new DeleteCommentRunnable(this)).start();
	}
}
