/*
 * Always calls fetchCommentPage, whatever the action type. The shared list is cleared only after a
 * success and before the page is stored and updateCommentState runs.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopCommentListView;

/**
 * Reloads page 1 of 20 comments; only a page that came replaces the list.
 */
public final class CommentPageReloadRunnable implements Runnable {
    private WeShopCommentListView view;

    public CommentPageReloadRunnable(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            CommentPage page = ApiClient.fetchCommentPage(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).actionParam, 1, 20);

            if (page.status.success) {
                // Clearing first keeps the old rows from staying ahead of the reloaded page 1.
                WeShopCommentListView.getComments(view).clear();
                WeShopCommentListView.setCommentPage(view, page);
                WeShopCommentListView.updateCommentState(view);
            }
        } catch (Exception e) {
            // An exception is only printed, and the list and stored page stay as they were.
            e.printStackTrace();
        }

    }
}
