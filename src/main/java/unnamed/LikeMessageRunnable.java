/*
 * Shows the message of a like response that reported no success, as a toast through the comment
 * list view using the adapter's activity.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopCommentListView;

final class LikeMessageRunnable implements Runnable {
    private LikeRunnable owner;

    private ActionPage response;

    LikeMessageRunnable(LikeRunnable owner, ActionPage response) {
        this.owner = owner;

        this.response = response;
    }

    @Override
    public final void run() {

        WeShopCommentListView.showToast(owner.owner.adapter.view, owner.owner.adapter.activity, response.message);
    }
}
