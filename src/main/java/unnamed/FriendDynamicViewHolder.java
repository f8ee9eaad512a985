/*
 * Keeps the views of one WeShopFriendDynamicView row, including a LayoutImageView for images, so a
 * recycled row is rebound without looking its views up again; the constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.component.LayoutImageView;
import cn.zhui.client3719776.component.RoundImageView;
import cn.zhui.client3719776.view.WeShopFriendDynamicView;

public final class FriendDynamicViewHolder {
	RoundImageView avatar;
	LayoutImageView imagesView;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	TextView likeCountView;
	LinearLayout likesLayout;
	LinearLayout commentsLayout;
	ImageView moreView;

	FriendDynamicViewHolder(WeShopFriendDynamicView view) {
	}
}
