// Stand-in for the Baidu map SDK 2.x (not served by any registry): a marker's point and texts.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
	private final GeoPoint point;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
