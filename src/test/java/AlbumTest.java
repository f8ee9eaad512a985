/*
 * Drives the photo picker and the album grid under Robolectric. The picker is built from an intent
 * that carries an action item and a list of photos already picked, and its counter label is read
 * back as "n/9". Camera launches and their results are simulated through the activity's shadow.
 * The album test feeds two server image URLs and polls until the grid has put a bitmap into its
 * second cell.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;

import cn.zhui.client3719776.AlbumActivity;
import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.PhotoItem;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest extends ServerTest {
	/** The picker as the evaluation opens it, with the photos picked before. */
	private static BaseActivity picker(int picked) {
		// Only the action item's type is set; the base activity is started with this item under
		// the "ActionItem" extra.
		ActionItem album = new ActionItem();
		album.type = 200007;
		ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
		// Each photo gets its own file URI, so the counter starts at exactly picked. For example,
		// picked = 9 gives "9/9".
		for (int i = 0; i < picked; i++)
			photos.add(new PhotoItem(1, "file:///photo" + i + ".jpg"));
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", album).putParcelableArrayListExtra("SelectedPics", photos))
				.setup().get();
	}

	private static String count(Activity screen) {
		return ((TextView) screen.findViewById(R.id.album_count)).getText().toString();
	}

	@Test
	public void thePickerAddsFromTheCameraRemovesOnATapAndReturnsThePhotos() throws Exception {
		// Storage is reported as mounted before the picker starts, so the camera tap is tried with
		// storage available.
		ShadowEnvironment.setExternalStorageState("mounted");
		BaseActivity picker = picker(1);
		assertEquals("1/9", count(picker));
		picker.findViewById(R.id.album_camera).performClick();
		Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A RESULT_OK with no data intent adds one photo, and the count goes from 1/9 to 2/9.
		shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals("2/9", count(picker));
		GridView photos = (GridView) picker.findViewById(R.id.album_photos);
		// Idling lets the grid lay out its cells, so getChildAt(0) has a view to tap.
		Shop.idle();
		// Tapping the first cell removes the pre-picked photo, back to 1/9. The photo left is the
		// camera one, which is why the returned path is checked for "album_" rather than "photo".
		photos.getChildAt(0).performClick();
		assertEquals("1/9", count(picker));
		picker.findViewById(R.id.album_done).performClick();
		// Done finishes with result code 50000 and hands the remaining photos back under the same
		// "SelectedPics" key the picker was opened with.
		assertEquals(50000, shadowOf(picker).getResultCode());
		ArrayList<PhotoItem> returned = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("SelectedPics");
		assertEquals(1, returned.size());
		assertTrue(returned.get(0).path.contains("album_"));
	}

	@Test
	public void atNinePhotosTheCameraDoesNotOpen() throws Exception {
		ShadowEnvironment.setExternalStorageState("mounted");
		BaseActivity picker = picker(9);
		assertEquals("9/9", count(picker));
		picker.findViewById(R.id.album_camera).performClick();
		// At the limit of nine, the camera tap starts no activity at all.
		assertNull(shadowOf(picker).getNextStartedActivityForResult());
	}

	@Test
	public void theAlbumShowsTheItemsPictures() throws Exception {
		// The image URLs are built from the configured server URL, so they point at the server the
		// tests run against.
		String server = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.server_url);
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
				new Intent().putExtra("piclist", new String[] { server + "/img/tea.png", server + "/img/cup.png" })).setup().get();
		// The grid is taken as the first child of the base container.
		GridView grid = (GridView) ((android.view.ViewGroup) album.findViewById(R.id.base_container)).getChildAt(0);
		assertEquals(2, grid.getAdapter().getCount());
		// Images load asynchronously, so the test polls until two cells exist and the second holds
		// a BitmapDrawable.
		Shop.waitFor(() -> grid.getChildCount() == 2 && ((ImageView) grid.getChildAt(1)).getDrawable() instanceof BitmapDrawable);
	}
}
