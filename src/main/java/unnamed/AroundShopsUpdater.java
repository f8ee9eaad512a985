/*
 * Runs on the UI thread after a shop load and applies its stored result. On success it updates the
 * page counts and creates and binds the adapter on the first page. On later pages it only notifies
 * the adapter, since the adapter holds the same shop list the loader appends to. It then shows the
 * result's info and clears the loading flag. On failure it hands over to the view's page-failure
 * handling and shows the server's message.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopAroundView;

public final class AroundShopsUpdater
  implements Runnable
{
  private WeShopAroundView aroundView;

  public AroundShopsUpdater(WeShopAroundView shopAroundView)
  {
    this.aroundView = shopAroundView;
  }

  @Override
  public final void run()
  {
    ApiClient.log("ShopDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.aroundView).size());
    if (WeShopAroundView.getShopResult(this.aroundView).status.success)
    {
      // Paging is optional in a successful result; without it the page numbers stay as they were.
      if (WeShopAroundView.getShopResult(this.aroundView).paging != null)
      {
        WeShopAroundView.setPage(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).paging.currentPage);
        WeShopAroundView.setPageCount(this.aroundView, WeShopAroundView.getShopResult(this.aroundView).paging.pageCount);
      }
      if (WeShopAroundView.getShopAdapter(this.aroundView) == null)
      {
        // The adapter is built once, with the scroll listener as its end-of-list callback, and is
        // then set on the list view.
        WeShopAroundView.setShopAdapter(this.aroundView, new AroundShopAdapter(this.aroundView, WeShopAroundView.getHostActivity(this.aroundView), WeShopAroundView.getScrollListener(this.aroundView), WeShopAroundView.getShops(this.aroundView), WeShopAroundView.getShopListView(this.aroundView)));
        WeShopAroundView.getShopListView(this.aroundView).setAdapter(WeShopAroundView.getShopAdapter(this.aroundView));
      }
      else
      {
        WeShopAroundView.getShopAdapter(this.aroundView).notifyDataSetChanged();
      }
      WeShopAroundView.getHostActivity(this.aroundView).showContentInfo(WeShopAroundView.getShopResult(this.aroundView).info);
      // Clearing the flag lets the scroll listener ask for the next page.
      WeShopAroundView.setLoading(this.aroundView, false);
    }
    else
    {
      // A failed page clears the loading flag too, so the list's end can ask for it again.
      WeShopAroundView.pageFailed(this.aroundView);
      WeShopAroundView.showMessage(this.aroundView, WeShopAroundView.getHostActivity(this.aroundView), WeShopAroundView.getShopResult(this.aroundView).status.message);
    }
  }
}
