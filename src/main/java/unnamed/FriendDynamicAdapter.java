/*
 * Backs a list of friend feed posts, building each row from one of two layouts. Posts with
 * pictures get the picture layout, and posts without get the simple one, which also shows the
 * reply count. Both layouts fill the same name, time, text, like count and avatar. A tap on any
 * row routes an action that opens the post by its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.LayoutImageView;
import cn.zhui.client3719776.component.RoundImageView;
import cn.zhui.client3719776.view.WeShopFriendDynamicView;

import java.util.List;

/**
 * The friend feed's rows: a post with pictures, or a simpler one with its reply count. A post opens
 * its page (type 291).
 */
public final class FriendDynamicAdapter extends BaseAdapter {
	public List items;
	private final WeShopFriendDynamicView view;
	private final BaseActivity activity;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, List items) {
		this.view = view;
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getViewTypeCount() {
		// Must agree with getItemViewType, which returns only 0 or 1.
		return 2;
	}

	public int getItemViewType(int position) {
		// Example: a post with an empty images list gets type 1, the simple layout; one picture
		// makes it type 0.
		return ((FriendDynamicItem) items.get(position)).images.isEmpty() ? 1 : 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so that the click listener below can read this row's post.
		final FriendDynamicItem item = (FriendDynamicItem) items.get(position);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View row;
		TextView name, time, content, likes;
		RoundImageView avatar;
		// convertView is not read: every call inflates a new row from the layout that the post
		// picks, and builds a new holder for its tag.
		if (!item.images.isEmpty()) {
			FriendDynamicViewHolder holder = new FriendDynamicViewHolder(view);
			row = inflater.inflate(R.layout.friend_item, null);
			holder.imagesView = (LayoutImageView) row.findViewById(R.id.friend_images);
			holder.imagesView.setImageResource(activity, item.images);
			// Each branch stores its views in its holder and in the shared locals, so the code
			// after the branches fills either layout the same way.
			name = holder.nameView = (TextView) row.findViewById(R.id.friend_name);
			time = holder.timeView = (TextView) row.findViewById(R.id.friend_time);
			content = holder.contentView = (TextView) row.findViewById(R.id.friend_content);
			likes = holder.likeCountView = (TextView) row.findViewById(R.id.friend_likes);
			avatar = holder.avatar = (RoundImageView) row.findViewById(R.id.friend_avatar);
			row.setTag(holder);
		} else {
			FriendDynamicSimpleViewHolder holder = new FriendDynamicSimpleViewHolder(view);
			row = inflater.inflate(R.layout.friend_item_simple, null);
			holder.replyCountView = (TextView) row.findViewById(R.id.friend_replies);
			// Example: with 3 replies, the text is the friend_replies string, a space, then 3.
			holder.replyCountView.setText(activity.getString(R.string.friend_replies) + " " + item.replyCount);
			name = holder.nameView = (TextView) row.findViewById(R.id.friend_name);
			time = holder.timeView = (TextView) row.findViewById(R.id.friend_time);
			content = holder.contentView = (TextView) row.findViewById(R.id.friend_content);
			likes = holder.likeCountView = (TextView) row.findViewById(R.id.friend_likes);
			avatar = holder.avatar = (RoundImageView) row.findViewById(R.id.friend_avatar);
			row.setTag(holder);
		}
		name.setText(item.name);
		time.setText(item.time);
		content.setText(item.content);
		likes.setText(activity.getString(R.string.comment_likes) + " " + item.likeCount);
		activity.imageLoader.display(activity, ApiClient.getImageUrl(activity, item.avatarUrl, 0, 0), avatar, 0, 0, null, 0);
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActionItem post = new ActionItem();
				// The action carries the post's id as sourceId and the author's name as title, and
				// no extra data goes to the router.
				post.type = ActionType.WEIBO_DETAIL;
				post.zid = 7;
				post.sourceId = String.valueOf(item.id);
				post.title = item.name;
				ActionRouter.runAction(activity, post, null);
			}
		});
		return row;
	}
}
