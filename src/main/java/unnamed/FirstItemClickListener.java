/*
 * Opens the URL of the first DetailLink in the page's item info through ActionRouter; the items
 * list needs at least one entry, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class FirstItemClickListener implements android.view.View.OnClickListener {
    private WeShopDetailPageView view;

    public FirstItemClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionRouter.runAction(WeShopDetailPageView.getActivity(view), ((DetailLink) WeShopDetailPageView.getItemInfo(view).items.get(0)).url, null);
    }
}
