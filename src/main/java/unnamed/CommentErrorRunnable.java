/*
 * Shows, as a toast through the comment list view, the message of an exception thrown while
 * loading a comment page; CommentLoadRunnable posts it from its catch block.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopCommentListView;

final class CommentErrorRunnable implements Runnable {
    private CommentLoadRunnable owner;

    private Exception e;

    CommentErrorRunnable(CommentLoadRunnable owner, Exception exception) {
        this.owner = owner;

        e = exception;
    }

    @Override
    public final void run() {

        WeShopCommentListView.showToast(owner.view, WeShopCommentListView.getActivity(owner.view), e.getMessage());
    }
}
