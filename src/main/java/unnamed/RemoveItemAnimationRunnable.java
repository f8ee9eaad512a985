package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3719776.view.WeShopCommentListView;

/**
 * Fades the tapped row out over 500 ms and then removes its comment.
 */
final class RemoveItemAnimationRunnable implements Runnable {
    final LikeRunnable owner;

    RemoveItemAnimationRunnable(LikeRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500L);

        animation.setAnimationListener(new RemoveItemAnimationListener(this));

        // Converts the adapter position to a child index by subtracting the first visible
        // position; a row scrolled off screen gives a null child, and its comment goes at once.
        View row = WeShopCommentListView.getListView(owner.owner.adapter.view).getChildAt(owner.owner.position - WeShopCommentListView.getListView(owner.owner.adapter.view).getFirstVisiblePosition());
        if (row == null) {
            new RemoveItemAnimationListener(this).onAnimationEnd(animation);
        } else {
            row.startAnimation(animation);
        }
    }
}
