/*
 * Loads one page of 20 comments for the view's current page index and action parameter. The action
 * type picks either the liked-comments call or the general list call. A failed status posts its
 * message; a success stores the paging and calls updateCommentState; an exception clears the
 * loading flag and posts its message.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopCommentListView;

public final class CommentLoadRunnable implements Runnable {
    final WeShopCommentListView view;

    public CommentLoadRunnable(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {

        // The loading flag is set before the request, and this method clears it only in the
        // exception branch.
        WeShopCommentListView.setLoading(view, true);

        try {
            // 我的点赞评论列表
            if (WeShopCommentListView.getActionItem(view).type == ActionType.MY_LIKED_COMMENTS) {
                WeShopCommentListView.setCommentPage(view, ApiClient.fetchCommentPage(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).actionParam, WeShopCommentListView.getPageIndex(view), 20));
            } else {
                WeShopCommentListView.setCommentPage(view, ApiClient.fetchCommentList(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).actionParam, WeShopCommentListView.getPageIndex(view), 20));
            }

            if (!WeShopCommentListView.getCommentState(view).status.success) {
                WeShopCommentListView.getHandler(view).post(new CommentListRefreshRunnable(this));
            } else {
                WeShopCommentListView.setPageCount(view, WeShopCommentListView.getCommentState(view).paging.pageCount);
                WeShopCommentListView.setPageIndex(view, WeShopCommentListView.getCommentState(view).paging.pageIndex);

                // The last page is the one whose index equals the page count: index 3 of 3 marks
                // the list as ended, while 2 of 3 does not.
                if (WeShopCommentListView.getPageIndex(view) == WeShopCommentListView.getPageCount(view)) {
                    WeShopCommentListView.getListView(view).isLastPage = true;
                } else {
                    WeShopCommentListView.getListView(view).isLastPage = false;
                }

                WeShopCommentListView.updateCommentState(view);
            }
        } catch (Exception e) {
            WeShopCommentListView.setLoading(view, false);
            WeShopCommentListView.getHandler(view).post(new CommentErrorRunnable(this, e));
        }

    }
}
