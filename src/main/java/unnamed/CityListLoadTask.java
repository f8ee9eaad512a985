package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;

/**
 * Fetches the top level of the city list in the background. It then opens the picker, or reports
 * an error or an empty list.
 */
final class CityListLoadTask
  implements Runnable
{
  final CityListLoadClickListener clickListener;

  CityListLoadTask(CityListLoadClickListener paramCityListLoadClickListener)
  {
    this.clickListener = paramCityListLoadClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      CityListResponse localCityListResponse = ApiClient.fetchCityList(WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.addressAddView), 1);
      if (!localCityListResponse.status.success)
      {
        // UI work is posted to the handler because this runs off the main thread.
        WeShopReceiverAddressAddView.getUiHandler(this.clickListener.addressAddView).post(new CityListErrorRunnable(this, localCityListResponse));
      }
      else if (localCityListResponse.hasList)
      {
        Intent localIntent = new Intent(WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.addressAddView), BaseActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("cityListInfo", localCityListResponse);
        // Level 0 opens the picker at the top level of the region hierarchy.
        localBundle.putInt("level", 0);
        localIntent.putExtras(localBundle);
        ActionItem localActionItem = new ActionItem();
        localActionItem.type = ActionType.CITY_PICKER;
        localIntent.putExtra("ActionItem", localActionItem);
        // Started with request code 60234, which CityPickResultListener checks for.
        WeShopReceiverAddressAddView.getBaseActivity(this.clickListener.addressAddView).startActivityForResult(localIntent, 60234);
      }
      else
      {
        WeShopReceiverAddressAddView.getUiHandler(this.clickListener.addressAddView).post(new CityListNotifyRunnable(this));
      }
      // The dialog is dismissed on success and on failure, so it never stays open.
      this.clickListener.addressAddView.progressDialog.dismiss();
    }
    catch (Exception localException)
    {
      this.clickListener.addressAddView.progressDialog.dismiss();
      localException.printStackTrace();
    }
  }
}
