package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a row of a grid's action bar.
 */
final class ActionViewHolder {
	TextView label;
	ImageView icon;

	/**
	 * The adapter is taken but not kept, and label and icon start null.
	 */
	ActionViewHolder(ActionBarAdapter adapter) {
	}
}
