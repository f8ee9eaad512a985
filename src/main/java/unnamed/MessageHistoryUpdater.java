/*
 * Merges a loaded page of chat history into the list. It drops the old load-more row and prepends
 * the page's messages, blanking times that fall close together. It adds a new load-more row when
 * more pages remain, then binds or refreshes the adapter. It reads the result MessageLoadTask
 * stored, clears the loading flag and stores the page and record counts.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class MessageHistoryUpdater implements Runnable {
    private WeShopMessageHistroyListView listView;

    public MessageHistoryUpdater(WeShopMessageHistroyListView view) {
        listView = view;
    }

    @Override
    public final void run() {
        // Drop the load-more placeholder at the top
        if (WeShopMessageHistroyListView.getMessages(listView).size() > 0
                && ((ChatMessage) WeShopMessageHistroyListView.getMessages(listView).get(0)).id == 0L) {
            WeShopMessageHistroyListView.getMessages(listView).remove(0);
        }
        if (WeShopMessageHistroyListView.getHistoryResult(listView).messages.size() > 0) {
            // On page 1 the first result message's time seeds lastTime; later pages keep comparing
            // against the lastTime left by the page before.
            if (WeShopMessageHistroyListView.getPageIndex(listView) == 1) {
                WeShopMessageHistroyListView.setLastTime(listView, ((ChatMessage) WeShopMessageHistroyListView.getHistoryResult(listView).messages.get(0)).time);
                WeShopMessageHistroyListView.setFirstTime(listView, ((ChatMessage) WeShopMessageHistroyListView.getHistoryResult(listView).messages.get(0)).time);
            }
            for (int i = 0; i < WeShopMessageHistroyListView.getHistoryResult(listView).messages.size(); i++) {
                ChatMessage message = (ChatMessage) WeShopMessageHistroyListView.getHistoryResult(listView).messages.get(i);
                try {
                    // Minutes from this message to lastTime: for example, 10:30 and 10:12 give 18,
                    // so the time is hidden. lastTime moves to this message's time before any
                    // blanking.
                    long minutes = (WeShopMessageHistroyListView.getDateFormat(listView).parse(WeShopMessageHistroyListView.getLastTime(listView))
                            .getTime() - WeShopMessageHistroyListView.getDateFormat(listView).parse(message.time).getTime()) / 1000L / 60L;
                    WeShopMessageHistroyListView.setLastTime(listView, message.time);
                    // Hide the time when it is close to the previous message
                    if (minutes < 20L) {
                        message.time = "";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Each message is inserted at index 0, so the page appears in reverse of its
                // result order.
                WeShopMessageHistroyListView.getMessages(listView).add(0, WeShopMessageHistroyListView.getHistoryResult(listView).messages.get(i));
            }
            // When more pages remain, an empty ChatMessage goes on top as the load-more row.
            if (WeShopMessageHistroyListView.getHistoryResult(listView).paging.pageCount > WeShopMessageHistroyListView.getPageIndex(listView)) {
                ChatMessage message = new ChatMessage();
                WeShopMessageHistroyListView.getMessages(listView).add(0, message);
            }
            // Later pages reuse the set adapter with the rebuilt list and move the selection by
            // the number of new messages, keeping earlier rows near their place; page 1 jumps to
            // the last row.
            if (WeShopMessageHistroyListView.getPageIndex(listView) > 1) {
                listView.adapter = (HistoryMessageAdapter) WeShopMessageHistroyListView.getListView(listView).getAdapter();
                listView.adapter.messages = WeShopMessageHistroyListView.getMessages(listView);
                listView.adapter.notifyDataSetChanged();
                WeShopMessageHistroyListView.getListView(listView).setSelection(WeShopMessageHistroyListView.getHistoryResult(listView).messages.size());
            } else {
                listView.adapter = new HistoryMessageAdapter(listView, WeShopMessageHistroyListView.getActivity(listView),
                        WeShopMessageHistroyListView.getMessages(listView));
                WeShopMessageHistroyListView.getListView(listView).setAdapter(listView.adapter);
                WeShopMessageHistroyListView.getListView(listView).setSelection(listView.adapter.getCount());
            }
        }
        // These run even when the page is empty.
        WeShopMessageHistroyListView.setLoading(listView, false);
        WeShopMessageHistroyListView.setPageCount(listView, WeShopMessageHistroyListView.getHistoryResult(listView).paging.pageCount);
        WeShopMessageHistroyListView.setRecordCount(listView, WeShopMessageHistroyListView.getHistoryResult(listView).paging.recordCount);
    }
}
