/*
 * Shows one map entry read from the "mapitem" extra, with MapCardLayout filling the screen. Static
 * accessors expose the entry, the cover size and the card's views to other classes that take the
 * activity, such as MapCardLayout and MapCardUpdateTask. The views are stored through the setters,
 * and each getter returns null until its setter has run. loadCard runs the update task on the
 * caller's thread rather than starting a new one, so the task has finished when loadCard returns.
 */
package cn.zhui.client3719776;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardLayout;
import unnamed.MapCardUpdateTask;
import unnamed.MapItem;

/**
 * A map entry's card ("mapitem"): its cover, title, address, distance and phone; the phone's row
 * dials.
 */
public class MapCardActivity extends BaseActivity {
	private MapItem cardInfo;
	private ImageView coverImageView;
	private TextView titleView, addressView, distanceView, phoneView;
	private RelativeLayout dialLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is null when the intent has no "mapitem" extra, and getCardInfo then returns null.
		cardInfo = (MapItem) getIntent().getSerializableExtra("mapitem");
		container.addView(new MapCardLayout(this, this), fill());
	}

	public static void loadCard(MapCardActivity activity) {
		// run() is called directly, so the task works on the calling thread and no new thread is
		// started.
		new MapCardUpdateTask(activity).run();
	}

	public static MapItem getCardInfo(MapCardActivity activity) {
		return activity.cardInfo;
	}

	/** The cover is as wide as the screen and half as high. */
	public static int getImageWidth(MapCardActivity activity) {
		return activity.screenWidth;
	}

	public static int getImageHeight(MapCardActivity activity) {
		// Integer division rounds down: a 1080-pixel screen gives 540, and a 721-pixel one gives
		// 360.
		return activity.screenWidth / 2;
	}

	public static ImageView getCoverImageView(MapCardActivity activity) {
		return activity.coverImageView;
	}

	public static void setCoverImageView(MapCardActivity activity, ImageView view) {
		activity.coverImageView = view;
	}

	public static TextView getTitleView(MapCardActivity activity) {
		return activity.titleView;
	}

	public static void setTitleView(MapCardActivity activity, TextView view) {
		activity.titleView = view;
	}

	public static TextView getAddressView(MapCardActivity activity) {
		return activity.addressView;
	}

	public static void setAddressView(MapCardActivity activity, TextView view) {
		activity.addressView = view;
	}

	public static TextView getDistanceView(MapCardActivity activity) {
		return activity.distanceView;
	}

	public static void setDistanceView(MapCardActivity activity, TextView view) {
		activity.distanceView = view;
	}

	public static TextView getPhoneView(MapCardActivity activity) {
		return activity.phoneView;
	}

	public static void setPhoneView(MapCardActivity activity, TextView view) {
		activity.phoneView = view;
	}

	public static RelativeLayout getDialLayout(MapCardActivity activity) {
		return activity.dialLayout;
	}

	public static void setDialLayout(MapCardActivity activity, RelativeLayout layout) {
		activity.dialLayout = layout;
	}
}
