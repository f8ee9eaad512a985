/*
 * Toggles location tracking on a CListGMapView. Turning it off hides the my-location layer and the
 * compass and sets the off drawable. Turning it on does the reverse, then opens the location
 * settings screen if location is disabled, or otherwise animates to the last location.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MapLocateRunnable implements Runnable {
	private MapLocateClickListener listener;
	
	MapLocateRunnable(MapLocateClickListener listener) {
		this.listener = listener;
	}
	
	public final void run() {
		if (CListGMapView.isLocating(this.listener.view)) {
			CListGMapView.getMap(this.listener.view).setMyLocationEnabled(false);
			CListGMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.map_locate_off);
			CListGMapView.getMap(this.listener.view).getUiSettings().setCompassEnabled(false);
			CListGMapView.setLocating(this.listener.view, false);
		} else {
			CListGMapView.getMap(this.listener.view).setMyLocationEnabled(true);
			CListGMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.map_locate_on);
			CListGMapView.getMap(this.listener.view).getUiSettings().setCompassEnabled(true);
			CListGMapView.setLocating(this.listener.view, true);
			// The on state is kept even when location is disabled; the user is only sent to the
			// settings screen, and no zoom happens on this tap.
			if (!CListGMapView.isLocationEnabled(this.listener.view)) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				this.listener.view.startActivity(intent);
            } else {
					// Zoom to the last known location, once there is one
					if (CListGMapView.getClient(this.listener.view) != null && 
							CListGMapView.getClient(this.listener.view).isConnected() &&
							CListGMapView.getClient(this.listener.view).getLastLocation() != null) {
						CListGMapView.getMap(this.listener.view).animateCamera(
								CameraUpdateFactory.newLatLngZoom(new LatLng(
										CListGMapView.getClient(this.listener.view).getLastLocation().getLatitude(), 
										CListGMapView.getClient(this.listener.view).getLastLocation().getLongitude()), 14));
					}
			}
		}
	}
}
