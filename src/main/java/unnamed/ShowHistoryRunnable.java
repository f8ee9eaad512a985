package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Runs a keyword search from history: clears and unfocuses the search box, records the keyword at
 * the front of the history, then switches to tab 0.
 */
final class ShowHistoryRunnable implements Runnable {
    private DetailPagePresenter outer;

    private KeywordItem item;

    ShowHistoryRunnable(DetailPagePresenter this_, KeywordItem item) {
        outer = this_;
        this.item = item;
    }

    @Override
    public final void run() {

        WeShopDetailPageView.getSearchInput(outer.page.view).setText("");

        // 隐藏键盘
        WeShopDetailPageView.getInputMethodManager(outer.page.view).hideSoftInputFromWindow(WeShopDetailPageView.getSearchInput(outer.page.view).getWindowToken(), 0);

        WeShopDetailPageView.getSearchInput(outer.page.view).setBackgroundResource(2130837522);
        WeShopDetailPageView.getSearchInput(outer.page.view).clearFocus();

        // A null or empty history list is rebuilt below with a new adapter; a non-empty one is
        // edited in place.
        if (WeShopDetailPageView.getDetailData(outer.page.view).history.items != null && WeShopDetailPageView.getDetailData(outer.page.view).history.items.size() > 0) {

            // With one or two entries the new keyword is prepended, so the list grows to at most
            // three.
            if (WeShopDetailPageView.getDetailData(outer.page.view).history.items.size() > 0 && WeShopDetailPageView.getDetailData(outer.page.view).history.items.size() <= 2) {
                WeShopDetailPageView.getDetailData(outer.page.view).history.items.add(0, item.keyword);
                WeShopDetailPageView.getHistoryAdapter(outer.page.view).notifyDataSetChanged();
            } else {
                // With more than two entries the element at index 2 is dropped before prepending,
                // so a list of three stays at three.
                WeShopDetailPageView.getDetailData(outer.page.view).history.items.remove(2);
                WeShopDetailPageView.getDetailData(outer.page.view).history.items.add(0, item.keyword);
                WeShopDetailPageView.getHistoryAdapter(outer.page.view).notifyDataSetChanged();
            }

        } else {
            // A fresh list needs a new adapter because the old one, if any, held the previous list
            // object.
            WeShopDetailPageView.getDetailData(outer.page.view).history.items = new ArrayList<>();
            WeShopDetailPageView.getHistoryList(outer.page.view).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getDetailData(outer.page.view).history.items.add(item.keyword);
            WeShopDetailPageView.setHistoryAdapter(outer.page.view, new CommentListAdapter(outer.page.view, WeShopDetailPageView.getDetailData(outer.page.view).history.items));
            WeShopDetailPageView.getHistoryList(outer.page.view).setAdapter(WeShopDetailPageView.getHistoryAdapter(outer.page.view));
        }

        outer.page.view.setTab(0);
    }
}
