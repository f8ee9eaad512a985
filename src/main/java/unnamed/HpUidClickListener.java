/*
 * Opens a person page: it builds an ActionItem of type PERSON_PAGE whose param is "&hpUid=" plus
 * the shop's hpUid, so 42 gives "&hpUid=42", and routes it through ActionRouter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class HpUidClickListener implements android.view.View.OnClickListener {
    private WeShopDetailPageView view;

    public HpUidClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {

        ActionItem item = new ActionItem();
        item.type = ActionType.PERSON_PAGE;
        item.actionParam = "&hpUid=" + WeShopDetailPageView.getItemInfo(view).shop.hpUid;
        ActionRouter.runAction(WeShopDetailPageView.getActivity(view), item, null);
    }
}
