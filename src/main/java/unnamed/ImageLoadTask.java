package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Downloads one picture for an ImageView (or reads one of the phone's), keeps it in the loader's caches and in the file
 * ZHUI_ICONCACHE_<hash>, and shows it when the view still waits for this URL.
 */
class ImageLoadTask extends AsyncTask {
	String url;
	private final ImageLoader loader;
	private final WeakReference<ImageView> viewReference;

	ImageLoadTask(ImageLoader loader, ImageView imageView) {
		this.loader = loader;
		this.viewReference = new WeakReference<ImageView>(imageView);
	}

	/** Arguments: context, url, file name, width, height, sequence. */
	@Override
	protected Object doInBackground(Object[] params) {
		Context context = (Context) params[0];
		this.url = (String) params[1];
		try {
			// content: and file: URLs are read through the content resolver; any other URL is
			// downloaded.
			byte[] data = this.url.startsWith("content:") || this.url.startsWith("file:") ? read(context, this.url) : HttpClient.download(this.url);
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			// Bytes that do not decode are neither written to the file nor cached, and the view
			// keeps what it shows.
			if (bitmap == null)
				return null;
			// The file holds the bytes as fetched, not a re-encoded bitmap, and is private to the
			// app.
			FileOutputStream out = context.openFileOutput("ZHUI_ICONCACHE_" + DensityUtil.hashKey(this.url), Context.MODE_PRIVATE);
			out.write(data);
			out.close();
			// Locked because this runs off the main thread.
			synchronized (loader.memoryCache) {
				loader.memoryCache.put(this.url, bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			ApiClient.log("ImageLoadTask", e + "");
			return null;
		}
	}

	/** A picture on the phone: a file, or one of the gallery's. */
	private static byte[] read(Context context, String url) throws Exception {
		InputStream in = context.getContentResolver().openInputStream(Uri.parse(url));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Copies in 8 KB chunks until read returns no more bytes.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}

	@Override
	protected void onPostExecute(Object result) {
		ImageView imageView = viewReference.get();
		// The view may have been collected or the task cancelled since the request.
		if (isCancelled() || result == null || imageView == null)
			return;
		// Only the view's current task sets the picture, so a row reused for another URL keeps
		// that URL's picture.
		if (ImageLoader.access$2600(imageView) == this)
			imageView.setImageBitmap((Bitmap) result);
	}
}
