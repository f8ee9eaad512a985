/*
 * Runs on a worker thread and fetches one page of shops for the current area, keyword and page
 * number. It stores the response and page counts on the owning view and appends any shops on the
 * UI thread through the view's handler. It then signals the view that loading is finished. On an
 * exception it posts a page failure and an error message instead.
 */
package unnamed;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopAroundView;

public final class AroundShopsLoader
  implements Runnable
{
  private WeShopAroundView aroundView;

  public AroundShopsLoader(WeShopAroundView shopAroundView)
  {
    this.aroundView = shopAroundView;
  }

  @Override
  public final void run()
  {
    // The flag is set first so the scroll listener starts no second load while this one runs. It
    // is cleared by the updater on success, or by pageFailed on failure.
    WeShopAroundView.setLoading(this.aroundView, true);
    try
    {
      // shops are filtered by the selected area when one is chosen
      if (WeShopAroundView.getSelectedArea(this.aroundView) != null)
      {
        BaseActivity activity = WeShopAroundView.getHostActivity(this.aroundView);
        WeShopAroundView.setShopResult(this.aroundView, ApiClient.getShopList(activity, WeShopAroundView.getSelectedArea(this.aroundView).id, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
      }
      else
      {
        BaseActivity activity = WeShopAroundView.getHostActivity(this.aroundView);
        // Without a selected area, 0 is sent in place of an area id.
        WeShopAroundView.setShopResult(this.aroundView, ApiClient.getShopList(activity, 0, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
      }
      if (WeShopAroundView.getShopResult(this.aroundView).status.success)
      {
        // The server's own paging replaces the local page number, so a request for page 3 answered
        // as page 2 leaves the page at 2.
        WeShopAroundView.setPage(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).paging.currentPage);
        WeShopAroundView.setPageCount(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).paging.pageCount);
        if ((WeShopAroundView.getShopResult(this.aroundView) != null) && (WeShopAroundView.getShopResult(this.aroundView).shops.size() > 0))
        {
          // The shops join the list on the UI thread, where its adapter reads it.
          final ShopListResponse loaded = WeShopAroundView.getShopResult(this.aroundView);
          WeShopAroundView.getHandler(this.aroundView).post(new Runnable() {
            public void run() {
              for (int i = 0; i < loaded.shops.size(); i++)
              {
                WeShopAroundView.getShops(aroundView).add(loaded.shops.get(i));
              }
            }
          });
        }
      }
      // Reached after both branches of the status check and skipped only when an exception is
      // thrown.
      WeShopAroundView.postShopsLoaded(this.aroundView);
    }
    catch (Exception exception)
    {
      // On an exception the page is given up and the user is told, on the UI thread.
      exception.printStackTrace();
      WeShopAroundView.getHandler(this.aroundView).post(new Runnable() {
        public void run() {
          WeShopAroundView.pageFailed(aroundView);
          WeShopAroundView.showMessage(aroundView, WeShopAroundView.getHostActivity(aroundView),
              WeShopAroundView.getHostActivity(aroundView).getString(R.string.load_error));
        }
      });
    }
  }
}
