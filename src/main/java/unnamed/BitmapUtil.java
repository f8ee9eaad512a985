package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * A bitmap as the bytes of a JPEG (or a PNG) file.
 */
public final class BitmapUtil {
	public static byte[] toBytes(Bitmap bitmap, boolean png) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 80 applies to JPEG; PNG is lossless and ignores it.
		bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}
}
