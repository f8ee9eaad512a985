/*
 * Runs on the activity handler after a successful logout: it clears the stored login, returns a
 * result to the caller, toasts success, finishes the activity and closes the progress dialog.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3719776.OptionListActivity;
import cn.zhui.client3719776.R;

final class LogoutSuccessRunnable implements Runnable {

    private LogoutTask task;

    LogoutSuccessRunnable(LogoutTask task) {
        this.task = task;
    }

    @Override
    public final void run() {

        // Clears the login before finishing, so screens opened afterwards see the
        // logged-out state.
        ServerConfig.loginString = "";

        Intent intent = new Intent();
        intent.putExtra("isFromUserInfo", this.task.holder.holder.adapter.activity.isFromUserInfo);
        // The result must be set before finish so that the caller receives code 10099 with the
        // isFromUserInfo flag copied from the activity.
        this.task.holder.holder.adapter.activity.setResult(10099, intent);

        Toast.makeText(this.task.holder.holder.adapter.activity, this.task.holder.holder.adapter.activity.getString(R.string.msg_logoutSuccess), Toast.LENGTH_SHORT).show();
        this.task.holder.holder.adapter.activity.finish();

        OptionListActivity.getProgressDialog(this.task.holder.holder.adapter.activity).dismiss();
    }
}
