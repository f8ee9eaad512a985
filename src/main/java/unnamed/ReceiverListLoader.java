/*
 * Fetches the receiver addresses; on a successful status with data, it stores them in the view and
 * shows them. A successful reply without data changes nothing. A failed status shows an alert with
 * the server's message and a close button handled by ReceiverListErrorClickListener. Exceptions
 * are only printed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopReceiverAddressMgtView;

public final class ReceiverListLoader implements Runnable {

    private WeShopReceiverAddressMgtView view;

    public ReceiverListLoader(WeShopReceiverAddressMgtView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            ReceiverAddress ra = ApiClient.getReceiverAddresses(WeShopReceiverAddressMgtView.getActivity(view));
            if (ra.status.success) {
                if (ra.hasData) {
                    WeShopReceiverAddressMgtView.setReceiverAddress(view, ra);
                    WeShopReceiverAddressMgtView.showReceivers(view);
                }
            } else {
                // The alert is built and shown inside run, so this runnable has to run on a thread
                // that may show dialogs.
                new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(view)).setIcon(R.drawable.dialog_alert)
                        .setTitle(R.string.dialog_title).setMessage(ra.status.message)
                        .setNeutralButton(R.string.dialog_close, new ReceiverListErrorClickListener(this)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
