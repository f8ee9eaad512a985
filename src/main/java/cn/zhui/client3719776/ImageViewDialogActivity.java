/*
 * Loads the "SourceID" picture as a 240 dp square into the dialog's image. The open button's
 * listener reads the id back through getSourceId.
 */
package cn.zhui.client3719776;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.OpenImageViewerClickListener;

/**
 * A picture's preview, over the screen that showed it; its button opens the full viewer.
 */
public class ImageViewDialogActivity extends Activity {
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_dialog);
		sourceId = getIntent().getStringExtra("SourceID");
		// The same pixel size sets both the view's size and the size asked of the image server.
		int size = DensityUtil.dpToPx(this, 240.0F);
		new ImageLoader(this).display(this, ApiClient.getImageUrl(this, sourceId, size, size), (ImageView) findViewById(R.id.dialog_image), size, size, null, 0);
		findViewById(R.id.dialog_open).setOnClickListener(new OpenImageViewerClickListener(this));
	}

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}
}
