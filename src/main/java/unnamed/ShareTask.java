/*
 * Sends a share request for one share entry on a worker thread. The activity's sharing flag makes
 * a tap that arrives while a share is running do nothing. The request carries the action item,
 * title, share type, image URL and description, and its result is stored on ShareActivity. Success
 * opens BaseActivity with that result and finishes the share screen. A failed status or any
 * exception clears the flag, dismisses the loading dialog and posts a message runnable to the
 * activity's handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.ShareActivity;

import java.net.URLEncoder;

final class ShareTask implements Runnable {
	final ShareItemClickListener owner;
	private int itemIndex;
	
	ShareTask(ShareItemClickListener owner, int itemIndex) {
		this.owner = owner;
		this.itemIndex = itemIndex;
	}

	public final void run() {//线程主函数
		try {
			if(ShareActivity.isSharing(owner.activity) == false) {
				ShareActivity.setSharing(owner.activity, true);
				
				ShareActivity share = owner.activity;
				Context activity = owner.activity.getBaseContext();
				String url = ServerConfig.getBaseUrl(activity, "") + "/content/share2aiidnew."
						+ ServerConfig.pageSuffix + "?";
				String query = "ActionItem=" + URLEncoder.encode(ShareActivity.getActionItem(share).toParamString())
						+ "&" + "title=" + URLEncoder.encode(ShareActivity.getShareTitle(share)) + "&"
						+ "sharetype=" + ((ShareItem)ShareActivity.getShareItems(share).get(itemIndex)).type + "&" + "imgurl=" + ShareActivity.getImageUrl(share) + "&"
						+ "description=" + URLEncoder.encode(ShareActivity.getDescription(share))
						+ ServerConfig.getCommonParams(activity);
				
				// Stored before the check below, because ShareResultRunnable reads this same field
				// to show the message.
				ShareActivity.setShareResult(share, (new ActionGroup(HttpClient.request(activity, url + query, 0, true, false))));
				if (ShareActivity.getShareResult(owner.activity).status.success) {
					Intent intent = new Intent(owner.activity.getBaseContext(), BaseActivity.class);
					ActionItem action = new ActionItem();
					// The intent pairs a bare ACTIONGROUP ActionItem with the share result and the
					// chosen share type.
					action.type = ActionType.ACTIONGROUP;
					intent.putExtra("ActionItem", action);
					intent.putExtra("ApiFormShowList", ShareActivity.getShareResult(owner.activity));
					intent.putExtra("ShareType", ((ShareItem)ShareActivity.getShareItems(owner.activity).get(itemIndex)).type);
					owner.activity.startActivity(intent);
					ShareActivity.getLoadingDialog(owner.activity).dismiss();
					// On success the sharing flag is not reset; the share screen finishes instead.
					owner.activity.finish();
				}
				else {
					ShareActivity.getLoadingDialog(owner.activity).dismiss();
					ShareActivity.setSharing(owner.activity, false);
					// The message is posted to the handler rather than shown from this worker
					// thread.
					ShareActivity.getHandler(owner.activity).post(new ShareResultRunnable(this));
				}
			}
		} catch (Exception e) {//出现异常
			// The dialog is closed here as on the plain failure path above.
			ShareActivity.getLoadingDialog(owner.activity).dismiss();
			ShareActivity.setSharing(owner.activity, false);
			ShareActivity.getHandler(owner.activity).post(new ShareErrorRunnable(this, e));
			e.printStackTrace();
		}
	}
}
