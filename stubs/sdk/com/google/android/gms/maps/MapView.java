// Stand-in for Google Maps (its play-services form does not run here): a plain ground that holds
// its map.
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		super(context);
		setBackgroundColor(0xFFBBDEFB);
	}

	public GoogleMap getMap() {
		return map;
	}
}
