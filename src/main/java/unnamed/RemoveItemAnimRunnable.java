package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3719776.view.WeShopDetailPageView;

/**
 * Fades the deleted comment's row from opaque to transparent over 500 ms on the UI thread.
 */
final class RemoveItemAnimRunnable implements Runnable {
	final DeleteCommentRunnable task;

	RemoveItemAnimRunnable(DeleteCommentRunnable task) {
		this.task = task;
	}

	public void run() {
		AlphaAnimation anim = new AlphaAnimation(1.0F, 0.0F);
		anim.setDuration(500L);
		anim.setAnimationListener(new RemoveItemAnimListener(this));
		// getChildAt takes an index among visible children, so the adapter position is offset by
		// the first visible position; a row scrolled off screen has no child, and goes at once.
		View row = WeShopDetailPageView.getCommentListView(task.listener.adapter.detailView).getChildAt(task.listener.position - WeShopDetailPageView.getCommentListView(task.listener.adapter.detailView).getFirstVisiblePosition());
		if (row == null)
			new RemoveItemAnimListener(this).onAnimationEnd(anim);
		else
			row.startAnimation(anim);
	}
}
