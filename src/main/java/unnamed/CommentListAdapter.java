/*
 * Supplies the rows of the detail page's comment list. getView inflates or recycles a row, fills
 * it from the CommentItem at that position, hides each part whose data is empty, and attaches
 * click listeners for reply, delete and profile. The items list is shared with those listeners:
 * the delete path later removes a comment from it, and the reply listener reads it by position. So
 * changes to the list must keep positions in step with what the list view shows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.LayoutImageView;
import cn.zhui.client3719776.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * List adapter for comments on the detail page; rows reuse a CommentListViewHolder stored in the
 * row's tag.
 */
public final class CommentListAdapter extends BaseAdapter {
	/**
	 * Holds CommentItem objects. RemoveItemAnimListener removes from this list and
	 * DetailReplyClickListener reads it by index, so it is shared state rather than a private
	 * copy.
	 */
	ArrayList items;
	WeShopDetailPageView detailView;
	private int imageSize;
	private LayoutInflater inflater;

	public CommentListAdapter(WeShopDetailPageView detailView, ArrayList items) {
		super();

		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(detailView));
		this.detailView = detailView;
		this.items = items;
		// Avatar edge of 40 dp in pixels. It is used both in the requested image URL and as the
		// loader's target width and height, so the server image and the view match.
		this.imageSize = DensityUtil.dpToPx(WeShopDetailPageView.getActivity(detailView), 40.0F);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentItem item = (CommentItem) items.get(position);

		// A null item returns convertView untouched, which is null when no row is being recycled.
		if (item != null) {
			CommentListViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.comment_item, null);
				holder = new CommentListViewHolder(this);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.icon);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.verifiedView = (ImageView) convertView.findViewById(R.id.badge);
				holder.timeView = (TextView) convertView.findViewById(R.id.date);
				holder.contentView = (TextView) convertView.findViewById(R.id.content);
				holder.deleteView = (ImageView) convertView.findViewById(R.id.reply);
				holder.replyView = (TextView) convertView.findViewById(R.id.action);
				holder.imagesView = (LayoutImageView) convertView.findViewById(R.id.images);

				// The holder is kept in the tag so that a recycled row skips the findViewById
				// lookups.
				convertView.setTag(holder);
			} else {
				holder = (CommentListViewHolder) convertView.getTag();
			}

			// Every part is either filled or hidden on each bind, because a recycled row may still
			// show another comment's data.
			if (item.images != null && item.images.size() > 0) {
				holder.imagesView.setVisibility(View.VISIBLE);
				holder.imagesView.setImageResource(WeShopDetailPageView.getActivity(detailView), item.images);
			} else
				holder.imagesView.setVisibility(View.GONE);

			if (!item.avatarUrl.equals("")) {
				holder.avatarView.setVisibility(View.VISIBLE);
				WeShopDetailPageView.getActivity(detailView).imageLoader.displayWithPlaceholder(WeShopDetailPageView.getActivity(detailView), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(detailView), item.avatarUrl, this.imageSize, this.imageSize),
						holder.avatarView, WeShopDetailPageView.getActivity(detailView).defaultImage, this.imageSize, this.imageSize, null, 0);
			} else
				holder.avatarView.setVisibility(View.GONE);

			if (!item.nickname.equals("")) {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(item.nickname);
			} else
				holder.nameView.setVisibility(View.GONE);

			if (item.vipType != 0) {
				holder.verifiedView.setVisibility(View.VISIBLE);
				// A vipType of 1 shows vip_badge, and any other nonzero value shows member_badge.
				if (item.vipType == 1)
					holder.verifiedView.setImageResource(R.drawable.vip_badge);
				else
					holder.verifiedView.setImageResource(R.drawable.member_badge);
			} else {
				holder.verifiedView.setVisibility(View.GONE);
			}
			
			if (!item.date.equals("")) {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(item.date);
			} else {
				holder.timeView.setVisibility(View.GONE);
			}

			if (!item.content.equals("")) {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(item.content);
			} else {
				holder.contentView.setVisibility(View.GONE);
			}

			if (item.deletable)
				holder.replyView.setVisibility(View.VISIBLE);
			else
				holder.replyView.setVisibility(View.GONE);

			// Listeners are replaced on each bind so that a recycled row acts on its current item
			// and position. The view from R.id.action, visible only for deletable comments, gets
			// DeleteClickListener, and the view from R.id.reply gets DetailReplyClickListener.
			holder.replyView.setOnClickListener(new DeleteClickListener(this, item, position));
			holder.deleteView.setOnClickListener(new DetailReplyClickListener(this, item, position));
			holder.avatarView.setOnClickListener(new UserProfileClickListener(this, item));
		}

		return convertView;
	}
}
