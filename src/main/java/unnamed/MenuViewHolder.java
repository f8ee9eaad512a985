package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one menu row.
 */
final class MenuViewHolder {
	ImageView icon;
	TextView title;

	MenuViewHolder(ActionMenuAdapter adapter) {
	}
}
