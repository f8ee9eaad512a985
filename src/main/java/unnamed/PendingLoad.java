package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A picture load that could not be started, kept with all that it needs.
 */
final class PendingLoad {
	final ImageLoadTask task;
	final Context context;
	final String url;
	final Bitmap placeholder;
	final int width;
	final int height;
	final String fileName;
	final int sequence;

	/**
	 * The loader argument is not kept. Every other argument is stored as given, so the load can
	 * start later unchanged.
	 */
	PendingLoad(ImageLoader loader, ImageLoadTask task, Context context, String url, Bitmap placeholder, int width, int height, String fileName, int sequence) {
		this.task = task;
		this.context = context;
		this.url = url;
		this.placeholder = placeholder;
		this.width = width;
		this.height = height;
		this.fileName = fileName;
		this.sequence = sequence;
	}
}
