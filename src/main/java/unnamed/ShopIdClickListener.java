/*
 * Opens the shop's home page: it builds an ActionItem of type SHOP_HOME whose param is "&shopId="
 * plus the shop's shopId, so 9 gives "&shopId=9", and routes it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class ShopIdClickListener implements android.view.View.OnClickListener {
    private WeShopDetailPageView view;

    public ShopIdClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {

        ActionItem item = new ActionItem();
        item.type = ActionType.SHOP_HOME;
        item.actionParam = "&shopId=" + WeShopDetailPageView.getItemInfo(view).shop.shopId;
        ActionRouter.runAction(WeShopDetailPageView.getActivity(view), item, null);
    }
}
