/*
 * Receives location fixes, stores them in the map view's location data and moves the map to the
 * new position.
 */
package unnamed;

import cn.zhui.client3719776.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class LocationReceiver implements BDLocationListener {
	private CListMapView view;

	public LocationReceiver(CListMapView view) {
		this.view = view;
	}

	@Override
	public final void onReceiveLocation(BDLocation bdlocation) {
		// A null fix changes nothing.
		if (bdlocation != null) {
			CListMapView.getLocationData(view).latitude = bdlocation.getLatitude();
			CListMapView.getLocationData(view).longitude = bdlocation
					.getLongitude();
			CListMapView.getLocationData(view).accuracy = bdlocation.getRadius();
			CListMapView.getLocationData(view).direction = bdlocation.getDerect();
			CListMapView.getLocationOverlay(view).setData(CListMapView.getLocationData(view));
			CListMapView.getMapView().refresh();
			// Degrees become microdegrees by multiplying by 1E6 and truncating, so a latitude of
			// 31.2304 becomes 31230400.
			CListMapView
					.getMapController(view)
					.animateTo(
							new GeoPoint((int) (CListMapView.getLocationData(view).latitude * 1E6d),
									(int) (CListMapView.getLocationData(view).longitude * 1E6d)),
							CListMapView.getHandler(view).obtainMessage(1));
		}
	}

	/**
	 * POI results are ignored.
	 */
	@Override
	public final void onReceivePoi(BDLocation bdlocation) {
	}
}
