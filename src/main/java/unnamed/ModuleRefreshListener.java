/*
 * Passes a RetryCallback retry on to ModulePageView.reload for its page view.
 */
package unnamed;

import cn.zhui.client3719776.view.ModulePageView;

public final class ModuleRefreshListener implements RetryCallback {
	private ModulePageView view;
	
	public ModuleRefreshListener(ModulePageView view){
		this.view =view;
	}
	
	@Override
	public void onRetry(){
		ModulePageView.reload(this.view);
	}
}
