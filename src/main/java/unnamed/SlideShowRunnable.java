package unnamed;

import cn.zhui.client3719776.view.WeShopDetailPageView;

/**
 * Auto-advances the gallery every 3 seconds, running forward to the last picture and then back to
 * the first, while the detail page is open.
 */
public final class SlideShowRunnable implements Runnable {
    private WeShopDetailPageView detailView;

    public SlideShowRunnable(WeShopDetailPageView view) {
        this.detailView = view;
    }

    @Override
    public final void run() {
        // Runs until the detail page is closed or the thread is interrupted.
        while (!WeShopDetailPageView.getActivity(this.detailView).isFinishing() && !WeShopDetailPageView.getActivity(this.detailView).isDestroyed()) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
            int index = WeShopDetailPageView.getGallery(this.detailView).getSelectedItemPosition();
            // Clears the user-scrolled flag so this automatic scroll is not taken as a user
            // action.
            WeShopDetailPageView.setUserScrolled(this.detailView, false);
            if (WeShopDetailPageView.isScrollingBack(this.detailView)) {
                WeShopDetailPageView.getGallery(this.detailView).scrollPrevious();
                if (index <= 0) {
                    // Direction flips once the index read before the scroll was at or below 0.
                    WeShopDetailPageView.setScrollingBack(this.detailView, !WeShopDetailPageView.isScrollingBack(this.detailView));
                }
            } else {
                WeShopDetailPageView.getGallery(this.detailView).scrollNext();
                // Flips to backward when the index read before the scroll was the last picture,
                // for example index 4 of 5 pictures.
                if (index >= WeShopDetailPageView.getItemInfo(this.detailView).item.pictures.size() - 1) {
                    WeShopDetailPageView.setScrollingBack(this.detailView, !WeShopDetailPageView.isScrollingBack(this.detailView));
                }
            }
        }
    }
}
