/*
 * Runs on a worker thread and posts the text of the comment input. It reads the target and parent
 * ids from the current request URL and includes a reply target only while the reply prefix is
 * still in the text. The result goes to a success or failure task on the view's handler.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopCommentListView;

public final class CommentSubmitter
  implements Runnable
{
  final WeShopCommentListView commentListView;

  public CommentSubmitter(WeShopCommentListView listView)
  {
    this.commentListView = listView;
  }

  @Override
  public final void run()
  {
    try
    {
      // the request url carries both ids as its second and third parameters
      String[] params = WeShopCommentListView.getRequest(this.commentListView).url.split("&");
      // For example, a URL of "x?a=1&b=42&c=7" gives 42 here and 7 below. A URL with fewer than
      // three parts, or with a non-numeric value, throws and is caught below.
      long targetId = Long.parseLong(params[1].split("=")[1]);
      long parentId = Long.parseLong(params[2].split("=")[1]);
      // the reply target is dropped once its prefix is no longer in the input
      if ((WeShopCommentListView.getReplyPrefix(this.commentListView) == null) || (WeShopCommentListView.getCommentInput(this.commentListView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(this.commentListView)) == -1))
      {
        // Zero is stored for both ids whenever the prefix is missing or was never set.
        WeShopCommentListView.setReplyCommentId(this.commentListView, 0L);
        WeShopCommentListView.setReplyUserId(this.commentListView, 0L);
      }
      CommentSubmitResult result = ApiClient.postComment(WeShopCommentListView.getActivity(this.commentListView), targetId, WeShopCommentListView.getCommentInput(this.commentListView).getText().toString(), WeShopCommentListView.getReplyCommentId(this.commentListView), WeShopCommentListView.getReplyUserId(this.commentListView), parentId, "", "");
      if (result.status.success)
        WeShopCommentListView.getHandler(this.commentListView).post(new CommentSubmitSuccessTask(this, result));
      else
        WeShopCommentListView.getHandler(this.commentListView).post(new CommentSubmitFailureTask(this, result));
    }
    catch (Exception exception)
    {
      // A failure here is only printed; nothing is shown to the user and the input keeps its text.
      exception.printStackTrace();
    }
  }
}
