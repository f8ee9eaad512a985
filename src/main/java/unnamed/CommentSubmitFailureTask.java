/*
 * Runs on the UI thread and shows the server's status message from a failed comment submission as
 * a toast through the comment list view.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopCommentListView;

final class CommentSubmitFailureTask
  implements Runnable
{
  private CommentSubmitter submitter;
  private CommentSubmitResult result;

  CommentSubmitFailureTask(CommentSubmitter commentSubmitter, CommentSubmitResult submitResult)
  {
    this.submitter = commentSubmitter;
    this.result = submitResult;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showToast(this.submitter.commentListView, WeShopCommentListView.getActivity(this.submitter.commentListView), this.result.status.message);
  }
}
