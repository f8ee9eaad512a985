/*
 * Loads a module page on a background thread, guarded by the view's loading flag. It fetches the
 * page data for the module id and params and stores it on the view. If the page reports failure,
 * it posts the action dialog; otherwise it shows the content and dismisses the progress dialog.
 * Any exception clears the flag, dismisses the progress dialog and posts the error dialog with
 * retry and quit.
 */
package unnamed;

import cn.zhui.client3719776.view.ModulePageView;

public final class ModuleLoadTask implements Runnable {
	final ModulePageView view;

	public ModuleLoadTask(ModulePageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			// A run that starts while the flag is set returns at once without fetching.
			if (!ModulePageView.isLoading(this.view)) {
				ModulePageView.setLoading(this.view,true);
				ModulePageView.setPageData(
						this.view,
						ApiClient.loadModulePage(ModulePageView.getActivity(
								this.view), ModulePageView.getModuleId(this.view),
								ModulePageView.getModuleParams(this.view)));
				if (!ModulePageView.getPageData(this.view).page
						.success) {
					ActionPage result = ModulePageView.getPageData(
							this.view).page;
					ModulePageView.getHandler(this.view)
							.post(new ModuleLoadSuccessCallback(this, result));
				} else {
					ModulePageView.showContent(this.view);
					ModulePageView.getProgressDialog(this.view).dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ModulePageView.setLoading(this.view,false);
			ModulePageView.getProgressDialog(this.view).dismiss();
			ModulePageView.getHandler(this.view).post(
					new ModuleLoadErrorDialog(this, e));
		}
	}
}
