/*
 * Receives the city picker's answer for the address-add screen. Only request 60234 with result
 * 10000 is handled. The preCity list is stored on the view, and its entries fill the province,
 * city and district labels and the matching receiverInfo ids, in that order.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.view.WeShopReceiverAddressAddView;

public final class CityPickResultListener
  implements ActivityResultListener
{
  private WeShopReceiverAddressAddView view;

  public CityPickResultListener(WeShopReceiverAddressAddView weShopReceiverAddressAddView)
  {
    this.view = weShopReceiverAddressAddView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    // Other codes, such as a cancelled pick, leave the form untouched.
    if ((requestCode == 60234) && (resultCode == 10000))
    {
      // The stored list is replaced even when the extra is missing, which leaves the view's
      // preCities null.
      WeShopReceiverAddressAddView.setPreCities(this.view, intent.getParcelableArrayListExtra("preCity"));
      // The list is ordered province, city, district. A shorter list leaves the deeper fields and
      // ids empty, whatever an earlier pick filled in.
      if ((WeShopReceiverAddressAddView.getPreCities(this.view) != null) && (WeShopReceiverAddressAddView.getPreCities(this.view).size() > 0))
      {
        // Example: entries with province id 11 and city id 1101 give provinceId 11, cityId 1101
        // and districtId 0, which AddressSaveClickListener then rejects with receiver_no_region.
        WeShopReceiverAddressAddView.getCityText(this.view).setText("");
        WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId = 0;
        WeShopReceiverAddressAddView.getDistrictText(this.view).setText("");
        WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId = 0;
        // Items are cast to CityItem, so the list must hold only CityItem entries.
        WeShopReceiverAddressAddView.getProvinceText(this.view).setText(((CityItem)WeShopReceiverAddressAddView.getPreCities(this.view).get(0)).name);
        WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId = ((CityItem)WeShopReceiverAddressAddView.getPreCities(this.view).get(0)).id;
        if (WeShopReceiverAddressAddView.getPreCities(this.view).size() > 1)
        {
          WeShopReceiverAddressAddView.getCityText(this.view).setText(((CityItem)WeShopReceiverAddressAddView.getPreCities(this.view).get(1)).name);
          WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId = ((CityItem)WeShopReceiverAddressAddView.getPreCities(this.view).get(1)).id;
          if (WeShopReceiverAddressAddView.getPreCities(this.view).size() > 2)
          {
            WeShopReceiverAddressAddView.getDistrictText(this.view).setText(((CityItem)WeShopReceiverAddressAddView.getPreCities(this.view).get(2)).name);
            WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId = ((CityItem)WeShopReceiverAddressAddView.getPreCities(this.view).get(2)).id;
          }
        }
      }
    }
  }
}
