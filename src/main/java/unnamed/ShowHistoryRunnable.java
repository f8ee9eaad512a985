package unnamed;

import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Shows a posted comment: clears and unfocuses the comment input, puts the comment at the front of
 * the page's newest three, then switches to tab 0.
 */
final class ShowHistoryRunnable implements Runnable {
    private DetailPagePresenter outer;

    private CommentSubmitResult item;

    ShowHistoryRunnable(DetailPagePresenter outer, CommentSubmitResult item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public final void run() {

        WeShopDetailPageView.getCommentEdit(outer.page.view).setText("");

        // 隐藏键盘
        WeShopDetailPageView.getInputMethodManager(outer.page.view).hideSoftInputFromWindow(WeShopDetailPageView.getCommentEdit(outer.page.view).getWindowToken(), 0);

        WeShopDetailPageView.getCommentEdit(outer.page.view).setBackgroundResource(R.drawable.comment_input_bg);
        WeShopDetailPageView.getCommentEdit(outer.page.view).clearFocus();

        // A null or empty comment list is rebuilt below with a new adapter; a non-empty one is
        // edited in place.
        if (WeShopDetailPageView.getItemInfo(outer.page.view).comments != null && WeShopDetailPageView.getItemInfo(outer.page.view).comments.size() > 0) {

            // With one or two entries the new comment is prepended, so the list grows to at most
            // three.
            if (WeShopDetailPageView.getItemInfo(outer.page.view).comments.size() > 0 && WeShopDetailPageView.getItemInfo(outer.page.view).comments.size() <= 2) {
                WeShopDetailPageView.getItemInfo(outer.page.view).comments.add(0, item.comment);
                WeShopDetailPageView.getCommentAdapter(outer.page.view).notifyDataSetChanged();
            } else {
                // With more than two entries the element at index 2 is dropped before prepending,
                // so a list of three stays at three.
                WeShopDetailPageView.getItemInfo(outer.page.view).comments.remove(2);
                WeShopDetailPageView.getItemInfo(outer.page.view).comments.add(0, item.comment);
                WeShopDetailPageView.getCommentAdapter(outer.page.view).notifyDataSetChanged();
            }

        } else {
            // A fresh list needs a new adapter because the old one, if any, held the previous list
            // object.
            WeShopDetailPageView.getItemInfo(outer.page.view).comments = new ArrayList<>();
            WeShopDetailPageView.getCommentListView(outer.page.view).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getItemInfo(outer.page.view).comments.add(item.comment);
            WeShopDetailPageView.setCommentAdapter(outer.page.view, new CommentListAdapter(outer.page.view, WeShopDetailPageView.getItemInfo(outer.page.view).comments));
            WeShopDetailPageView.getCommentListView(outer.page.view).setAdapter(WeShopDetailPageView.getCommentAdapter(outer.page.view));
        }

        outer.page.view.setTab(0);
    }
}
