/*
 * Click handler that calls the content view's forward method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener {

	private ContentShowView view;
	public ForwardClickListener(ContentShowView view){
		this.view=view;
	}
	@Override
	public final void onClick(View v) {
		view.forward();
	}
}
