package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.component.LayoutImageView;
import cn.zhui.client3719776.view.WeShopCommentListView;

/**
 * Holds the row views of one comment list entry so they are looked up once per row. The
 * constructor argument is not stored.
 */
public final class CommentViewHolder {
    ImageView avatarImage;
    TextView nameText;
    ImageView iconImage;
    TextView timeText;
    TextView contentText;
    ImageView flagImage;
    TextView infoText;
    LinearLayout picsLayout;
    TextView replyText;
    LayoutImageView picImage;

    CommentViewHolder(WeShopCommentListView view) {
    }
}
