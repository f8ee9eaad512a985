/*
 * Opens a person page like the plain hpUid listener, but the param is "&hpUid=" followed by the
 * shop's hpUidDisplay field rather than hpUid, sent as an ActionItem of type PERSON_PAGE.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class HpUidFieldClickListener implements android.view.View.OnClickListener {
    private WeShopDetailPageView view;

    public HpUidFieldClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {

        ActionItem item = new ActionItem();
        item.type = ActionType.PERSON_PAGE;
        item.actionParam = "&hpUid=" + WeShopDetailPageView.getItemInfo(view).shop.hpUidDisplay;
        ActionRouter.runAction(WeShopDetailPageView.getActivity(view), item, null);
    }
}
