package unnamed;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

/**
 * Background fetch of shop images from the shop url in the stored shop info.
 */
public final class ShopInfoLoadTask implements Runnable {

    final WeShopPersonalCenterView view;

    public ShopInfoLoadTask(WeShopPersonalCenterView view2) {
        this.view = view2;
    }

    @Override
    public final void run() {
        try {
            // Shop info must already be set, otherwise this throws and is only logged.
            ImageResult response = ApiClient.getImages(WeShopPersonalCenterView.getHostContext(view),
                    WeShopPersonalCenterView.getShopInfo(view).shop.url);
            // A failed status posts nothing.
            if (response.status.success) {
                WeShopPersonalCenterView.getUiHandler(view).post(new ShopInfoLoadSuccess(this, response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
