// Stand-in for Google Maps (its play-services form does not run here, and a map renderer is not
// rebuilt): the state of the map that its view shows as a plain ground.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
	private final UiSettings settings = new UiSettings();
	private boolean myLocation;
	private LatLng target = new LatLng(0, 0);
	private float zoom;

	public void setMyLocationEnabled(boolean enabled) {
		myLocation = enabled;
	}

	public UiSettings getUiSettings() {
		return settings;
	}

	/**
	 * The camera jumps at once in this stub, where Google Maps animates it.
	 */
	public void animateCamera(CameraUpdate update) {
		target = update.target;
		zoom = update.zoom;
	}
}
