/*
 * Runs on the UI thread after a successful search to dismiss the progress dialog and show the
 * view's display items.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopShopHomeView;

final class SearchSuccessCallback implements Runnable
{
    private SearchItemsLoader loader;

    SearchSuccessCallback(SearchItemsLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final void run()
    {
        WeShopShopHomeView.getProgressDialog(this.loader.view).dismiss();
        // The first result creates the adapter and attaches it to the list; later results replace
        // the adapter's items and notify it.
        if (WeShopShopHomeView.getItemAdapter(this.loader.view) == null)
        {
            WeShopShopHomeView.setItemAdapter(this.loader.view, new SearchResultAdapter(this.loader.view, WeShopShopHomeView.getActivity(this.loader.view), WeShopShopHomeView.getDisplayItems(this.loader.view)));
            WeShopShopHomeView.getListView(this.loader.view).setAdapter(WeShopShopHomeView.getItemAdapter(this.loader.view));
        }
        else
        {
            WeShopShopHomeView.getItemAdapter(this.loader.view).setItems(WeShopShopHomeView.getDisplayItems(this.loader.view));
            WeShopShopHomeView.getItemAdapter(this.loader.view).notifyDataSetChanged();
            // The search flag is cleared only on this adapter-reuse branch.
            if (WeShopShopHomeView.isSearchTriggered(this.loader.view))
                WeShopShopHomeView.setSearchTriggered(this.loader.view, false);
        }
    }
}
