/*
 * Handles a tap on the add-receiver button by starting BaseActivity with an ActionItem of type
 * ADDRESS_ADD, and with both IsModify and IsFirst set to false. The launch uses request code
 * 60234, which is the code ReceiverAddressMgtResultHandler checks before it reloads the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopReceiverAddressMgtView;

final class AddReceiverClickListener implements View.OnClickListener {

    private ReceiverListInitTask parent;

    AddReceiverClickListener(ReceiverListInitTask task) {
        this.parent = task;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressMgtView.getProgressDialog(parent.view).show();
        Intent intent = new Intent(WeShopReceiverAddressMgtView.getActivity(parent.view), BaseActivity.class);
        ActionItem item = new ActionItem();
        item.type = ActionType.ADDRESS_ADD;
        intent.putExtra("IsModify", false);
        intent.putExtra("IsFirst", false);
        intent.putExtra("ActionItem", item);
        // The progress dialog is dismissed as soon as startActivityForResult returns, so it covers
        // only building and starting the intent, not the time spent on the address screen.
        WeShopReceiverAddressMgtView.getActivity(parent.view).startActivityForResult(intent, 60234);
        WeShopReceiverAddressMgtView.getProgressDialog(parent.view).dismiss();
    }
}
