/*
 * Resumes the shared map view when the host calls onRefresh.
 */
package unnamed;

import cn.zhui.client3719776.view.CListMapView;

public final class MapResumeCallback implements RefreshCallback {

	public MapResumeCallback(CListMapView mapView) {
	}

	@Override
	public final void onRefresh() {
		CListMapView.getMapView().onResume();
	}
}
