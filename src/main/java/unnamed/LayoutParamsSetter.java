/*
 * Runnable that applies a stored set of layout params to the shop-home search input when it runs,
 * so a size change can be queued for later instead of applied at once.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3719776.view.WeShopShopHomeView;

public final class LayoutParamsSetter implements Runnable
{
    private WeShopShopHomeView view;
    private RelativeLayout.LayoutParams params;

    public LayoutParamsSetter(WeShopShopHomeView view, RelativeLayout.LayoutParams params)
    {
        this.view = view;
        this.params = params;
    }

    @Override
    public final void run()
    {
        WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(params);
    }
}
