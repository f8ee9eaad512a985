/*
 * Shows the eval_no_cover message in a dialog on the evaluation view; AddPhotoClickListener posts
 * it to the view's handler when no cover entry exists.
 */
package unnamed;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopEvaluationView;

final class ShowAlertRunnable implements Runnable {
    private AddPhotoClickListener listener;

    ShowAlertRunnable(AddPhotoClickListener addPhotoClickListener) {
        this.listener = addPhotoClickListener;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showDialog(this.listener.evaluationView, WeShopEvaluationView.getActivity(this.listener.evaluationView), WeShopEvaluationView.getActivity(this.listener.evaluationView).getString(R.string.eval_no_cover));
    }
}
