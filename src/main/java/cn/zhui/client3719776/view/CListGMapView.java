/*
 * Fills the screen with a Google map and puts a locate button in the bottom end corner over it.
 * onCreate builds the views, takes the map from the map view and starts connecting a location
 * client. The click listener is given this activity, and the map, client, button and locating flag
 * are read and changed through the static getters and setters. isLocationEnabled checks the system
 * location providers on its own.
 */
package cn.zhui.client3719776.view;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import cn.zhui.client3719776.R;
import unnamed.MapLocateClickListener;

/**
 * The map on Google's maps (type 22): the locate button shows the user's place and the compass,
 * or sends the user to the location settings while locating is off.
 */
public class CListGMapView extends Activity {
	/**
	 * Created while the activity is constructed, on the main thread, so work posted to it runs on
	 * the UI thread.
	 */
	public final Handler handler = new Handler();
	private GoogleMap map;
	private LocationClient client;
	private Button locateButton;
	private boolean locating;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		MapView mapView = new MapView(this);
		root.addView(mapView);
		locateButton = new Button(this);
		locateButton.setText(R.string.map_locate);
		// The button starts with the off picture, matching locating's initial false.
		locateButton.setBackgroundResource(R.drawable.map_locate_off);
		locateButton.setOnClickListener(new MapLocateClickListener(this));
		root.addView(locateButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
		setContentView(root);
		// The map is taken once here and kept for getMap.
		map = mapView.getMap();
		client = new LocationClient(this);
		// connect is asynchronous; the client can serve locations only after it reports that it is
		// connected.
		client.connect();
	}

	/** True when a location provider is on. */
	public static boolean isLocationEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS and network providers are checked; either one being on is enough.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static GoogleMap getMap(CListGMapView view) {
		return view.map;
	}

	public static LocationClient getClient(CListGMapView view) {
		return view.client;
	}

	public static Button getLocateButton(CListGMapView view) {
		return view.locateButton;
	}

	public static boolean isLocating(CListGMapView view) {
		return view.locating;
	}

	public static void setLocating(CListGMapView view, boolean locating) {
		view.locating = locating;
	}
}
