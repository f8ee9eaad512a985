/*
 * Holds the views of one comment row in a comment list so they are looked up once and reused; the
 * constructor's list-view argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.component.LayoutImageView;
import cn.zhui.client3719776.view.WeShopCommentListView;

public final class CommentViewHolder {
    ImageView avatar;
    TextView nickname;
    ImageView badge;
    TextView date;
    TextView content;
    ImageView replyButton;
    TextView actionButton;
    LinearLayout actionLayout;
    TextView actionCountText;
    LayoutImageView images;

    CommentViewHolder(WeShopCommentListView view) {
    }
}
