/*
 * Shows an exception's message in a dialog on the evaluation view; SubmitRunnable posts it through
 * the view's handler when submitting throws.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopEvaluationView;

final class ShowExceptionRunnable implements Runnable {
    private Exception exception;
    private SubmitRunnable task;

    ShowExceptionRunnable(SubmitRunnable submitRunnable, Exception exception) {
        this.task = submitRunnable;
        this.exception = exception;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showDialog(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.exception.getMessage());
    }
}
