/*
 * Binds comment rows for the comment list view over a shared ArrayList of CommentItem, which
 * CommentAppendRunnable fills and RemoveItemAnimationListener trims. Each bind reuses or inflates
 * a row and fills its fields from one comment. It also attaches fresh listeners for like, reply,
 * the like-count area and the avatar, so each listener holds the comment and position of the
 * latest bind. The liked-comments action type swaps the reply button for a like count.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.LayoutImageView;
import cn.zhui.client3719776.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends ListItemAdapter {
    final WeShopCommentListView view;

    BaseActivity activity;

    private LayoutInflater inflater;
    /**
     * This is the same list that is passed to the superclass, and positions index it directly, so
     * each entry must be a CommentItem.
     */
    ArrayList comments;

    /**
     * The avatar edge in pixels, converted once from 40dp. It is used both as the requested image
     * size and as the display size.
     */
    private int avatarSize;

    public CommentAdapter(WeShopCommentListView view, BaseActivity activity, ScrollEndListener callback, ArrayList comments) {
        super(activity, callback, comments);
        this.view = view;

        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.comments = comments;

        this.avatarSize = DensityUtil.dpToPx(activity, 40.0F);
    }

    @Override
    public final int getCount() {
        return comments.size();
    }

    @Override
    public final Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids follow positions, so removing one comment gives every later row a new id.
        return position;
    }

    @Override
    public final View createItemView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;

        CommentItem item = (CommentItem) comments.get(position);

        // A row whose comment is null, or whose avatarUrl is null, is not bound: the given
        // convertView is returned as it came, and no view is inflated.
        if ((item != null) && (item.avatarUrl != null)) {
            // A recycled view without a tag carries no holder, so it is treated like a missing
            // view and inflated anew.
            if ((convertView == null) || (convertView.getTag() == null)) {
                // Because the parent is null, the root layout attributes from the XML are not
                // applied against the list.
                convertView = this.inflater.inflate(R.layout.comment_item, null);

                holder = new CommentViewHolder(view);
                holder.avatar = ((ImageView) convertView.findViewById(R.id.icon));
                holder.nickname = ((TextView) convertView.findViewById(R.id.name));
                holder.badge = ((ImageView) convertView.findViewById(R.id.badge));
                holder.date = ((TextView) convertView.findViewById(R.id.date));
                holder.content = ((TextView) convertView.findViewById(R.id.content));
                holder.replyButton = ((ImageView) convertView.findViewById(R.id.reply));
                holder.actionButton = ((TextView) convertView.findViewById(R.id.action));
                holder.images = ((LayoutImageView) convertView.findViewById(R.id.images));

                holder.actionCountText = ((TextView) convertView.findViewById(R.id.actionCount));
                holder.actionLayout = ((LinearLayout) convertView.findViewById(R.id.sub_action_layout));

                convertView.setTag(holder);
            } else {
                holder = (CommentViewHolder) convertView.getTag();
            }

            //我的点赞评论列表：显示点赞数，隐藏回复按钮
            if (WeShopCommentListView.getActionItem(view).type == ActionType.MY_LIKED_COMMENTS) {
                // Each branch sets both the like-count area and the reply button, since a recycled
                // holder may still keep the other mode's visibility.
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.replyButton.setVisibility(View.GONE);

                // The label and the count are joined by one space; a likeCount of 12, for example,
                // ends the text with " 12".
                holder.actionCountText.setText(activity.getResources().getString(R.string.comment_likes) + " " + item.likeCount);
            } else {
                holder.replyButton.setVisibility(View.VISIBLE);
                holder.actionLayout.setVisibility(View.GONE);
            }

            // A null or empty image list hides the image strip, so a recycled row never shows
            // another comment's pictures.
            if ((item.images != null) && (item.images.size() > 0)) {
                holder.images.setVisibility(View.VISIBLE);
                holder.images.setImageResource(this.activity, item.images);
            } else {
                holder.images.setVisibility(View.GONE);
            }

            // avatarUrl, nickname, date and content are each compared with equals, so they must be
            // non-null; an empty string hides the matching view.
            if (!item.avatarUrl.equals("")) {
                holder.avatar.setVisibility(View.VISIBLE);
                // The image URL is requested at avatarSize by avatarSize and shown with the
                // activity's default image as the placeholder.
                this.activity.imageLoader.displayWithPlaceholder(activity, ApiClient.getImageUrl(this.activity, item.avatarUrl, this.avatarSize, this.avatarSize), holder.avatar, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
            } else {
                holder.avatar.setVisibility(View.GONE);
            }

            if (!item.nickname.equals("")) {
                holder.nickname.setVisibility(View.VISIBLE);
                holder.nickname.setText(item.nickname);
            } else {
                holder.nickname.setVisibility(View.GONE);
            }

            // A vipType of 1 shows the VIP badge, any other non-zero value shows the member badge,
            // and 0 hides the badge.
            if (item.vipType != 0) {
                holder.badge.setVisibility(View.VISIBLE);
                if (item.vipType == 1) {
                    holder.badge.setImageResource(R.drawable.vip_badge);
                } else {
                    holder.badge.setImageResource(R.drawable.member_badge);
                }
            } else {
                holder.badge.setVisibility(View.GONE);
            }

            if (!item.date.equals("")) {
                holder.date.setVisibility(View.VISIBLE);
                holder.date.setText(item.date);
            } else {
                holder.date.setVisibility(View.GONE);
            }

            if (!item.content.equals("")) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(item.content);
            } else {
                holder.content.setVisibility(View.GONE);
            }

            // Only comments that can be liked show the action button. Its listener keeps this
            // position, which the later fade-out uses to find the row.
            if (item.canLike) {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setOnClickListener(new LikeClickListener(this, item, position));
            } else {
                holder.actionButton.setVisibility(View.GONE);
            }

            // The listeners are replaced on every bind, so a recycled row never acts on the
            // comment it showed before.
            holder.replyButton.setOnClickListener(new ReplyClickListener(this, item, position));

            holder.actionLayout.setOnClickListener(new MoreClickListener(this, item, holder));

            holder.avatar.setOnClickListener(new UserClickListener(this, item));

        }

        return convertView;
    }
}
