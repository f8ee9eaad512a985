/*
 * Runnable that calls the shop-home view's static refresh on whatever thread runs it, so a refresh
 * can be posted.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopShopHomeView;

public final class ViewRefresher implements Runnable
{
    private WeShopShopHomeView view;

    public ViewRefresher(WeShopShopHomeView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        WeShopShopHomeView.refresh(this.view);
    }
}
