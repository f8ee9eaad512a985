/*
 * Shows the server's status message from the stored share result; ShareTask posts it when a share
 * fails.
 */
package unnamed;

import cn.zhui.client3719776.ShareActivity;

final class ShareResultRunnable implements Runnable {
	private ShareTask task;
	
	ShareResultRunnable(ShareTask task) {
		this.task = task;
	}

	public final void run() {
		ShareActivity.showMessage(task.owner.activity, task.owner.activity,
				ShareActivity.getShareResult(task.owner.activity).status.message);
	}
}
