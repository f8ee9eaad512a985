/*
 * Handles the evaluation's submit button. It first hides the soft keyboard. Once the view reports
 * uploads complete, it joins the first photo id of each upload result into a comma list and hands
 * that list to a SubmitRunnable on a new thread; otherwise it only shows an eval_uploading toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopEvaluationView;

public final class SubmitClickListener implements View.OnClickListener {
    final WeShopEvaluationView evaluationView;
    final ActionItem actionItem;

    public SubmitClickListener(WeShopEvaluationView view, ActionItem actionItem) {
        this.evaluationView = view;
        this.actionItem = actionItem;
    }

    @Override
    public final void onClick(View v) {
        int i;
        WeShopEvaluationView.getInputManager(this.evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getInputEdit(this.evaluationView).getWindowToken(), 0);
        if (WeShopEvaluationView.isUploadComplete(this.evaluationView)) {
            i = 0;
            String pics = "";
            // Every id is followed by a comma, so two results give "a,b," and no results give an
            // empty string.
            while (i < WeShopEvaluationView.getUploadResults(this.evaluationView).size()) {
                pics = pics + ((PhotoItem) ((UploadResult) WeShopEvaluationView.getUploadResults(this.evaluationView).get(i)).photos.get(0)).id + ",";
                i++;
            }
            new Thread(new SubmitRunnable(this, pics)).start();
            return;
        }
        Toast.makeText(WeShopEvaluationView.getActivity(this.evaluationView), R.string.eval_uploading, Toast.LENGTH_SHORT).show();
    }
}
