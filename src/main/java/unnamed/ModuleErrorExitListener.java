/*
 * Quit button of the module load error dialog; it reaches the page view through the dialog's
 * parent task and finishes that view's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.ModulePageView;

final class ModuleErrorExitListener implements DialogInterface.OnClickListener {
	private ModuleLoadErrorDialog dialog;
	
	ModuleErrorExitListener(ModuleLoadErrorDialog errDialog){
		this.dialog = errDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ModulePageView.getActivity(this.dialog.parent.view).finish();
	}
}
