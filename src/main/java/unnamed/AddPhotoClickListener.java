/*
 * Handles a tap on the evaluation view's add-photo control. With at least one cover entry it opens
 * BaseActivity as an album picker, carrying the first cover, an ALBUM action item and the pictures
 * picked so far. With no cover entry it posts a no-cover alert through the view's handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopEvaluationView;

import java.io.Serializable;

public final class AddPhotoClickListener implements View.OnClickListener {
    final WeShopEvaluationView evaluationView;

    public AddPhotoClickListener(WeShopEvaluationView view) {
        this.evaluationView = view;
    }

    @Override
    public final void onClick(View v) {
        if (WeShopEvaluationView.getCoverList(this.evaluationView).size() > 0) {
            Intent intent = new Intent(WeShopEvaluationView.getActivity(this.evaluationView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.type = ActionType.ALBUM;
            intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(this.evaluationView).get(0));
            intent.putExtra("ActionItem", actionItem);
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.evaluationView));
            // Request code 60234 is the one EvaluationActivityResultListener checks when it reads
            // back SelectedPics.
            WeShopEvaluationView.getActivity(this.evaluationView).startActivityForResult(intent, 60234);
            return;
        }
        WeShopEvaluationView.getHandler(this.evaluationView).post(new ShowAlertRunnable(this));
    }
}
