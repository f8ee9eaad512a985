// Stand-in for the Baidu location SDK (not served by any registry): while started, a request
// reports the device's last known location from Android's LocationManager (GPS when the option
// opens it, else the network's) to the listeners, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
	private final Context context;
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public int requestLocation() {
		if (!started)
			return 1;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = null;
		try {
			last = manager.getLastKnownLocation(option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		final BDLocation fix = last == null ? null : new BDLocation(last);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (BDLocationListener listener : listeners)
					listener.onReceiveLocation(fix);
			}
		});
		return 0;
	}
}
