// Stand-in for the Baidu map SDK 2.x (not served by any registry): the user's place on the map,
// and whether the compass shows.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	LocationData data;
	boolean compass;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		compass = true;
	}

	public void disableCompass() {
		compass = false;
	}
}
