/*
 * Holds the subviews of one list row; MListAdapter fills it when a row is inflated and stores it
 * as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.view.MListView;

public final class MListViewHolder {
	ImageView icon;
	ImageView badge;
	TextView title;
	TextView summary;
	TextView author;
	TextView stats;
	TextView status;

	MListViewHolder(MListView listView) {
	}
}
