/*
 * Closes the comment list's progress dialog on the UI thread; the loader posts it for an empty
 * page, a failed status and an exception.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopCommentListView;

final class CommentLoadFailureTask
  implements Runnable
{
  private CommentLoader loader;

  CommentLoadFailureTask(CommentLoader commentLoader)
  {
    this.loader = commentLoader;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getProgressDialog(this.loader.commentListView).dismiss();
  }
}
