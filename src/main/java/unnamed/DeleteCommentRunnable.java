/*
 * Deletes one comment through ApiClient and passes the outcome to the detail view's handler. A
 * failure posts DeleteResultRunnable to show the server message; a success posts
 * RemoveItemAnimRunnable to fade the row out and remove it.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopDetailPageView;

final class DeleteCommentRunnable implements Runnable {
	final DeleteClickListener listener;

	DeleteCommentRunnable(DeleteClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		try {
			ActionPage result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(listener.adapter.detailView), listener.comment.commentId);

			if (!result.success)
				WeShopDetailPageView.getHandler(this.listener.adapter.detailView).post(new DeleteResultRunnable(this, result));
			else
				WeShopDetailPageView.getHandler(listener.adapter.detailView).post(new RemoveItemAnimRunnable(this));
		} catch (Exception e) {
			// Exceptions are only logged, so nothing is posted and the row stays in the list.
			e.printStackTrace();
		}
	}
}
