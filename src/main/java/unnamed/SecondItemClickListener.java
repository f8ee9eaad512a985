/*
 * Opens the URL of the second DetailLink in the page's item info through ActionRouter; the items
 * list needs at least two entries, or get(1) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class SecondItemClickListener implements android.view.View.OnClickListener {
    private WeShopDetailPageView view;

    public SecondItemClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionRouter.runAction(WeShopDetailPageView.getActivity(view), ((DetailLink) WeShopDetailPageView.getItemInfo(view).items.get(1)).url, null);
    }
}
