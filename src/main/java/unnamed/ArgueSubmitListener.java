/*
 * Submit button: shows the activity's loading dialog, then runs ArgueSubmitTask on a new thread so
 * the network request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.WeShopArgueActivity;

// 提交按钮监听器
public final class ArgueSubmitListener implements View.OnClickListener{
	final WeShopArgueActivity activity;
	
	public ArgueSubmitListener(WeShopArgueActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		WeShopArgueActivity.getLoadingDialog(activity).show();
		// 开启提交异步任务
		new Thread(new ArgueSubmitTask(this)).start();
	}
	
}
