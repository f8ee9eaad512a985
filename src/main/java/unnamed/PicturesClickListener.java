/*
 * Starts a new BaseActivity for the page's pictures. The intent carries the item info's pictures
 * under the key "Pictures", and a fresh ActionItem whose type is set to 200002 under "ActionItem".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class PicturesClickListener implements android.view.View.OnClickListener {
    private WeShopDetailPageView view;

    public PicturesClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(WeShopDetailPageView.getActivity(view), BaseActivity.class);
        intent.putExtra("Pictures", WeShopDetailPageView.getItemInfo(view).pictures);

        ActionItem item = new ActionItem();
        item.type = 200002;

        intent.putExtra("ActionItem", item);
        WeShopDetailPageView.getActivity(view).startActivity(intent);
    }
}
