/*
 * Handles the album picker's return to the evaluation view, acting only on request code 60234 with
 * result 50000. It stores the returned SelectedPics. With more than one entry it shows the picture
 * grid, places the content below it and starts uploads; otherwise it shows the add-photo control
 * again.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class EvaluationActivityResultListener implements ActivityResultListener {
    private WeShopEvaluationView evaluationView;

    public EvaluationActivityResultListener(WeShopEvaluationView view) {
        this.evaluationView = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList arrayList;
        if (requestCode == 60234 && resultCode == 50000) {
            // When the extra is missing, the previous selection is kept, and the size check below
            // uses that selection.
            arrayList = data.getParcelableArrayListExtra("SelectedPics");
            if (arrayList != null) {
                WeShopEvaluationView.setSelectedPics(this.evaluationView, arrayList);
            }
            // The grid needs more than one entry, so a single selected picture leads to the
            // add-photo branch at the end.
            if (WeShopEvaluationView.getSelectedPics(this.evaluationView).size() > 1) {
                WeShopEvaluationView.getAddPhotoView(this.evaluationView).setVisibility(View.GONE);
                WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(View.VISIBLE);
                // Each return builds a new adapter over the stored selection, replacing any
                // earlier adapter.
                WeShopEvaluationView.setPicAdapter(this.evaluationView, new EvaluationAdapter(this.evaluationView, WeShopEvaluationView.getSelectedPics(this.evaluationView)));
                WeShopEvaluationView.getPicGrid(this.evaluationView).setAdapter(WeShopEvaluationView.getAdapter(this.evaluationView));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopEvaluationView.getContentLayout(this.evaluationView).getLayoutParams();
                // Rule 3 is RelativeLayout.BELOW, so the content layout sits under the eval_pics
                // grid.
                layoutParams.addRule(3, R.id.eval_pics);
                WeShopEvaluationView.getContentLayout(this.evaluationView).setLayoutParams(layoutParams);
                // The loop bound is count minus one, so the adapter's last item never gets an
                // upload task.
                int index = 0;
                // upload every picture not yet finished (progress 100)
                while (index < WeShopEvaluationView.getAdapter(this.evaluationView).getCount() - 1) {
                    if (WeShopEvaluationView.getAdapter(this.evaluationView).getItemAt(index).progress != 100) {
                        PhotoUploadTask task = new PhotoUploadTask(this.evaluationView, index);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            // Uploads share AsyncTask's thread pool, so they run in parallel.
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            task.execute(new Void[0]);
                        }
                    }
                    index++;
                }
                return;
            }
            WeShopEvaluationView.getAddPhotoView(this.evaluationView).setVisibility(View.VISIBLE);
            WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(View.GONE);
        }
    }
}
