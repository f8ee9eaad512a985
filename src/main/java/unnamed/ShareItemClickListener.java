/*
 * Handles a tap on a share entry. For types 1 and 2 it first checks through MyApplication.wxApi
 * that the required app is installed. It then shows a loading dialog and runs ShareTask for that
 * position on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.ShareActivity;

public final class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final ShareActivity activity;
	
	public ShareItemClickListener(ShareActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view,
			int position, long l) {
		if (((ShareItem)ShareActivity.getShareItems(activity).get(position)).type == 1 || ((ShareItem)ShareActivity.getShareItems(activity).get(position)).type == 2) {
			// When wxApi is null the check is skipped and the share goes ahead.
			if (MyApplication.wxApi != null) {
				if (MyApplication.wxApi.isWXAppInstalled() == false) {
					ShareActivity.showMessage(activity, activity,
							activity.getString(R.string.strwxerr));
					return;
				}
			}
		}
		
		ShareActivity.setLoadingDialog(activity, LoadingDialog.create(activity));
		ShareActivity.getLoadingDialog(activity).show();
		Thread thread = new Thread(new ShareTask(this, position));
		thread.start();
	}
}
