/*
 * Background job that asks the server's update endpoint whether a new version exists and hands the
 * outcome to the activity handler. It posts UpdateSuccessRunnable with a ready message and
 * download URL, UpdateResultRunnable with the parsed info when the status fails, or
 * UpdateErrorRunnable with any exception.
 */
package unnamed;

import cn.zhui.client3719776.OptionListActivity;
import cn.zhui.client3719776.R;

final class UpdateCheckTask implements Runnable {
    final UpdateHolder holder;

    UpdateCheckTask(UpdateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        try {
            OptionListActivity activity = this.holder.adapter.activity;
            String url = ServerConfig.getBaseUrl(activity, "") + "/utility/Update." + ServerConfig.pageSuffix + "?" + ServerConfig.getCommonParams(activity);
            UpdateInfo info = new UpdateInfo(HttpClient.request(activity, url, 0, true, true));

            if (info.status.success) {
                // The message has three lines, each a label, a full-width colon and a value: the
                // update title with the new-version text, then the version, then the file size.
                // For version 2.0, the second line reads the version label, the colon, then 2.0.
                StringBuilder message = new StringBuilder();
                message.append(this.holder.adapter.activity.getString(R.string.updateTitle)).append("：").append(this.holder.adapter.activity.getString(R.string.newVersion)).append("\n");
                message.append(this.holder.adapter.activity.getString(R.string.version)).append("：").append(info.version).append("\n");
                message.append(this.holder.adapter.activity.getString(R.string.fileSize)).append("：").append(info.size);

                String updateMessage = message.toString();
                String updateUrl = info.url;

                this.holder.adapter.activity.handler.post(new UpdateSuccessRunnable(this, updateMessage, updateUrl));
            } else {
                this.holder.adapter.activity.handler.post(new UpdateResultRunnable(this, info));
            }
        } catch (Exception e) {
            this.holder.adapter.activity.handler.post(new UpdateErrorRunnable(this, e));
        }
    }
}
