/*
 * Switches location tracking on or off for the map view and keeps the location client, compass and
 * button image in step with the flag.
 */
package unnamed;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.CListMapView;

final class LocateToggleRunnable implements Runnable {
	private LocateToggleClickListener listener;

	LocateToggleRunnable(LocateToggleClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// The flag is flipped first, so each branch acts on the new state.
		CListMapView.setLocating(listener.view, !CListMapView.isLocating(listener.view));
		if (CListMapView.isLocating(listener.view)) {
			// The client is started only if it is stopped, and stopped only if it is started, so
			// repeated toggles do not double either call.
			if (!CListMapView.getLocationClient(listener.view).isStarted()) {
				CListMapView.getLocationClient(listener.view).start();
			}

			CListMapView.setLocationOption(listener.view);
			CListMapView.getLocationClient(listener.view).requestLocation();
			CListMapView.getLocationOverlay(listener.view).enableCompass();
			CListMapView.getLocateButton(listener.view).setBackgroundResource(R.drawable.map_locate_on);
		} else {
			if (CListMapView.getLocationClient(listener.view).isStarted()) {
				CListMapView.getLocationClient(listener.view).stop();
			}
			CListMapView.getLocationOverlay(listener.view).disableCompass();
			CListMapView.getLocateButton(listener.view).setBackgroundResource(R.drawable.map_locate_off);
		}
	}
}
