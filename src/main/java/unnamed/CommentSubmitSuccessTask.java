/*
 * Runs on the UI thread after a comment is accepted. It hides the keyboard, empties the input and
 * restores its background, then clears its focus. It then inserts the returned comment at the top
 * of the list and refreshes the adapter.
 */
package unnamed;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopCommentListView;

final class CommentSubmitSuccessTask
  implements Runnable
{
  private CommentSubmitter submitter;
  private CommentSubmitResult result;

  CommentSubmitSuccessTask(CommentSubmitter commentSubmitter, CommentSubmitResult submitResult)
  {
    this.submitter = commentSubmitter;
    this.result = submitResult;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getInputMethodManager(this.submitter.commentListView).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(this.submitter.commentListView).getWindowToken(), 0);
    WeShopCommentListView.getCommentInput(this.submitter.commentListView).setText("");
    WeShopCommentListView.getCommentInput(this.submitter.commentListView).setBackgroundResource(R.drawable.comment_input_bg);
    WeShopCommentListView.getCommentInput(this.submitter.commentListView).clearFocus();
    // Inserting at index 0 shows the new comment first without reloading the list.
    WeShopCommentListView.getComments(this.submitter.commentListView).add(0, this.result.comment);
    WeShopCommentListView.getCommentAdapter(this.submitter.commentListView).notifyDataSetChanged();
  }
}
