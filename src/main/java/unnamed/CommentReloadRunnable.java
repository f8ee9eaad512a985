package unnamed;

import cn.zhui.client3719776.view.WeShopCommentListView;

/**
 * Asks the comment list view to refresh its comments; it does the same as the refresh runnable.
 */
public final class CommentReloadRunnable
  implements Runnable
{
  private WeShopCommentListView commentListView;

  public CommentReloadRunnable(WeShopCommentListView listView)
  {
    this.commentListView = listView;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.refreshComments(this.commentListView);
  }
}
