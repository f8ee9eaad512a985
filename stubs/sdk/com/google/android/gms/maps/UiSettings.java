// Stand-in for Google Maps (its play-services form does not run here): the map's controls.
package com.google.android.gms.maps;

public final class UiSettings {
	boolean compass;

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}
}
