/*
 * Shows, in a dialog on the evaluation view, the status message of a failed product comment
 * submit; SubmitRunnable posts it to the view's handler from its worker thread.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopEvaluationView;

final class ShowCommentMessageRunnable implements Runnable {
    private CommentSubmitResult submitResult;
    private SubmitRunnable task;

    ShowCommentMessageRunnable(SubmitRunnable submitRunnable, CommentSubmitResult submitResult) {
        this.task = submitRunnable;
        this.submitResult = submitResult;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showDialog(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.submitResult.status.message);
    }
}
