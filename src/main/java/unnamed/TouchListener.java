package unnamed;

import android.view.MotionEvent;

/**
 * Told of each touch that a screen sees before its views do.
 */
public interface TouchListener {
	/**
	 * Only reports the event. There is no return value, so a listener cannot consume it.
	 */
	void onTouch(MotionEvent event);
}
