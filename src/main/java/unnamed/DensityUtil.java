package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import cn.zhui.client3719776.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

/**
 * Small helpers: sizes, pictures, keys and the login check.
 */
public final class DensityUtil {
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/** The id of the app's drawable of that name, or 0 when it has none. */
	public static int getResId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** The drawable drawn at its own size, as PNG bytes. */
	public static byte[] fromDrawable(Drawable drawable) {
		// Width and height are at least 1, because createBitmap rejects 0 and a drawable with no
		// intrinsic size reports -1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		drawable.draw(new Canvas(bitmap));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 is ignored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static Bitmap toBitmap(byte[] data) {
		// Returns null when the bytes cannot be decoded.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/** The MD5 of the text in hex, a file name for what is kept of it. */
	public static String hashKey(String text) {
		try {
			StringBuilder key = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
				key.append(String.format("%02x", b));
			return key.toString();
		} catch (Exception e) {
			// If MD5 or UTF-8 is unavailable, the key is the decimal hashCode, which may start
			// with "-".
			return String.valueOf(text.hashCode());
		}
	}

	/** True when the device has a network connection. */
	public static boolean isNetworkAvailable(Context context) {
		android.net.NetworkInfo network = ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active.
		return network != null && network.isConnected();
	}

	/** True when a user is logged in; otherwise the login screen opens. */
	public static boolean checkLogin(Context context) {
		// An empty loginString means no user is logged in.
		if (ServerConfig.loginString.length() > 0)
			return true;
		// Returns false at once; the login screen opens without waiting for its result.
		context.startActivity(new Intent(context, LoginActivity.class).putExtra("isExtends", true));
		return false;
	}
}
