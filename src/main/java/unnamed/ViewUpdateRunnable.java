package unnamed;

import cn.zhui.client3719776.view.WeShopDetailPageView;

/**
 * Shows the server's message for a comment it did not take, using the page's activity.
 */
final class ViewUpdateRunnable implements Runnable {
    private DetailPagePresenter outer;

    private CommentSubmitResult item;

    ViewUpdateRunnable(DetailPagePresenter outer, CommentSubmitResult item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.showMessage(outer.page.view, WeShopDetailPageView.getActivity(outer.page.view), item.status.message);
    }
}
