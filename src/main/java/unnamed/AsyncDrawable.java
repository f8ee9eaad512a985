package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * The placeholder shown while a picture loads; it knows the task that loads it.
 */
class AsyncDrawable extends BitmapDrawable {
	/**
	 * The reference is weak, so a placeholder still on screen does not keep its task alive.
	 */
	private final WeakReference<ImageLoadTask> taskReference;

	AsyncDrawable(Bitmap placeholder, ImageLoadTask task) {
		super((Resources) null, placeholder);
		this.taskReference = new WeakReference<ImageLoadTask>(task);
	}

	/**
	 * This returns null once the task has been collected.
	 */
	ImageLoadTask getTask() {
		return taskReference.get();
	}
}
