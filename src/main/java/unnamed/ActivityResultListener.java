package unnamed;

import android.content.Intent;

/**
 * Takes the result of an activity that a screen started.
 */
public interface ActivityResultListener {
	/**
	 * requestCode is the one the screen passed when it started the activity, such as 60234 for the
	 * photo picker.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
