/*
 * Finishes removing a liked comment once its fade-out ends. The comment is removed from the view's
 * shared list by object, and the list adapter is notified so the row disappears; animation start
 * and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3719776.view.WeShopCommentListView;

final class RemoveItemAnimationListener implements Animation.AnimationListener {
    private RemoveItemAnimationRunnable owner;

    RemoveItemAnimationListener(RemoveItemAnimationRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        WeShopCommentListView.getComments(owner.owner.owner.adapter.view).remove(owner.owner.owner.comment);
        WeShopCommentListView.getCommentAdapter(owner.owner.owner.adapter.view).notifyDataSetChanged();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
