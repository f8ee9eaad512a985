package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Sets up the map on the UI thread; centres on the first data item with a place.
 */
public final class MapInitRunnable implements Runnable {
	private CListMapView view;

	public MapInitRunnable(CListMapView view) {
		this.view = view;
	}

	@Override
	public final void run() {

		// The map centres on the first entry with both coordinates, as the overlay leaves out the
		// others; with none it keeps its centre. The map API takes microdegrees: 39.9 degrees
		// becomes 39900000. A non-numeric coordinate throws here.
		ArrayList items = CListMapView.getResult(view).dataItems;
		int first = 0;
		while (first < items.size() && (((DataItem) items.get(first)).detail.mapItem.latitude.equals("")
				|| ((DataItem) items.get(first)).detail.mapItem.longitude.equals("")))
			first++;

		CListMapView.getMapController(view).setZoom(14);
		if (first < items.size()) {
			final GeoPoint mapPoint = new GeoPoint((int) (Double.parseDouble(((DataItem) items
					.get(first)).detail.mapItem.latitude) * 1E6),
					(int) (Double.parseDouble(((DataItem) items
							.get(first)).detail.mapItem.longitude) * 1E6));
			CListMapView.getMapController(view).setCenter(mapPoint);
		}
		CListMapView.getMapController(view).enableClick(true);

		CListMapView.getMapView().setBuiltInZoomControls(true);
		Drawable drawable = view.getResources().getDrawable(R.drawable.map_marker);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		CListMapView.setOverlay(view, new MapItemOverlay(view, drawable, CListMapView.getResult(view).dataItems,
				CListMapView.getMapView()));

		// The overlay must be in the map's overlays before items are added and the map refreshed.
		CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(view));
		CListMapView.getOverlay(view).addItem(CListMapView.getOverlayItems(view));
		CListMapView.getMapView().refresh();

		// The popup is added once with wrap_content size and kept hidden until a
		// marker is tapped.
		CListMapView.setPopupView(CListMapView.getActivity(view)
				.getLayoutInflater().inflate(R.layout.map_popup, null));
		CListMapView.getMapView().addView(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null, 0));
		CListMapView.getPopupView().setVisibility(View.GONE);
	}

}
