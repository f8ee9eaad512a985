/*
 * Holds the views of one chat row; HistoryMessageAdapter looks them up once and stores the holder
 * as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

public final class HistoryViewHolder {
    ImageView avatar;
    TextView time;
    TextView content;
    ImageView image;

    HistoryViewHolder(WeShopMessageHistroyListView view) {}
}
