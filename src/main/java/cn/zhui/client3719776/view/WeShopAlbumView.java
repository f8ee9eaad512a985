/*
 * Runs a photo picker inside a BaseActivity. It reads already picked photos from the starting
 * intent, shows them in one grid and the phone's pictures in another, and lets the user pick up to
 * nine from the pictures or the camera. Both grids read the shared photos list and
 * ImageSelection's parallel images and selected lists, so every change refreshes the counter and
 * notifies both adapters. The view makes itself the activity's resultListener, so the camera's
 * result comes back through onActivityResult.
 */
package cn.zhui.client3719776.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActivityResultListener;
import unnamed.AlbumAdapter;
import unnamed.AlbumController;
import unnamed.ImageSelection;
import unnamed.PhotoItem;

import java.io.File;
import java.util.ArrayList;

/**
 * The photo picker: up to nine photos, from the camera or the phone's pictures, with a counter; a
 * tap on a picked photo removes it, and Done returns them as "SelectedPics" (result 50000).
 */
public class WeShopAlbumView extends LinearLayout implements ActivityResultListener {
	private final BaseActivity activity;
	/** The picked photos and, last, the empty cell that the photo grid hides. */
	private final ArrayList photos = new ArrayList();
	private final ImageSelection imageSelection;
	private final AlbumAdapter photoAdapter;
	private final BaseAdapter imageAdapter;
	private final TextView countText;
	private final View limitView;
	private final Animation limitAnimation;
	private String cameraPath;
	/**
	 * Number of picked photos, not counting the trailing empty cell; showCount keeps it in step
	 * with the list.
	 */
	private int photoCount;

	public WeShopAlbumView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.album, this);
		// Photos picked on an earlier visit. This is null when the intent carries none, and then
		// the list starts with only the empty cell.
		ArrayList picked = activity.getIntent().getParcelableArrayListExtra("SelectedPics");
		if (picked != null)
			photos.addAll(picked);
		// The empty cell must stay last. Every add inserts at size() - 1, and Done and showCount
		// both drop the final element.
		photos.add(new PhotoItem(0, ""));
		imageSelection = new ImageSelection(activity);
		// Marks each phone picture whose string form equals a picked photo's path, so earlier
		// picks show dimmed and count as selected. Every picture is compared with every picked
		// photo.
		for (int i = 0; i < imageSelection.images.size(); i++)
			for (Object photo : picked == null ? new ArrayList() : picked)
				if (((PhotoItem) photo).path.equals(imageSelection.images.get(i) + ""))
					imageSelection.selected.set(i, Boolean.TRUE);
		countText = (TextView) findViewById(R.id.album_count);
		limitView = findViewById(R.id.album_limit);
		// The shake for the limit label moves from 10 pixels left to 10 right in 80 ms and repeats
		// 3 times, so it plays 4 passes.
		limitAnimation = new TranslateAnimation(-10, 10, 0, 0);
		limitAnimation.setDuration(80);
		limitAnimation.setRepeatCount(3);
		photoAdapter = new AlbumAdapter(this);
		((GridView) findViewById(R.id.album_photos)).setAdapter(photoAdapter);
		imageAdapter = new ImageAdapter();
		((GridView) findViewById(R.id.album_images)).setAdapter(imageAdapter);
		findViewById(R.id.album_camera).setOnClickListener(new AlbumController(this).cameraButton());
		findViewById(R.id.album_done).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns every photo but the trailing empty cell. With 3 picked the list holds 4
				// items, and subList(0, 3) yields the three photos.
				ArrayList result = new ArrayList(photos.subList(0, photos.size() - 1));
				WeShopAlbumView.this.activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", result));
				WeShopAlbumView.this.activity.finish();
			}
		});
		// Takes over the activity's result hook so the camera's return reaches onActivityResult.
		activity.resultListener = this;
		showCount();
	}

	private void showCount() {
		// With 4 items in the list, the counter shows "3/9".
		photoCount = photos.size() - 1;
		countText.setText(photoCount + "/9");
	}

	/** The camera's photo (request 50001) joins the album under a name of its own. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Ignores other requests, cancelled shots, and the case where no path was stored through
		// setCameraPath.
		if (requestCode != 50001 || resultCode != BaseActivity.RESULT_OK || cameraPath == null)
			return;
		File taken = new File(cameraPath);
		// Moves the shot to album_ plus the current milliseconds plus .jpg in the same folder, and
		// the list stores that file's URI, not cameraPath.
		File kept = new File(taken.getParentFile(), "album_" + System.currentTimeMillis() + ".jpg");
		taken.renameTo(kept);
		photos.add(photos.size() - 1, new PhotoItem(1, android.net.Uri.fromFile(kept).toString()));
		showCount();
		photoAdapter.notifyDataSetChanged();
	}

	/** The phone's pictures: a tap picks one, or lets it go, within the nine. */
	private class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return imageSelection.images.size();
		}

		@Override
		public Object getItem(int position) {
			return imageSelection.images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ImageView cell = convertView != null ? (ImageView) convertView : new ImageView(activity);
			// Cells are square and a quarter of the screen width, e.g. 270 pixels on a 1080-pixel
			// screen.
			int size = activity.screenWidth / 4;
			cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
			cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Picked pictures draw at half opacity; a recycled cell that is not picked is set back
			// to full opacity.
			cell.setAlpha(Boolean.TRUE.equals(imageSelection.selected.get(position)) ? 0.5F : 1F);
			activity.imageLoader.displayWithPlaceholder(activity, imageSelection.images.get(position) + "", cell, null, size, size, null, 5);
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String path = imageSelection.images.get(position) + "";
					if (Boolean.TRUE.equals(imageSelection.selected.get(position))) {
						// Unpicking removes the photo with the matching path, scanning only up to
						// the empty cell.
						for (int i = 0; i < photos.size() - 1; i++)
							if (((PhotoItem) photos.get(i)).path.equals(path))
								photos.remove(i);
						imageSelection.selected.set(position, Boolean.FALSE);
					} else if (photos.size() < 10) {
						photos.add(photos.size() - 1, new PhotoItem(1, path));
						imageSelection.selected.set(position, Boolean.TRUE);
					} else
						limitView.startAnimation(limitAnimation);
					// The counter and both grids refresh on every tap, including a refused one.
					showCount();
					photoAdapter.notifyDataSetChanged();
					notifyDataSetChanged();
				}
			});
			return cell;
		}
	}

	/**
	 * These static accessors give the helper classes this view is handed to access to its fields.
	 */
	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	public static ArrayList getPhotos(WeShopAlbumView view) {
		return view.photos;
	}

	public static ImageSelection getImageSelection(WeShopAlbumView view) {
		return view.imageSelection;
	}

	public static BaseAdapter getImageAdapter(WeShopAlbumView view) {
		return view.imageAdapter;
	}

	public static AlbumAdapter getPhotoAdapter(WeShopAlbumView view) {
		return view.photoAdapter;
	}

	public static TextView getCountText(WeShopAlbumView view) {
		return view.countText;
	}

	public static void setPhotoCount(WeShopAlbumView view, int count) {
		view.photoCount = count;
	}

	public static View getLimitView(WeShopAlbumView view) {
		return view.limitView;
	}

	public static Animation getLimitAnimation(WeShopAlbumView view) {
		return view.limitAnimation;
	}

	public static String getCameraPath(WeShopAlbumView view) {
		return view.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView view, String path) {
		view.cameraPath = path;
	}
}
