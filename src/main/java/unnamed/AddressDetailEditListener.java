/*
 * Opens the receiver-address editor from the address detail screen. A click bundles the current
 * receiver, an IsModify flag set to true and an ActionItem of type ADDRESS_EDIT, then launches the
 * shared BaseActivity for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopReceiverAddressDetailView;

public final class AddressDetailEditListener
  implements View.OnClickListener
{
  private WeShopReceiverAddressDetailView view;

  public AddressDetailEditListener(WeShopReceiverAddressDetailView weShopReceiverAddressDetailView)
  {
    this.view = weShopReceiverAddressDetailView;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
    Intent intent = new Intent(WeShopReceiverAddressDetailView.getBaseActivity(this.view), BaseActivity.class);
    intent.putExtra("IsModify", true);
    intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(this.view));
    ActionItem actionItem = new ActionItem();
    actionItem.type = ActionType.ADDRESS_EDIT;
    intent.putExtra("ActionItem", actionItem);
    // Request code 60234 is the same code the city picker and shop-detail launches use. The call
    // returns at once, so the progress dialog closes right after the launch rather than when
    // editing ends.
    WeShopReceiverAddressDetailView.getBaseActivity(this.view).startActivityForResult(intent, 60234);
    WeShopReceiverAddressDetailView.getProgressDialog(this.view).dismiss();
  }
}
