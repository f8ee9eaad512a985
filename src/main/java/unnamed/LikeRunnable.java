/*
 * Sends the request for one comment by its commentId. A failed response posts its message, and a
 * successful one posts the fade-out that then removes the comment from the shared list.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopCommentListView;

final class LikeRunnable implements Runnable {
    final LikeClickListener owner;

    LikeRunnable(LikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            ActionPage response = ApiClient.fetchApprovalResult(owner.adapter.activity, owner.comment.commentId);

            if (!response.success) {
                WeShopCommentListView.getHandler(owner.adapter.view).post(new LikeMessageRunnable(this, response));
            } else {
                WeShopCommentListView.getHandler(owner.adapter.view).post(new RemoveItemAnimationRunnable(this));
            }
        } catch (Exception e) {
            // An exception is only printed and nothing is posted, so no message appears.
            e.printStackTrace();
        }
    }
}
