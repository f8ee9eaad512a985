/*
 * Shows the source's list on a full-size Baidu map, with a locate button in the bottom right
 * corner. The constructor wires a location client, a my-location overlay and a state saver, and
 * restores any saved state. It then fetches page 1 on a new thread and posts the answer to the UI
 * thread, which either shows an error or stores the result and builds the map content. Window
 * visibility changes resume or pause the map, and detaching destroys it. The map view and popup
 * view are static, so each new instance replaces the previous ones.
 */
package cn.zhui.client3719776.view;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ApiClient;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapRestoreHelper;
import unnamed.LocateToggleClickListener;
import unnamed.LocationReceiver;
import unnamed.MapDestroyable;
import unnamed.MapInitRunnable;
import unnamed.MapItemOverlay;
import unnamed.MapResumeCallback;
import unnamed.MapStateSaver;
import unnamed.PageResult;

import java.util.ArrayList;

/**
 * A list on the map (type 21): its entries with a place as markers, a tap shows the title, a
 * second tap runs the entry's action; the locate button follows the user. The map view is one for
 * the app.
 */
public class CListMapView extends RelativeLayout {
	/**
	 * Reassigned by every constructor, so getMapView and getMapController return the most recently
	 * created view's map.
	 */
	private static MapView mapView;
	private static View popupView;
	private final BaseActivity activity;
	private final Handler handler = new Handler();
	private final LocationClient locationClient;
	private final LocationData locationData = new LocationData();
	private final MyLocationOverlay locationOverlay;
	private final ArrayList overlayItems = new ArrayList();
	private final Button locateButton;
	private PageResult result;
	private MapItemOverlay overlay;
	private boolean locating;
	/**
	 * -1 means no entry is selected.
	 */
	private int selectedIndex = -1;

	public CListMapView(final BaseActivity activity, final ActionItem source) {
		super(activity);
		this.activity = activity;
		mapView = new MapView(activity);
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		locateButton = new Button(activity);
		locateButton.setText(R.string.map_locate);
		locateButton.setBackgroundResource(R.drawable.map_locate_off);
		locateButton.setOnClickListener(new LocateToggleClickListener(this));
		LayoutParams corner = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		corner.addRule(ALIGN_PARENT_BOTTOM);
		corner.addRule(ALIGN_PARENT_RIGHT);
		addView(locateButton, corner);
		locationClient = new LocationClient(activity);
		locationClient.registerLocationListener(new LocationReceiver(this));
		locationOverlay = new MyLocationOverlay(mapView);
		mapView.getOverlays().add(locationOverlay);
		// Saved state is restored before the page load starts, and only when the activity kept
		// some.
		if (activity.savedState != null)
			new CListMapRestoreHelper(this).restoreState(activity.savedState);
		// Gives the activity an object that can save this map's state.
		activity.stateSaver = new MapStateSaver(this);
		new Thread(new Runnable() {
			public void run() {
				// Stays null when the fetch throws, and the UI step treats null as a load error.
				PageResult loaded = null;
				try {
					loaded = ApiClient.fetchPage(activity, source, "", 1, 0, "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				final PageResult answer = loaded;
				handler.post(new Runnable() {
					public void run() {
						// Three cases end in an error: a thrown fetch shows the generic load_error
						// text, while a failed page and a successful page with no entries both
						// show the server's message.
						if (answer == null || !answer.page.success || answer.dataItems.isEmpty())
							ActionRouter.showError(activity, answer == null ? activity.getString(R.string.load_error) : answer.page.message, null);
						else {
							// The result is kept only on success, so getResult stays null after an
							// error.
							result = answer;
							activity.setHeaderTitle(answer.title, null);
							new MapInitRunnable(CListMapView.this).run();
						}
					}
				});
			}
		}).start();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Any value other than VISIBLE, which includes INVISIBLE and GONE, pauses the map.
		if (visibility == VISIBLE)
			new MapResumeCallback(this).onRefresh();
		else
			new CListMapPauseHelper(this).pause();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The map is destroyed before the superclass handles the detach.
		new MapDestroyable(this).destroy();
		super.onDetachedFromWindow();
	}

	/** Locates with GPS. */
	public static void setLocationOption(CListMapView view) {
		LocationClientOption option = new LocationClientOption();
		// Turns on GPS for the location client; every other option keeps the library default.
		option.setOpenGps(true);
		view.locationClient.setLocOption(option);
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static View getPopupView() {
		return popupView;
	}

	public static void setPopupView(View view) {
		popupView = view;
	}

	public static BaseActivity getActivity(CListMapView view) {
		return view.activity;
	}

	public static Handler getHandler(CListMapView view) {
		return view.handler;
	}

	public static MapController getMapController(CListMapView view) {
		// The argument is not used; the controller always comes from the static map view.
		return mapView.getController();
	}

	public static PageResult getResult(CListMapView view) {
		return view.result;
	}

	public static ArrayList getOverlayItems(CListMapView view) {
		return view.overlayItems;
	}

	public static MapItemOverlay getOverlay(CListMapView view) {
		return view.overlay;
	}

	public static void setOverlay(CListMapView view, MapItemOverlay overlay) {
		view.overlay = overlay;
	}

	public static int getSelectedIndex(CListMapView view) {
		return view.selectedIndex;
	}

	public static void setSelectedIndex(CListMapView view, int index) {
		view.selectedIndex = index;
	}

	public static LocationClient getLocationClient(CListMapView view) {
		return view.locationClient;
	}

	public static LocationData getLocationData(CListMapView view) {
		return view.locationData;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView view) {
		return view.locationOverlay;
	}

	public static Button getLocateButton(CListMapView view) {
		return view.locateButton;
	}

	public static boolean isLocating(CListMapView view) {
		return view.locating;
	}

	public static void setLocating(CListMapView view, boolean locating) {
		view.locating = locating;
	}
}
