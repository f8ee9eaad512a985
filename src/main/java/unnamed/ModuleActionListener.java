/*
 * Passes a RefreshCallback refresh on to ModulePageView.refresh for the page view it was built
 * with.
 */
package unnamed;

import cn.zhui.client3719776.view.ModulePageView;

public final class ModuleActionListener implements RefreshCallback {
	private ModulePageView view;
	
	public ModuleActionListener(ModulePageView view){
		this.view = view;
	}
	@Override
	public void onRefresh() {
		ModulePageView.refresh(this.view);
	}
}
