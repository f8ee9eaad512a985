/*
 * Shows an alert with an ActionPage's message after an address save, and finds its activity
 * through the save task's click listener. Closing the alert is handled by an
 * ErrorDialogClickListener that receives this task.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopReceiverAddressDetailView;

final class ErrorDialogTask implements Runnable {

    private ActionPage notice;

    private AddressDetailSaveTask owner;

    ErrorDialogTask(AddressDetailSaveTask saveTask, ActionPage page) {
        this.owner = saveTask;
        this.notice = page;
    }

    @Override
    public final void run() {
        // Showing a dialog needs the UI thread, so this runnable has to run there.
        new AlertDialog.Builder(WeShopReceiverAddressDetailView.getBaseActivity(owner.clickListener.view)).setIcon(R.drawable.dialog_alert)
                .setTitle(R.string.dialog_title).setMessage(notice.message).setNeutralButton(R.string.dialog_close, new ErrorDialogClickListener(this))
                .show();
    }
}
