package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.ContentShowView;

/**
 * Click handler that calls the content view's refresh method directly.
 */
public final class RefreshClickListener implements View.OnClickListener {

	private ContentShowView view;
	public RefreshClickListener(ContentShowView view){
		this.view=view;
	}
	@Override
	public final void onClick(View v) {
		view.refresh();
	}
}
