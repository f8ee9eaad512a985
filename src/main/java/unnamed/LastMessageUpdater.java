/*
 * Merges a loaded page of conversations into the list view. It hides the footer and appends the
 * result's conversations to the shared list. On later pages it notifies the existing adapter; on
 * page 1 it sets a new LastMessageAdapter. An empty result only hides the footer.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopMessageLastListView;

import java.util.List;

public final class LastMessageUpdater implements Runnable {
    private WeShopMessageLastListView listView;

    public LastMessageUpdater(WeShopMessageLastListView view) {
        listView = view;
    }

    @Override
    public final void run() {
        WeShopMessageLastListView.getFooterView(listView).setVisibility(View.GONE);
        if (WeShopMessageLastListView.getConversationResult(listView).conversations.size() > 0) {
            for (Conversation p : (List<Conversation>) WeShopMessageLastListView.getConversationResult(listView).conversations) {
                WeShopMessageLastListView.getConversations(listView).add(p);
            }
            // Later pages rely on the adapter set on page 1 still wrapping this same conversations
            // list.
            if (WeShopMessageLastListView.getPage(listView) > 1) {
                WeShopMessageLastListView.getAdapter(listView).notifyDataSetChanged();
            } else {
                WeShopMessageLastListView.setAdapter(listView,
                        new LastMessageAdapter(listView, WeShopMessageLastListView.getActivity(listView), WeShopMessageLastListView.getCallback(listView),
                        WeShopMessageLastListView.getConversations(listView)));
                WeShopMessageLastListView.getListView(listView).setAdapter(WeShopMessageLastListView.getAdapter(listView));
            }
        }
    }
}
