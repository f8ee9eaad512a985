/*
 * Marks the personal center's shop as followed, then shows a short toast, relabels the follow
 * button and starts the follow icon's animation. Every view it touches is reached through the
 * task's view.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopPersonalCenterView;

/**
 * Applies a successful follow on the UI thread: toast, the following label and the icon's animation.
 */
final class FollowShopSuccess implements Runnable {
	private final FollowShopTask task;
	private final ApiResult result;

	FollowShopSuccess(FollowShopTask task, ApiResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		// The followed flag changes in memory only; no request is sent from here.
		WeShopPersonalCenterView.getShopInfo(task.view).followed = true;
		Toast.makeText(WeShopPersonalCenterView.getHostContext(task.view), WeShopPersonalCenterView.getHostContext(task.view).getString(R.string.shop_followed), Toast.LENGTH_SHORT).show();
		WeShopPersonalCenterView.getFollowButton(task.view).setText(R.string.following);
		WeShopPersonalCenterView.getFollowIcon(task.view).startAnimation(WeShopPersonalCenterView.getFollowAnimation(task.view));
	}
}
