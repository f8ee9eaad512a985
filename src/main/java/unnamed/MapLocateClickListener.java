/*
 * Posts a MapLocateRunnable to the map view's handler on each tap.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.CListGMapView;

/**
 * Default locate button click listener
 */
public final class MapLocateClickListener implements View.OnClickListener {
	/**
	 * Package-visible so that MapLocateRunnable reaches the map view through this listener.
	 */
	final CListGMapView view;

	public MapLocateClickListener(CListGMapView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.handler.post(new MapLocateRunnable(this));
	}
}
