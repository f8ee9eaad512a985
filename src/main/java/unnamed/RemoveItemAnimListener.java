/*
 * Completes the removal of a deleted comment once its fade-out ends. It drops the comment from the
 * adapter's shared list and refreshes the detail view's comment adapter. When no comments remain,
 * it swaps the comment list for the empty layout with the detail_no_comments text.
 * RemoveItemAnimRunnable also calls onAnimationEnd directly when the row is off screen.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopDetailPageView;

final class RemoveItemAnimListener implements Animation.AnimationListener {
	private RemoveItemAnimRunnable animTask;

	RemoveItemAnimListener(RemoveItemAnimRunnable animTask) {
		this.animTask = animTask;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		// ArrayList.remove(Object) drops the first element equal to the comment, so the removal
		// needs no index.
		this.animTask.task.listener.adapter.items.remove(this.animTask.task.listener.comment);
		WeShopDetailPageView.getCommentAdapter(this.animTask.task.listener.adapter.detailView).notifyDataSetChanged();

		if (animTask.task.listener.adapter.items.size() <= 0) {
			WeShopDetailPageView.getCommentsLayout(this.animTask.task.listener.adapter.detailView).setVisibility(View.GONE);
			WeShopDetailPageView.getEmptyLayout(this.animTask.task.listener.adapter.detailView).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getEmptyTextView(this.animTask.task.listener.adapter.detailView).setText(R.string.detail_no_comments);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
