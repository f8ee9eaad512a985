/*
 * Holds a share row's icon and label views; the constructor argument is ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.ShareActivity;

public final class ShareItemViewHolder {
	ImageView icon;
	TextView label;
	
	ShareItemViewHolder(ShareActivity activity) {}
}
