// Stand-in for the Baidu map SDK 2.x (not served by any registry): markers drawn with one
// picture; the map view tells the overlay of a tap on a marker, or elsewhere on the map.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
	final Drawable marker;
	final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
	}

	public void addItem(List<T> added) {
		items.addAll(added);
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
