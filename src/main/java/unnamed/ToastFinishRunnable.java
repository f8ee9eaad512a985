/*
 * After a successful product comment, shows the eval_thanks toast, returns result code 222 to the
 * caller and finishes the evaluation activity; SubmitRunnable posts it to the view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopEvaluationView;

final class ToastFinishRunnable implements Runnable {
    private SubmitRunnable task;

    ToastFinishRunnable(SubmitRunnable submitRunnable) {
        this.task = submitRunnable;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.task.listener.evaluationView), R.string.eval_thanks, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).setResult(222);
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).finish();
    }
}
