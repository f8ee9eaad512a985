// Stand-in for the Baidu location SDK (not served by any registry): a location fix, made from
// one of Android's.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	private final Location location;

	BDLocation(Location location) {
		this.location = location;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public float getRadius() {
		return location.getAccuracy();
	}

	public float getDerect() {
		return location.getBearing();
	}
}
