/*
 * Posted to the UI thread when the server reports a failed search; it dismisses the progress
 * dialog and shows the server's status message.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopShopHomeView;

final class SearchFailureCallback
    implements Runnable
{
    private SearchItemsLoader loader;
    private SearchResponse result;

    SearchFailureCallback(SearchItemsLoader loader, SearchResponse result)
    {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run()
    {
        WeShopShopHomeView.getProgressDialog(this.loader.view).dismiss();
        WeShopShopHomeView.showMessage(this.loader.view, WeShopShopHomeView.getActivity(this.loader.view), this.result.status.message);
        // With no adapter yet, the list is explicitly given a null adapter so it shows nothing.
        if (WeShopShopHomeView.getItemAdapter(this.loader.view) == null)
            WeShopShopHomeView.getListView(this.loader.view).setAdapter(null);
    }
}
