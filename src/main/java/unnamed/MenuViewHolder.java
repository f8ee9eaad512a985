package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one menu row: the slide-out menu's, or the image viewer's.
 */
final class MenuViewHolder {
	ImageView icon;
	TextView title;

	/**
	 * The adapter is not kept; the views are filled in after creation.
	 */
	MenuViewHolder(BaseAdapter adapter) {
	}
}
