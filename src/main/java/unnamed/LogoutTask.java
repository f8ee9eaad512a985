/*
 * Background job that calls the logout endpoint and reads the StatusInfo object of the response as
 * an ActionPage to decide the outcome.
 */
package unnamed;

import cn.zhui.client3719776.OptionListActivity;

final class LogoutTask implements Runnable {
    final LogoutConfirmListener holder;

    LogoutTask(LogoutConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        try {
            OptionListActivity activity = this.holder.holder.adapter.activity;
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLogout." + ServerConfig.pageSuffix + "?" + ServerConfig.getCommonParams(activity);

            // Success posts LogoutSuccessRunnable; a failed status and any exception both post
            // LogoutFailRunnable, so the progress dialog shown before this task is closed on every
            // path.
            if (new ActionPage(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo")).success) {
                this.holder.holder.adapter.activity.handler.post(new LogoutSuccessRunnable(this));
            } else {
                this.holder.holder.adapter.activity.handler.post(new LogoutFailRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.holder.holder.adapter.activity.handler.post(new LogoutFailRunnable(this));
        }
    }
}
