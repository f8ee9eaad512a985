/*
 * Passes a RetryCallback retry on to ModulePageView.reload for the page view given at
 * construction.
 */
package unnamed;

import cn.zhui.client3719776.view.ModulePageView;

public final class ModuleReloadListener implements RetryCallback {
	private ModulePageView view;
	
	public ModuleReloadListener(ModulePageView view){
		this.view =view;
	}
	
	@Override
	public void onRetry() {
		ModulePageView.reload(this.view);
	}
}
