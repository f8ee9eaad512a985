// Stand-in for the Baidu map SDK 2.x (not served by any registry): moves and zooms a map view.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView map;

	MapController(MapView map) {
		this.map = map;
	}

	public void setZoom(int zoom) {
		map.zoom = zoom;
		map.refresh();
	}

	public void setCenter(GeoPoint center) {
		map.center = center;
		map.refresh();
	}

	public void enableClick(boolean enabled) {
		map.setClickable(enabled);
	}

	/** Moves to the point at once, then sends the message, as the end of the animation does. */
	public void animateTo(GeoPoint point, Message done) {
		setCenter(point);
		if (done != null)
			done.sendToTarget();
	}
}
