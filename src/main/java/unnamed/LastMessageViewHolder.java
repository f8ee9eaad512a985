/*
 * Holds the views of one conversation row; LastMessageAdapter finds them once and stores the
 * holder as the row tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.view.WeShopMessageLastListView;

public final class LastMessageViewHolder {
    ImageView avatar;
    TextView badge;
    TextView title;
    TextView time;
    TextView subtitle;

    LastMessageViewHolder(WeShopMessageLastListView view) {}
}
