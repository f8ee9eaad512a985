/*
 * Keeps the views of one WeShopFriendDynamicView row found once, for rebinding a recycled row.
 * Unlike FriendDynamicViewHolder it has a reply count field and no image grid; the constructor
 * stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.component.RoundImageView;
import cn.zhui.client3719776.view.WeShopFriendDynamicView;

public final class FriendDynamicSimpleViewHolder {
	RoundImageView avatar;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	TextView likeCountView;
	LinearLayout likesLayout;
	LinearLayout commentsLayout;
	ImageView moreView;
	TextView replyCountView;

	FriendDynamicSimpleViewHolder(WeShopFriendDynamicView view) {
	}
}
