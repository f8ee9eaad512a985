/*
 * Shows one picture in a web view, loaded from the address ApiClient builds from the "SourceID"
 * extra, and wires the screen's touch, zoom and close controls to it. The web view's own pinch
 * zoom stays on while its platform buttons are hidden, so the ZoomControls widget calls zoomIn and
 * zoomOut on it instead. The widget is kept in a public field, and the source id can be read back
 * through getSourceId by the classes that receive the activity.
 */
package cn.zhui.client3719776;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ZoomControls;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.FinishClickListener;
import unnamed.ImageViewerButtonListener;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebViewClient;
import unnamed.MediaListAdapter;

import java.util.ArrayList;

/**
 * A picture at full size in a web view that zooms: a touch hides the zoom controls and the zoom
 * button shows them; the menu goes home or shares the picture.
 */
public class ImageViewerActivity extends Activity {
	public ZoomControls controls;
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws;
		// FEATURE_PROGRESS gives the window a progress bar in its title.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);
		sourceId = getIntent().getStringExtra("SourceID");
		final WebView web = (WebView) findViewById(R.id.viewer_web);
		web.getSettings().setBuiltInZoomControls(true);
		web.getSettings().setDisplayZoomControls(false);
		web.setWebViewClient(new ImageViewerWebViewClient(this));
		web.setWebChromeClient(new ImageViewerChromeClient(this));
		web.setOnTouchListener(new ImageViewerFocusTouchListener(this));
		findViewById(R.id.viewer_root).setOnTouchListener(new ImageViewerTouchListener(this));
		controls = (ZoomControls) findViewById(R.id.viewer_zoom);
		controls.setOnZoomInClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				web.zoomIn();
			}
		});
		controls.setOnZoomOutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				web.zoomOut();
			}
		});
		findViewById(R.id.viewer_zoom_button).setOnClickListener(new ImageViewerButtonListener(this));
		findViewById(R.id.viewer_close).setOnClickListener(new FinishClickListener(this));
		// Two menu entries that set nothing but their type.
		ArrayList entries = new ArrayList();
		for (int type : new int[] { 100, 105 }) {
			ActionItem entry = new ActionItem();
			entry.type = type;
			entries.add(entry);
		}
		((GridView) findViewById(R.id.viewer_menu)).setAdapter(new MediaListAdapter(this, this, entries));
		// The load comes last, after both clients and the touch listeners are set, so the load's
		// callbacks reach them.
		web.loadUrl(ApiClient.getImageUrl(this, sourceId, 0, 0));
	}

	public static String getSourceId(ImageViewerActivity activity) {
		return activity.sourceId;
	}
}
