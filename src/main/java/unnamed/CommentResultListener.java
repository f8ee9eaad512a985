/*
 * Reloads the comment list when another activity returns the result code 222. The request code and
 * returned data are ignored, and any other result code does nothing.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.view.WeShopCommentListView;

public final class CommentResultListener
  implements ActivityResultListener
{
  private WeShopCommentListView commentListView;

  public CommentResultListener(WeShopCommentListView listView)
  {
    this.commentListView = listView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // 222 signals that a comment was posted on the opened screen
    if (resultCode == 222)
      WeShopCommentListView.refreshComments(this.commentListView);
  }
}
