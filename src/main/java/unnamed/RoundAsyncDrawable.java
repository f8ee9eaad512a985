/*
 * A placeholder drawable tied to a RoundImageLoadTask; getTask narrows the task's type, so callers
 * need no cast.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * The placeholder of a round picture.
 */
final class RoundAsyncDrawable extends AsyncDrawable {
	RoundAsyncDrawable(Bitmap placeholder, RoundImageLoadTask task) {
		super(placeholder, task);
	}

	@Override
	final RoundImageLoadTask getTask() {
		return (RoundImageLoadTask) super.getTask();
	}
}
