package unnamed;

import cn.zhui.client3719776.view.WeShopEvaluationView;

/**
 * Shows the server message of a failed product comment submit.
 */
final class ShowKeywordMessageRunnable implements Runnable {
    private KeywordItem keywordItem;
    private SubmitRunnable task;

    ShowKeywordMessageRunnable(SubmitRunnable submitRunnable, KeywordItem keywordItem) {
        this.task = submitRunnable;
        this.keywordItem = keywordItem;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showDialog(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.keywordItem.status.message);
    }
}
