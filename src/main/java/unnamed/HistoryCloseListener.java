/*
 * On click, sets result code 60235 on the history list's activity; LastMessageResultListener
 * answers that code by reloading the conversations from page 1.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

public final class HistoryCloseListener implements ClickListener {
    private WeShopMessageHistroyListView listView;

    public HistoryCloseListener(WeShopMessageHistroyListView view) {
        listView = view;
    }

    @Override
    public final void onClick() {
        WeShopMessageHistroyListView.getActivity(listView).setResult(60235);
    }
}
