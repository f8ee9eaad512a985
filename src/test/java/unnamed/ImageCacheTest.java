/*
 * Checks ImageLoader's two caches: 21 bitmaps, url0 to url20, leave 20 in memory and move the
 * eldest, url0, to the static soft cache as a SoftReference; clearCache empties both.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.SoftReference;

/** The picture caches: twenty in memory, the eldest moved to the soft tier. */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
	@Test
	public void theTwentyFirstPictureMovesTheEldestToTheSoftTier() {
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
		// softCache is static and shared by every loader, so it is cleared first to keep earlier
		// entries out.
		ImageLoader.softCache.clear();
		for (int i = 0; i <= 20; i++)
			loader.memoryCache.put("url" + i, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		assertEquals(20, loader.memoryCache.size());
		assertTrue(ImageLoader.softCache.get("url0") instanceof SoftReference);
		loader.clearCache();
		assertTrue(loader.memoryCache.isEmpty() && ImageLoader.softCache.isEmpty());
	}
}
