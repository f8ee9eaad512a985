// Stand-in for the Baidu map SDK 2.x's map view (not served by any registry, and a map renderer
// is not rebuilt here): a plain green ground with the overlays' markers placed around the centre
// by their distance from it, each telling its overlay of a tap; a tap elsewhere tells every
// overlay. Views added with a point stand at that point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	public static class LayoutParams extends FrameLayout.LayoutParams {
		final GeoPoint point;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
		}
	}

	final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final ArrayList<View> markers = new ArrayList<View>();
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 14;

	public MapView(Context context) {
		super(context);
		setBackgroundColor(0xFFC8E6C9);
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				for (Overlay overlay : overlays)
					if (overlay instanceof ItemizedOverlay)
						((ItemizedOverlay) overlay).onTap(center, MapView.this);
			}
		});
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/**
	 * This stub never shows zoom controls, unlike the Baidu map view, which draws them when asked.
	 */
	public void setBuiltInZoomControls(boolean shown) {
	}

	/** Places the markers of the overlays anew. */
	public void refresh() {
		for (View marker : markers)
			removeView(marker);
		markers.clear();
		for (Overlay overlay : overlays)
			if (overlay instanceof ItemizedOverlay) {
				final ItemizedOverlay itemized = (ItemizedOverlay) overlay;
				for (int i = 0; i < itemized.items.size(); i++) {
					final int index = i;
					ImageView marker = new ImageView(getContext());
					marker.setImageDrawable(itemized.marker);
					marker.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							itemized.onTap(index);
						}
					});
					markers.add(marker);
					addView(marker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, ((OverlayItem) itemized.items.get(i)).getPoint(), 0));
				}
			}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// At zoom 14 a hundredth of a degree is 100 pixels; each step doubles it.
		double scale = Math.pow(2, zoom - 14) / 100;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (!(child.getLayoutParams() instanceof LayoutParams) || ((LayoutParams) child.getLayoutParams()).point == null)
				continue;
			GeoPoint point = ((LayoutParams) child.getLayoutParams()).point;
			int x = getWidth() / 2 + (int) ((point.getLongitudeE6() - center.getLongitudeE6()) * scale);
			int y = getHeight() / 2 - (int) ((point.getLatitudeE6() - center.getLatitudeE6()) * scale);
			child.layout(x - child.getMeasuredWidth() / 2, y - child.getMeasuredHeight(), x + child.getMeasuredWidth() / 2, y);
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("map_zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		zoom = state.getInt("map_zoom", zoom);
	}

	public void destroy() {
		removeAllViews();
		overlays.clear();
	}
}
