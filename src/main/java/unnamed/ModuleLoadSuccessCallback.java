/*
 * Posted to the handler when a loaded module page reports success as false; it shows the returned
 * ActionPage in the view's action dialog on the UI thread.
 */
package unnamed;

import cn.zhui.client3719776.view.ModulePageView;

final class ModuleLoadSuccessCallback implements Runnable {
	private ModuleLoadTask parent;
	private ActionPage result;

	ModuleLoadSuccessCallback(ModuleLoadTask moduleLoadTask, ActionPage data) {
		this.parent = moduleLoadTask;
		this.result = data;
	}

	@Override
	public void run() {
		parent.view.showActionDialog(
				ModulePageView.getActivity(parent.view),
				this.result);
	}
}
