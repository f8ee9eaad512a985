/*
 * Opens the person page of the user who posted a picture in the detail page's image grid, by
 * running a PERSON_PAGE action whose parameter carries that user's id as hpUid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

final class ImageClickListener implements View.OnClickListener {
    private PicInfo picInfo;
    private ImageGridAdapter imgAdapter;

    ImageClickListener(ImageGridAdapter adapter, PicInfo pInfo) {
        this.imgAdapter = adapter;
        this.picInfo = pInfo;
    }

    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = ActionType.PERSON_PAGE;
        actionItem.actionParam = "&hpUid=" + this.picInfo.userId;
        ActionRouter.runAction(WeShopDetailPageView.getActivity(this.imgAdapter.detailView), actionItem, null);
    }
}
