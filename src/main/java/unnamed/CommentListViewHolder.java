/*
 * Keeps the views of one comment row found once, so CommentListAdapter can rebind a recycled row
 * without looking them up again; the constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.component.LayoutImageView;

final class CommentListViewHolder {
	ImageView avatarView;
	ImageView deleteView;
	ImageView verifiedView;
	TextView nameView;
	TextView timeView;
	TextView replyView;
	TextView contentView;
	LayoutImageView imagesView;

	CommentListViewHolder(CommentListAdapter adapter) {
	}
}
