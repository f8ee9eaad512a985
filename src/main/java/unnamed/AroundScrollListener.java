/*
 * Reacts to the shop list reaching the end of a scroll. While scrolling it takes focus styling
 * away from the search field. When the last row comes into view it requests the next page of shops
 * through the owning view's shared page counter, loading flag and load task.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopAroundView;

public final class AroundScrollListener
  implements ScrollEndListener
{
  private WeShopAroundView aroundView;

  public AroundScrollListener(WeShopAroundView shopAroundView)
  {
    this.aroundView = shopAroundView;
  }

  @Override
  public final void onScrollEnd(int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    ApiClient.log("ShopDebug", "listener.getScrollState()" + WeShopAroundView.getScrollListener(this.aroundView).getScrollState());
    // A scroll state above zero hides the cursor. The hint and icon come back only when the field
    // is empty, so typed text is never covered.
    if (WeShopAroundView.getScrollListener(this.aroundView).getScrollState() > 0)
    {
      WeShopAroundView.getSearchInput(this.aroundView).setCursorVisible(false);
      if (WeShopAroundView.getSearchInput(this.aroundView).getText().toString().equals(""))
      {
        WeShopAroundView.getSearchInput(this.aroundView).setHint(R.string.around_search_hint);
        WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.VISIBLE);
      }
    }
    // the next page is loaded once the end of the list is reached
    if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != WeShopAroundView.getLastVisibleItem(this.aroundView)))
    {
      // Recording the first visible row stops repeated callbacks at the same position from loading
      // twice. For example, with 10 of 30 rows shown from row 20, the load fires once and fires
      // again only after the first visible row changes.
      WeShopAroundView.setLastVisibleItem(this.aroundView, firstVisibleItem);
      // A load starts only while pages remain and no load is running. The page is advanced before
      // the task starts because the task reads it to build its request.
      if ((WeShopAroundView.getPage(this.aroundView) < WeShopAroundView.getPageCount(this.aroundView)) && (!WeShopAroundView.isLoading(this.aroundView)))
      {
        WeShopAroundView.setRefreshing(this.aroundView, false);
        WeShopAroundView.nextPage(this.aroundView);
        new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
      }
    }
  }
}
