/*
 * Posted to the UI thread when a shop search throws; it only dismisses the search progress dialog
 * and shows no message.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopShopHomeView;

final class SearchErrorCallback
    implements Runnable
{
    private SearchItemsLoader loader;

    SearchErrorCallback(SearchItemsLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final void run()
    {
        WeShopShopHomeView.getProgressDialog(this.loader.view).dismiss();
    }
}
