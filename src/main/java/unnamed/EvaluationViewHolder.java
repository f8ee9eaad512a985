package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a photo in the evaluation's grid.
 */
public final class EvaluationViewHolder {
	ImageView photo, deleteButton;
	TextView percentText;
	View progressMask;

	/**
	 * The adapter is not kept; the fields are filled after construction.
	 */
	EvaluationViewHolder(EvaluationAdapter adapter) {
	}
}
