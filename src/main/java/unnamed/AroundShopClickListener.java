/*
 * Opens the detail screen for a tapped shop. It builds an action of the around-shop type and runs
 * a detail task for the id of the shop at the tapped position in the owning view's shop list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3719776.view.WeShopAroundView;

public final class AroundShopClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView aroundView;

  public AroundShopClickListener(WeShopAroundView shopAroundView)
  {
    this.aroundView = shopAroundView;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int position, long id)
  {
    ActionItem action = new ActionItem();
    action.type = ActionType.AROUND_SHOP;
    // The position indexes the shared shop list directly, so the list must match what the adapter
    // is showing.
    new AroundShopDetailTask(WeShopAroundView.getHostActivity(this.aroundView), action, 1, ((ShopItem)WeShopAroundView.getShops(this.aroundView).get(position)).id, null, null, null).execute();
  }
}
