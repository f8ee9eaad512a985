/*
 * Switches the detail page to tab 0 on any click, whichever view the listener is attached to.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class TabClickListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;

	public TabClickListener(WeShopDetailPageView detailView) {
		super();
		this.detailView = detailView;
	}

	@Override
	public void onClick(View v) {
		detailView.setTab(0);
	}
}
