/*
 * Posted to the page's handler after a module load throws, it shows an alert with the exception
 * message. The retry button restarts loading and the quit button finishes the activity. The parent
 * field is package-visible so both button listeners reach the page view through it.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ModulePageView;

final class ModuleLoadErrorDialog implements Runnable {
	final ModuleLoadTask parent;
	private Exception error;
	
	ModuleLoadErrorDialog(ModuleLoadTask moduleLoadTask,Exception error){
		this.parent =moduleLoadTask;
		this.error = error;
	}
	@Override
	public void run() {
		new AlertDialog.Builder(ModulePageView.getActivity(parent.view))
			.setIcon(R.drawable.ic_menu_about_01)
			.setTitle(R.string.retry_title)
			.setMessage(error.getMessage())
			.setPositiveButton(R.string.retry,new ModuleErrorRetryListener(this))
			.setNegativeButton(R.string.quit,new ModuleErrorExitListener(this))
			.show();
	}
}
