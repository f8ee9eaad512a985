/*
 * Shows the message of a failed order-finish response in a dialog on the evaluation view, posted
 * by SubmitRunnable through the view's handler.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopEvaluationView;

final class ShowPageMessageRunnable implements Runnable {
    private ActionPage page;
    private SubmitRunnable task;

    ShowPageMessageRunnable(SubmitRunnable submitRunnable, ActionPage actionPage) {
        this.task = submitRunnable;
        this.page = actionPage;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showDialog(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.page.message);
    }
}
