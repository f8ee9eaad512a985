/*
 * After a successful order-finish submit, thanks the user with a toast, sets result code 60235 for
 * the caller and closes the evaluation activity; SubmitRunnable posts it to the view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopEvaluationView;

final class ToastFinishOkRunnable implements Runnable {
    private SubmitRunnable task;

    ToastFinishOkRunnable(SubmitRunnable submitRunnable) {
        this.task = submitRunnable;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.task.listener.evaluationView), R.string.eval_thanks, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).setResult(60235);
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).finish();
    }
}
