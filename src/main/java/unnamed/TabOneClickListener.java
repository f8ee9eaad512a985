/*
 * Switches the detail page to tab 1 when its view is tapped; TabTwoClickListener does the same for
 * tab 2.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class TabOneClickListener implements View.OnClickListener {
    private WeShopDetailPageView detailView;

    public TabOneClickListener(WeShopDetailPageView view) {
        this.detailView = view;
    }

    @Override
    public final void onClick(View v) {
        this.detailView.setTab(1);
    }
}
