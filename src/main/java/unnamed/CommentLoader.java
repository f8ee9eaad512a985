/*
 * Runs on a worker thread and toggles the comment list between all comments and the user's own
 * comments, fetching the first page of the new choice. The request URL, the flag, the page counts
 * and the comment list are stored on the owning view. All visible feedback (refresh, toasts,
 * closing the progress dialog) is posted to the view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentLoader
  implements Runnable
{
  final WeShopCommentListView commentListView;

  public CommentLoader(WeShopCommentListView listView)
  {
    this.commentListView = listView;
  }

  @Override
  public final void run()
  {
    try
    {
      CommentPage page;
      // switches between all comments and the user's own comments
      if (WeShopCommentListView.isSelfOnly(this.commentListView))
      {
        // Toggling off from own-comments mode requests the plain base URL, which serves all
        // comments.
        WeShopCommentListView.getRequest(this.commentListView).url = WeShopCommentListView.getBaseUrl(this.commentListView);
        page = ApiClient.getComments(WeShopCommentListView.getActivity(this.commentListView), WeShopCommentListView.getRequest(this.commentListView).url, 1, 20);
        // The flag is flipped right after the request, before the result is checked. A failed load
        // switches it back below; an empty one leaves the toggle switched.
        WeShopCommentListView.setSelfOnly(this.commentListView, false);
      }
      else
      {
        WeShopCommentListView.getRequest(this.commentListView).url = WeShopCommentListView.getBaseUrl(this.commentListView) + "&self=1";
        page = ApiClient.getComments(WeShopCommentListView.getActivity(this.commentListView), WeShopCommentListView.getRequest(this.commentListView).url, 1, 20);
        WeShopCommentListView.setSelfOnly(this.commentListView, true);
      }
      if (page.status.success)
      {
        WeShopCommentListView.setPageCount(this.commentListView, page.paging.pageCount);
        WeShopCommentListView.setPageIndex(this.commentListView, page.paging.pageIndex);
        // The last page is reached when the index equals the count; for example, page 3 of 3 marks
        // it and page 1 of 3 does not.
        if (WeShopCommentListView.getPageIndex(this.commentListView) == WeShopCommentListView.getPageCount(this.commentListView))
          WeShopCommentListView.getListView(this.commentListView).isLastPage = true;
        else
          WeShopCommentListView.getListView(this.commentListView).isLastPage = false;
        if (page.comments.size() > 0)
        {
          // The old list is cleared before copying, so the new filter's comments replace the
          // earlier ones instead of following them.
          WeShopCommentListView.getComments(this.commentListView).clear();
          for (CommentItem comment : (ArrayList<CommentItem>)page.comments)
          {
            WeShopCommentListView.getComments(this.commentListView).add(comment);
          }
          // The success task is posted only when an adapter exists; with no adapter the list is
          // filled but the dialog stays open.
          if (WeShopCommentListView.getCommentAdapter(this.commentListView) != null)
            WeShopCommentListView.getHandler(this.commentListView).post(new CommentLoadSuccessTask(this));
        }
        else
        {
          // An empty page resets the URL to the base URL even though the flag stays switched.
          WeShopCommentListView.getRequest(this.commentListView).url = WeShopCommentListView.getBaseUrl(this.commentListView);
          // The toast and the closing of the progress dialog go to the UI thread.
          WeShopCommentListView.getHandler(this.commentListView).post(new Runnable() {
            public void run() {
              Toast.makeText(WeShopCommentListView.getActivity(commentListView), WeShopCommentListView.getActivity(commentListView).getResources().getString(R.string.comment_none_mine), Toast.LENGTH_SHORT).show();
            }
          });
          WeShopCommentListView.getHandler(this.commentListView).post(new CommentLoadFailureTask(this));
        }
      }
      else
      {
        // A failed load switches back, to the comments still shown, and tells the server's message.
        WeShopCommentListView.setSelfOnly(this.commentListView, !WeShopCommentListView.isSelfOnly(this.commentListView));
        // The URL is rebuilt from the restored flag; for example, a flag set back to false gives
        // the plain base URL.
        WeShopCommentListView.getRequest(this.commentListView).url = WeShopCommentListView.getBaseUrl(this.commentListView)
            + (WeShopCommentListView.isSelfOnly(this.commentListView) ? "&self=1" : "");
        // The message is copied into a final local so the posted runnable can read it.
        final String message = page.status.message;
        WeShopCommentListView.getHandler(this.commentListView).post(new Runnable() {
          public void run() {
            Toast.makeText(WeShopCommentListView.getActivity(commentListView), message, Toast.LENGTH_SHORT).show();
          }
        });
        WeShopCommentListView.getHandler(this.commentListView).post(new CommentLoadFailureTask(this));
      }
    }
    catch (Exception exception)
    {
      // An exception only closes the dialog. If getComments itself throws, the flag and URL are
      // left unchanged.
      exception.printStackTrace();
      WeShopCommentListView.getHandler(this.commentListView).post(new CommentLoadFailureTask(this));
    }
  }
}
