package unnamed;

import cn.zhui.client3719776.view.WeShopDetailPageView;

/**
 * Auto-advances the gallery every 3 seconds, running forward to the last picture and then back to
 * the first.
 */
public final class SlideShowRunnable implements Runnable {
    private WeShopDetailPageView detailView;

    public SlideShowRunnable(WeShopDetailPageView view) {
        this.detailView = view;
    }

    @Override
    public final void run() {
        // Never returns; an interrupt only logs the stack trace and the loop goes on.
        while (true) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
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
