/*
 * Background search for shop items. It builds a search URL from the view's action parameters,
 * category, tag, keywords and current page, fetches it, and merges the returned items into the
 * view's state. Results reach the UI thread through one of three callbacks posted to the view's
 * handler: success, failure reported by the server, or exception. The callbacks read the view back
 * through this loader's view field.
 */
package unnamed;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class SearchItemsLoader implements Runnable
{
    /**
     * Package-visible so the posted callbacks can reach the view.
     */
    final WeShopShopHomeView view;
    private long categoryId;
    private String tag;
    private String keywords;

    public SearchItemsLoader(WeShopShopHomeView view, long categoryId, String tag, String keywords)
    {
        this.view = view;
        this.categoryId = categoryId;
        this.tag = tag;
        this.keywords = keywords;
    }

    @Override
    public final void run()
    {
        try
        {
            BaseActivity activity = WeShopShopHomeView.getActivity(this.view);
            String baseParams = WeShopShopHomeView.getActionItem(this.view).actionParam;
            // The current page is read before the request and is overwritten with the server's
            // page afterwards.
            int page = WeShopShopHomeView.getCurrentPage(this.view);
            // Tag and keywords are URL-encoded. The page size is fixed at 20.
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/shop/WsSearchItems." + ServerConfig.pageSuffix + "?" + baseParams
                    + "&cid=" + categoryId + "&tag=" + URLEncoder.encode(tag) + "&keywords=" + URLEncoder.encode(keywords)
                    + "&CurrentPage=" + page + "&PageSize=20" + ServerConfig.getCommonParams(activity);
            SearchResponse result = new SearchResponse(HttpClient.request(activity, url, 0, true, false));

            if (result.status.success)
            {
                // Every returned page is appended to the full item list, even when only the new
                // page is displayed.
                WeShopShopHomeView.getAllItems(this.view).addAll(result.items);

                // On a full refresh the display list is rebuilt from all accumulated items;
                // otherwise it is built only from this page's items.
                if (WeShopShopHomeView.isRefreshAll(this.view))
                {
                    WeShopShopHomeView.setDisplayItems(this.view, WeShopShopHomeView.buildDisplayItems(this.view, WeShopShopHomeView.getAllItems(this.view)));
                    WeShopShopHomeView.setRefreshAll(this.view, false);
                }
                else
                    WeShopShopHomeView.setDisplayItems(this.view, WeShopShopHomeView.buildDisplayItems(this.view, result.items));

                WeShopShopHomeView.setCurrentPage(this.view, result.page.currentPage);
                WeShopShopHomeView.setPageCount(this.view, result.page.pageCount);
                // Example: currentPage 3 of pageCount 3 marks the list's last page, while 2 of 3
                // does not.
                if (WeShopShopHomeView.getCurrentPage(this.view) == WeShopShopHomeView.getPageCount(this.view))
                    WeShopShopHomeView.getListView(this.view).isLastPage = true;
                else
                    WeShopShopHomeView.getListView(this.view).isLastPage = false;

                WeShopShopHomeView.setRefreshAll(this.view, false);
                // The state is written here on the worker thread before the success callback is
                // posted, so the callback finds the display items already set.
                WeShopShopHomeView.getUiHandler(this.view).post(new SearchSuccessCallback(this));
            }
            else
            {
                WeShopShopHomeView.getUiHandler(this.view).post(new SearchFailureCallback(this, result));
            }
        }
        catch (Exception exception)
        {
            // Any exception, from the request or from parsing, ends in the error callback so the
            // progress dialog is still dismissed.
            WeShopShopHomeView.getUiHandler(this.view).post(new SearchErrorCallback(this));
            exception.printStackTrace();
        }
    }
}
