/*
 * Runnable that sets the stored layout params on the shop-home search input when it runs, letting
 * a resize of that input be posted and done later.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3719776.view.WeShopShopHomeView;

public final class LayoutParamsSetterAlt implements Runnable
{
    private WeShopShopHomeView view;
    private RelativeLayout.LayoutParams params;

    public LayoutParamsSetterAlt(WeShopShopHomeView view, RelativeLayout.LayoutParams params)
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
