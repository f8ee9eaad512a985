/*
 * Sends a follow request for the shop URL in the view's stored shop info. On success it posts
 * FollowShopSuccess, carrying the result, to the UI handler. A failed status posts nothing, and an
 * exception is only printed, so the screen is left as it was.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

/**
 * Background follow of the shop that the stored shop info names.
 */
public final class FollowShopTask implements Runnable {

    final WeShopPersonalCenterView view;

    public FollowShopTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            ApiResult response = ApiClient.addFavorite(WeShopPersonalCenterView.getHostContext(view),
                    WeShopPersonalCenterView.getShopInfo(view).shop.url);
            if (response.status.success) {
                WeShopPersonalCenterView.getUiHandler(view).post(new FollowShopSuccess(this, response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
