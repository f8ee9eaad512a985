package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopEvaluationView;

/**
 * The delete button of a photo whose upload failed: the photo leaves the evaluation, and so does
 * the failed upload's empty result.
 */
public final class DeletePhotoClickListener implements View.OnClickListener {
	private final EvaluationAdapter adapter;
	private final int position;

	public DeletePhotoClickListener(EvaluationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		// Removes by index, so position must still be valid for the current items.
		adapter.getItems().remove(position);
		// remove(null) drops only the first null in the list, the one the failed upload left.
		WeShopEvaluationView.getUploadResults(adapter.evaluationView).remove(null);
		adapter.notifyDataSetChanged();
	}
}
