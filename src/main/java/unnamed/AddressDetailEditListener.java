package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopReceiverAddressDetailView;

/**
 * Opens the address editor for the shown receiver in modify mode.
 */
public final class AddressDetailEditListener
  implements View.OnClickListener
{
  private WeShopReceiverAddressDetailView view;

  public AddressDetailEditListener(WeShopReceiverAddressDetailView paramWeShopReceiverAddressDetailView)
  {
    this.view = paramWeShopReceiverAddressDetailView;
  }

  @Override
  public final void onClick(View paramView)
  {
    WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
    Intent localIntent = new Intent(WeShopReceiverAddressDetailView.getBaseActivity(this.view), BaseActivity.class);
    // IsModify makes the editor use the modify path instead of the add endpoint.
    localIntent.putExtra("IsModify", true);
    localIntent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(this.view));
    ActionItem localActionItem = new ActionItem();
    // Action type 213 selects the address editor screen.
    localActionItem.type = ActionType.ADDRESS_EDIT;
    localIntent.putExtra("ActionItem", localActionItem);
    WeShopReceiverAddressDetailView.getBaseActivity(this.view).startActivityForResult(localIntent, 60234);
    // startActivityForResult returns right away, so the dialog only flashes.
    WeShopReceiverAddressDetailView.getProgressDialog(this.view).dismiss();
  }
}
