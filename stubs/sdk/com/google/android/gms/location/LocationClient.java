// Stand-in for the play-services location client (it does not run here): once connected, the
// last location is the device's last known one from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationClient {
	private final Context context;
	private boolean connected;

	public LocationClient(Context context) {
		this.context = context;
	}

	/**
	 * Connected at once here; play services connects asynchronously.
	 */
	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}

	public Location getLastLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException e) {
			return null;
		}
	}
}
