/*
 * Routes the detail page's shop.shopUrl through ActionRouter when DensityUtil reports a network;
 * otherwise the click is ignored without any message.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class NetworkGatedShopClickListener implements android.view.View.OnClickListener {
    private WeShopDetailPageView view;

    public NetworkGatedShopClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (DensityUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view)))
            ActionRouter.runAction(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getItemInfo(view).shop.shopUrl, null);
    }
}
