/*
 * Opens the picture preview with a relative SourceID and follows its open button to
 * ImageViewerActivity. The tests then check the viewer's WebView, zoom controls, error toast,
 * close button and menu. On the way, the viewer helper asserts that the preview finishes and
 * passes the same SourceID on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3719776.ImageViewDialogActivity;
import cn.zhui.client3719776.ImageViewerActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.main;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest extends ServerTest {
	/** The full viewer, as the preview opens it. */
	private ImageViewerActivity viewer() throws Exception {
		ImageViewDialogActivity preview = Robolectric.buildActivity(ImageViewDialogActivity.class,
				new Intent().putExtra("SourceID", "/img/tea.png")).setup().get();
		ImageView picture = (ImageView) preview.findViewById(R.id.dialog_image);
		// The open button is used only after the preview's image has arrived as a bitmap.
		Shop.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		preview.findViewById(R.id.dialog_open).performClick();
		assertTrue(preview.isFinishing());
		Intent full = shadowOf(preview).getNextStartedActivity();
		assertEquals("/img/tea.png", full.getStringExtra("SourceID"));
		return Robolectric.buildActivity(ImageViewerActivity.class, full).setup().get();
	}

	@Test
	public void thePreviewOpensTheFullViewerWhichZoomsAndCloses() throws Exception {
		ImageViewerActivity viewer = viewer();
		WebView web = (WebView) viewer.findViewById(R.id.viewer_web);
		// The viewer prefixes the relative path with server_url before loading it.
		assertEquals(viewer.getString(R.string.server_url) + "/img/tea.png", shadowOf(web).getLastLoadedUrl());
		long now = SystemClock.uptimeMillis();
		// A down touch on the page hides the controls, and the zoom button shows them again.
		web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.GONE, viewer.controls.getVisibility());
		viewer.findViewById(R.id.viewer_zoom_button).performClick();
		assertEquals(View.VISIBLE, viewer.controls.getVisibility());
		// The error is reported through the WebViewClient as a host lookup failure; the toast
		// repeats its description.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup failed", "http://x/");
		assertEquals("The picture could not be loaded: host lookup failed", ShadowToast.getTextOfLatestToast());
		viewer.findViewById(R.id.viewer_close).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void theViewersMenuGoesHomeAndSharesThePicture() throws Exception {
		ImageViewerActivity viewer = viewer();
		GridView menu = (GridView) viewer.findViewById(R.id.viewer_menu);
		assertTrue(Shop.texts(viewer).containsAll(java.util.List.of("Home", "Share")));
		// The menu's first cell starts main; the second starts the share chooser, whose inner
		// intent carries the picture's full URL as its text.
		menu.getChildAt(0).performClick();
		Intent home = shadowOf(viewer).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		menu.getChildAt(1).performClick();
		Intent share = Shop.waitForStarted(viewer);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(viewer.getString(R.string.server_url) + "/img/tea.png", sent.getStringExtra(Intent.EXTRA_TEXT));
	}
}
