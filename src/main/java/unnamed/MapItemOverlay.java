/*
 * Puts a marker on the map for each data item that has both coordinates. The first tap on a marker
 * shows the popup with the item's title and records it as selected. A second tap on the same
 * marker runs the item's chosen action. A tap anywhere on the map hides the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3719776.MapCardActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapItemOverlay extends ItemizedOverlay {
	private CListMapView view;
	private TextView title;
	private ArrayList items;
	/**
	 * points[i] is set only when item i has both coordinates; for other items it stays null.
	 */
	private GeoPoint[] points;

	public MapItemOverlay(CListMapView view, Drawable drawable,
			ArrayList items, MapView mapView) {
		super(drawable, mapView);
		this.view = view;
		this.items = items;
		// points follows the indexes of items, but overlay items are added only for entries with
		// both coordinates; itemOf finds a marker's entry.
		points = new GeoPoint[items.size()];
		for (int i = 0; i < points.length; i++) {
			if (!((DataItem) items.get(i)).detail.mapItem.latitude
					.equals("")
					&& !((DataItem) items.get(i)).detail.mapItem.longitude
							.equals("")) {
				points[i] = new GeoPoint(
						(int) (Double
								.parseDouble(((DataItem) items.get(i)).detail.mapItem.latitude) * 1E6),
						(int) (Double
								.parseDouble(((DataItem) items.get(i)).detail.mapItem.longitude) * 1E6));
				// Overlay items are added in item order, so marker index n is the n-th item that
				// has coordinates.
				CListMapView.getOverlayItems(view).add(
						new OverlayItem(points[i], "", ""));
			}
		}
	}

	/** The entry of the marker: the markers are the entries with both coordinates, in order. */
	private DataItem itemOf(int marker) {
		// For points [p0, null, p2] and marker 1: p0 brings marker to 0, the null is skipped
		// without a decrement, and p2 matches, so items[2] is returned.
		for (int i = 0; i < points.length; i++)
			if (points[i] != null && marker-- == 0)
				return (DataItem) items.get(i);
		return null;
	}

	@Override
	protected final boolean onTap(int i) {
		// Only a second tap on the already selected marker reaches the action.
		if (CListMapView.getSelectedIndex(view) == i) {
			DataItem dataItem = itemOf(CListMapView
					.getSelectedIndex(view));
			if (dataItem.actions != null && dataItem.actions.size() > 0) {
				ActionItem action = (ActionItem) dataItem.actions.get(0);
				// An action flagged selected wins; otherwise the first action is used.
				for (int j = 0; j < dataItem.actions.size(); j++) {
					if (((ActionItem) dataItem.actions.get(j)).selected) {
						action = (ActionItem) dataItem.actions.get(j);
						break;
					}
				}
				if (action != null) {
					// Clearing the selection makes the next tap on any marker show the popup
					// again.
					CListMapView.setSelectedIndex(this.view, -1);
					// Kind 16 opens MapCardActivity with the item's mapItem as a serializable
					// extra instead of going through ActionRouter.
					if (action.kind == 16) {
						Intent intent = new Intent(CListMapView.getActivity(view),
								MapCardActivity.class);
						intent.putExtra("isExtends", true);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						Bundle bundle = new Bundle();
						bundle.putSerializable("mapitem",
								dataItem.detail.mapItem);
						intent.putExtras(bundle);
						CListMapView.getActivity(this.view).startActivity(intent);
						return true;
					}
					ActionRouter.runAction(
							CListMapView.getActivity(this.view), action, null);
				}
				// If the item has no actions, the tap does nothing and the marker stays selected.
				return true;
			}
		} else {
			GeoPoint geopoint = ((OverlayItem) CListMapView.getOverlayItems(view).get(i)).getPoint();
			CListMapView.getMapView().updateViewLayout(
					CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
							MapView.LayoutParams.WRAP_CONTENT, geopoint, 1));
			// The popup is placed at the marker.
			CListMapView.getPopupView().setVisibility(View.VISIBLE);
			title = (TextView) CListMapView.getPopupView()
					.findViewById(R.id.row_extra);
			title.setText(itemOf(i).detail.mapItem.title);
			// Recording the index makes the next tap on this marker run its action.
			CListMapView.setSelectedIndex(view, i);
		}
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint geopoint, MapView mapview) {
		// The popup is hidden before the default tap handling runs.
		CListMapView.getPopupView().setVisibility(View.GONE);
		return super.onTap(geopoint, mapview);
	}
}
