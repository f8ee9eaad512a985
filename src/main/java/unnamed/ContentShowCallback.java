/*
 * Refresh callback that asks the hosting activity to show the view's current contentshowInfo
 * again.
 */
package unnamed;

import cn.zhui.client3719776.view.ContentShowView;

public final class ContentShowCallback implements RefreshCallback{
	private ContentShowView view;
	public ContentShowCallback(ContentShowView view){
		this.view=view;
	}
	@Override
	public final void onRefresh() {
		view.context.showContentInfo(view.contentshowInfo);
	}
}
