/*
 * Retry button of the module load error dialog. It shows the page view's progress dialog, then
 * starts the page's load task on a new thread so the fetch runs off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.ModulePageView;

final class ModuleErrorRetryListener implements DialogInterface.OnClickListener {
	private ModuleLoadErrorDialog dialog;
	
	ModuleErrorRetryListener(ModuleLoadErrorDialog errDialog){
		this.dialog = errDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ModulePageView.getProgressDialog(this.dialog.parent.view).show();
		new Thread(ModulePageView.getLoadTask(this.dialog.parent.view)).start();
	}
}
