/*
 * Stops the location client if there is one, then destroys the map view, which is reached through
 * a static getter that takes no view argument.
 */
package unnamed;

import cn.zhui.client3719776.view.CListMapView;

public final class MapDestroyable implements Destroyable {
	private CListMapView view;

	public MapDestroyable(CListMapView view) {
		this.view = view;
	}

	@Override
	public final void destroy() {
		if (CListMapView.getLocationClient(view) != null) {
			CListMapView.getLocationClient(view).stop();
		}
		CListMapView.getMapView().destroy();
	}
}
