/*
 * Posts a LocateToggleRunnable to the map view's handler when the locate button is pressed.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.CListMapView;

public final class LocateToggleClickListener implements View.OnClickListener {
	final CListMapView view;

	public LocateToggleClickListener(CListMapView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		CListMapView.getHandler(view).post(new LocateToggleRunnable(this));
	}
}
