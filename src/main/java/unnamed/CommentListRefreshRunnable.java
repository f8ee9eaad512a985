/*
 * Shows the status message of a comment page the server marked unsuccessful; the message is read
 * from the view's comment state when this runs, not when it was posted.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopCommentListView;

final class CommentListRefreshRunnable implements Runnable {
    private CommentLoadRunnable owner;

    CommentListRefreshRunnable(CommentLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        WeShopCommentListView.showToast(owner.view, WeShopCommentListView.getActivity(owner.view), WeShopCommentListView.getCommentState(owner.view).status.message);
    }
}
