/*
 * Shows a failed share's exception message through ShareActivity.showMessage; ShareTask posts it
 * to the activity's handler.
 */
package unnamed;

import cn.zhui.client3719776.ShareActivity;

final class ShareErrorRunnable implements Runnable {
	private ShareTask task;
	private Exception error;
	
	ShareErrorRunnable(ShareTask task, Exception error) {
		this.task = task;
		this.error = error;
	}
	
	public final void run() {
		ShareActivity.showMessage(task.owner.activity, task.owner.activity,
				error.getMessage());
	}
}
