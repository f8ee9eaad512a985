/*
 * Reloads the receiver list when an activity started with request code 60234 returns result code
 * 10003; any other pair, including a cancel, leaves the list as it is.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressMgtResultHandler implements ActivityResultListener {

    private WeShopReceiverAddressMgtView view;

    public ReceiverAddressMgtResultHandler(WeShopReceiverAddressMgtView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234 && resultCode == 10003) {
            WeShopReceiverAddressMgtView.reloadReceivers(view);
        }
    }
}
