package unnamed;

import cn.zhui.client3719776.view.WeShopCommentListView;

/**
 * Asks the comment list view to refresh its comments; it holds no other state.
 */
public final class CommentRefreshRunnable
  implements Runnable
{
  private WeShopCommentListView commentListView;

  public CommentRefreshRunnable(WeShopCommentListView listView)
  {
    this.commentListView = listView;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.refreshComments(this.commentListView);
  }
}
