package unnamed;

import cn.zhui.client3719776.view.WeShopDetailPageView;

/**
 * Sends the remove-favorite request off the UI thread; only a successful result is posted to the
 * handler, and a request that could not be sent is told to the user.
 */
public final class UnfavoriteRequestRunnable implements Runnable {
    final WeShopDetailPageView view;

    public UnfavoriteRequestRunnable(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            ApiResult imgRet = ApiClient.removeFavorite(view.getContext(), WeShopDetailPageView.getItemInfo(view).shop.unfavoriteAction.actionParam);

            // A failed status posts nothing, so the button and the favorite state stay as they
            // were.
            if (imgRet.status.success) {
                WeShopDetailPageView.getHandler(view).post(new UnfavoriteRunnable(this, imgRet));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a missing item or action, ends in the load-error toast on
            // the UI thread.
            WeShopDetailPageView.getHandler(view).post(new LoadErrorToast(WeShopDetailPageView.getActivity(view)));
        }
    }
}
