// Stand-in for Google Maps (its play-services form does not run here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
	/**
	 * This stub needs no initializing, unlike Google Maps, whose factory throws until the maps are
	 * initialized.
	 */
	public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
		return new CameraUpdate(target, zoom);
	}
}
