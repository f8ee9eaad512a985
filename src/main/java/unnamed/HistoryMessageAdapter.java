/*
 * Binds the chat history list. A ChatMessage with a nonzero id becomes a bubble row, and one with
 * id 0 becomes the row that loads older messages. MessageHistoryUpdater fills the shared messages
 * list, creates this adapter on page 1 and swaps the list in on later pages. Row taps go to
 * AvatarClickListener, ImagePreviewClickListener or LoadMoreClickListener, which reach listView
 * and activity through this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class HistoryMessageAdapter extends BaseAdapter {
    final WeShopMessageHistroyListView listView;
    private int viewTypeHeader = 0;
    private int viewTypeItem = 1;
    BaseActivity activity;
    ArrayList messages;
    private LayoutInflater inflater;
    /**
     * Avatar size in pixels, converted from 48 dp; it sizes both the image URL request and the
     * loaded image.
     */
    private int avatarSize;

    public HistoryMessageAdapter(WeShopMessageHistroyListView view, BaseActivity activity, ArrayList messages) {
        super();
        listView = view;
        this.activity = activity;
        this.messages = messages;
        inflater = LayoutInflater.from(activity);
        avatarSize = DensityUtil.dpToPx(activity, 48.0F);
    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    @Override
    public final Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Own messages get type 0 and others type 1, so with two view types declared ListView
        // offers a recycled row of the matching chat_self or chat_other kind.
        return ((ChatMessage) messages.get(i)).fromSelf ? 0 : viewTypeItem;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ChatMessage message = (ChatMessage) messages.get(position);
        if (message.id != 0L) {
            HistoryViewHolder holder;
            // A recycled row with a holder tag is rebound as it is. Otherwise the layout is picked
            // by sender, and its views are looked up once and kept in a new holder.
            if (view != null && view.getTag() != null) {
                holder = (HistoryViewHolder) view.getTag();
            } else {
                holder = new HistoryViewHolder(listView);
                if (message.fromSelf) {
                    view = View.inflate(activity, R.layout.chat_self, null);
                } else {
                    view = View.inflate(activity, R.layout.chat_other, null);
                }
                holder.time = (TextView) view.findViewById(R.id.chat_time);
                holder.avatar = (ImageView) view.findViewById(R.id.chat_avatar);
                view.findViewById(R.id.chat_bubble);
                holder.content = (TextView) view.findViewById(R.id.chat_content);
                view.findViewById(R.id.chat_extra);
                holder.image = (ImageView) view.findViewById(R.id.chat_image);
                view.setTag(holder);
            }
            activity.imageLoader.displayWithPlaceholder(activity, ApiClient.getImageUrl(activity, message.avatarUrl, avatarSize, avatarSize), holder.avatar, activity.defaultImage, avatarSize, avatarSize, null, 0);
            // Listeners are made on each bind, so a recycled row acts on the message it now shows.
            holder.avatar.setOnClickListener(new AvatarClickListener(this, message));
            if (message.content != null && !message.content.equals("")) {
                holder.content.setVisibility(View.VISIBLE);
                // Text is capped at half the screen width, for example 540 px on a 1080 px wide
                // screen.
                holder.content.setMaxWidth(activity.screenWidth * 1 / 2);
                holder.content.setText(message.content);
            } else {
                holder.content.setVisibility(View.GONE);
            }
            // MessageHistoryUpdater blanks times that fall close to the time before them, so those
            // rows hide the time line. A null time would throw here.
            if (message.time.equals("")) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(message.time);
            }
            // Only a message tied to a product shows the image, and tapping the image opens that
            // product's preview.
            if (message.productId == 0L) {
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setOnClickListener(new ImagePreviewClickListener(this, message));
            }
        } else if (view == null || view.getTag() != null || !WeShopMessageHistroyListView.isLoading(listView)) {
            // Placeholder row that loads older messages
            view = inflater.inflate(R.layout.more_row, null);
            // When a load is in progress, an incoming placeholder row is returned unchanged.
            view.findViewById(R.id.row_more).setVisibility(View.VISIBLE);
            view.findViewById(R.id.row_image).setVisibility(View.GONE);
            view.findViewById(R.id.row_badge).setVisibility(View.GONE);
            view.findViewById(R.id.row_title).setVisibility(View.GONE);
            view.findViewById(R.id.row_subtitle).setVisibility(View.GONE);
            view.findViewById(R.id.row_icon).setVisibility(View.GONE);
            view.findViewById(R.id.row_extra).setVisibility(View.GONE);
            view.setOnClickListener(new LoadMoreClickListener(this));
        }
        return view;
    }
}
