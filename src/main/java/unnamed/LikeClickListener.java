package unnamed;

import android.view.View;

/**
 * A liked comment's action: takes the like back, and the row goes.
 */
public final class LikeClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final CommentItem comment;
	final int position;

	public LikeClickListener(CommentAdapter adapter, CommentItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	public final void onClick(View v) {
		// The request runs on its own thread, off the main thread; position is the row that goes.
		new Thread(new LikeRunnable(this)).start();
	}
}
