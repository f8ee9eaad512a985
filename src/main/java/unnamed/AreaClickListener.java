/*
 * Handles a tap in the area popup. It stores the chosen area, closes the popup and restarts paging
 * at page 1 with an empty shop list. It then shows the area's name in the label and starts the
 * shared load task on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3719776.view.WeShopAroundView;

public final class AreaClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView aroundView;

  public AreaClickListener(WeShopAroundView shopAroundView)
  {
    this.aroundView = shopAroundView;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int position, long id)
  {
    WeShopAroundView.setSelectedArea(this.aroundView, (CityItem)WeShopAroundView.getAreas(this.aroundView).get(position));
    WeShopAroundView.getAreaPopup().dismiss();
    // The page is reset and the list cleared before the load starts, so the results for the new
    // area replace the old shops instead of being appended to them.
    WeShopAroundView.setPage(this.aroundView, 1);
    WeShopAroundView.getShops(this.aroundView).clear();
    WeShopAroundView.getAreaLabel(this.aroundView).setText(WeShopAroundView.getSelectedArea(this.aroundView).name);
    new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
  }
}
