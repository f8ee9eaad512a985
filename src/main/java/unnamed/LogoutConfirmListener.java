/*
 * Dialog button handler that starts logout: it shows the activity's progress dialog, then runs
 * LogoutTask on a new thread so the request stays off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.OptionListActivity;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutHolder holder;

    LogoutConfirmListener(LogoutHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        OptionListActivity.getProgressDialog(this.holder.adapter.activity).show();
        new Thread(new LogoutTask(this)).start();
    }
}
