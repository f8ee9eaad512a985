/*
 * Posted by LogoutTask on a failed status or an exception; it toasts the logout-failure message
 * and closes the progress dialog, leaving the user on the screen.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.OptionListActivity;
import cn.zhui.client3719776.R;

final class LogoutFailRunnable implements Runnable {

    private LogoutTask task;

    LogoutFailRunnable(LogoutTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.holder.holder.adapter.activity, this.task.holder.holder.adapter.activity.getString(R.string.msg_logoutFail), Toast.LENGTH_SHORT).show();
        OptionListActivity.getProgressDialog(this.task.holder.holder.adapter.activity).dismiss();
    }
}
