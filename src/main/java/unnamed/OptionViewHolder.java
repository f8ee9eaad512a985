package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an option list row. */
final class OptionViewHolder {
	TextView titleView;
	ImageView iconView;

	/**
	 * The adapter argument is not kept, and both views start null.
	 */
	OptionViewHolder(OptionListAdapter adapter) {
	}
}
