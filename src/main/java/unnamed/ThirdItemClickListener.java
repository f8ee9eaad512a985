/*
 * Opens the URL of the third DetailLink in the page's item info through ActionRouter; the items
 * list needs at least three entries, or get(2) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class ThirdItemClickListener implements android.view.View.OnClickListener {
    private WeShopDetailPageView view;

    public ThirdItemClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionRouter.runAction(WeShopDetailPageView.getActivity(view), ((DetailLink) WeShopDetailPageView.getItemInfo(view).items.get(2)).url, null);
    }
}
