/*
 * Fetches the region list off the UI thread and routes the outcome three ways. A refused request
 * posts CityListErrorRunnable. A response with a list opens the city picker for a result. A
 * successful but empty response posts CityListNotifyRunnable. The progress dialog is dismissed on
 * every path, including exceptions.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;

final class CityListLoadTask
  implements Runnable
{
  final CityListLoadClickListener clickListener;

  CityListLoadTask(CityListLoadClickListener cityListLoadClickListener)
  {
    this.clickListener = cityListLoadClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      CityListResponse cityListResponse = ApiClient.fetchCityList(WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.addressAddView), 1);
      if (!cityListResponse.status.success)
      {
        WeShopReceiverAddressAddView.getUiHandler(this.clickListener.addressAddView).post(new CityListErrorRunnable(this, cityListResponse));
      }
      else if (cityListResponse.hasList)
      {
        Intent intent = new Intent(WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.addressAddView), BaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityListInfo", cityListResponse);
        // The picker starts at level 0 with the whole response serialized in the bundle. Its
        // answer comes back under request code 60234, which CityPickResultListener reads.
        bundle.putInt("level", 0);
        intent.putExtras(bundle);
        ActionItem actionItem = new ActionItem();
        actionItem.type = ActionType.CITY_PICKER;
        intent.putExtra("ActionItem", actionItem);
        WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.addressAddView).startActivityForResult(intent, 60234);
      }
      else
      {
        WeShopReceiverAddressAddView.getUiHandler(this.clickListener.addressAddView).post(new CityListNotifyRunnable(this));
      }
      this.clickListener.addressAddView.progressDialog.dismiss();
    }
    catch (Exception e)
    {
      this.clickListener.addressAddView.progressDialog.dismiss();
      e.printStackTrace();
    }
  }
}
