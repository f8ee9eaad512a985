/*
 * Saves the shared map view's state into the bundle the host passes in.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3719776.view.CListMapView;

public final class MapStateSaver implements StateSavable {

	public MapStateSaver(CListMapView mapView) {
	}

	@Override
	public final void saveState(Bundle outState) {
		CListMapView.getMapView().onSaveInstanceState(outState);
	}
}
