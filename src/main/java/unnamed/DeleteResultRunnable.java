/*
 * Runs on the detail view's handler after a failed deletion and shows the server's failure message
 * through WeShopDetailPageView.showMessage.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopDetailPageView;

final class DeleteResultRunnable implements Runnable {
	private ActionPage result;
	private DeleteCommentRunnable task;

	DeleteResultRunnable(DeleteCommentRunnable task, ActionPage result) {
		this.task = task;
		this.result = result;
	}

	public void run() {
		WeShopDetailPageView.showMessage(task.listener.adapter.detailView, WeShopDetailPageView.getActivity(task.listener.adapter.detailView), result.message);
	}
}
