/*
 * Binds the list of latest conversations; createItemView builds one row for each Conversation with
 * a nonzero id. The items list is the one LastMessageUpdater appends to, so later pages show after
 * a notify, without a new adapter. Tapping a row passes its conversation to
 * ConversationClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

public final class LastMessageAdapter extends ListItemAdapter {
    private WeShopMessageLastListView listView;
    BaseActivity activity;
    private LayoutInflater inflater;
    private List items;

    public LastMessageAdapter(WeShopMessageLastListView view, BaseActivity activity, ScrollEndListener callback, List items) {
        super(activity, callback, items);
        listView = view;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View createItemView(int position, View view, ViewGroup parent) {
        Conversation p = (Conversation) items.get(position);
        if (((Conversation) items.get(position)).id != 0L) {
            LastMessageViewHolder holder;
            // A recycled row with a holder tag is reused. Otherwise message_item is inflated and
            // its views are kept in a new holder.
            if (view != null && view.getTag() != null) {
                holder = (LastMessageViewHolder) view.getTag();
            } else {
                view = inflater.inflate(R.layout.message_item, null);
                holder = new LastMessageViewHolder(listView);
                holder.avatar = (ImageView) view.findViewById(R.id.item_photo);
                holder.title = (TextView) view.findViewById(R.id.msg_title);
                holder.badge = (TextView) view.findViewById(R.id.msg_badge);
                holder.time = (TextView) view.findViewById(R.id.msg_time);
                holder.subtitle = (TextView) view.findViewById(R.id.msg_subtitle);
                view.setTag(holder);
            }
            holder.title.setText(p.name);
            // Zero unread makes the badge INVISIBLE, so it keeps its space. A count above 99 shows
            // 99+: for example, 150 gives 99+ and 7 gives 7.
            if (p.unreadCount == 0) {
                holder.badge.setVisibility(View.INVISIBLE);
            } else {
                holder.badge.setVisibility(View.VISIBLE);
                if (p.unreadCount > 99) {
                    holder.badge.setText("99+");
                } else {
                    holder.badge.setText("" + p.unreadCount);
                }
            }
            // The view held as time shows the last message text, and the conversation's time goes
            // into the subtitle below it.
            holder.time.setText(p.lastMessage);
            // A null, empty or unreadable time leaves the subtitle empty.
            holder.subtitle.setText("");
            // The time is parsed with the list view's input format and printed again with its
            // output format.
            try {
                if (p.time != null && !p.time.equals("")) {
                    holder.subtitle.setText(WeShopMessageLastListView.getOutputDateFormat(listView).format(WeShopMessageLastListView.getInputDateFormat(listView).parse(p.time)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            activity.imageLoader.display(activity, ApiClient.getImageUrl(activity, p.avatarUrl, 0, 0), holder.avatar, 0, 0, null, 0);
            // A new listener is made on each bind, so a recycled row opens the conversation it now
            // shows.
            view.setOnClickListener(new ConversationClickListener(this, p));
        } else {
            // A conversation without an id has no row of its own to show.
            view = new View(activity);
        }
        return view;
    }
}
