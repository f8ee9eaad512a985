/*
 * Shows the string array extra "piclist" as a two-column grid of square, center-cropped pictures
 * that fills the base screen's container under a fixed title.
 */
package cn.zhui.client3719776;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import unnamed.ApiClient;

/**
 * An item's pictures, the "piclist" that the detail page hands over, two to a row.
 */
public class AlbumActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle(getString(R.string.album_title), null);
		// Half the screen width in pixels, e.g. 1080 / 2 = 540. It is both the cell's side and the
		// size asked of the image server.
		final int size = screenWidth / 2;
		GridView grid = new GridView(this);
		grid.setNumColumns(2);
		grid.setAdapter(new ArrayAdapter<String>(this, 0, getIntent().getStringArrayExtra("piclist")) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled cell when the grid offers one. Its layout params and scale
				// type are set again each time anyway.
				ImageView picture = convertView != null ? (ImageView) convertView : new ImageView(AlbumActivity.this);
				picture.setLayoutParams(new AbsListView.LayoutParams(size, size));
				picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageLoader.displayWithPlaceholder(AlbumActivity.this, ApiClient.getImageUrl(AlbumActivity.this, getItem(position), size, size),
						picture, defaultImage, size, size, null, 0);
				return picture;
			}
		});
		container.addView(grid, fill());
	}
}
