/*
 * Runs on the UI thread after the loader has filled the comment list. It closes the progress
 * dialog, switches the filter button's icon to match the current flag and refreshes the adapter.
 */
package unnamed;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopCommentListView;

final class CommentLoadSuccessTask
  implements Runnable
{
  private CommentLoader loader;

  CommentLoadSuccessTask(CommentLoader commentLoader)
  {
    this.loader = commentLoader;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getProgressDialog(this.loader.commentListView).dismiss();
    // The loader has already flipped the flag, so the icon shows the filter now in effect.
    if (WeShopCommentListView.isSelfOnly(this.loader.commentListView))
    {
      WeShopCommentListView.getSelfFilterButton(this.loader.commentListView).setImageDrawable(WeShopCommentListView.getActivity(this.loader.commentListView).getResources().getDrawable(R.drawable.comment_self));
    }
    else
    {
      WeShopCommentListView.getSelfFilterButton(this.loader.commentListView).setImageDrawable(WeShopCommentListView.getActivity(this.loader.commentListView).getResources().getDrawable(R.drawable.comment_all));
    }
    WeShopCommentListView.getCommentAdapter(this.loader.commentListView).notifyDataSetChanged();
  }
}
