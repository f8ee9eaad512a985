package unnamed;

import android.os.Bundle;

/**
 * A screen's view that keeps what the user entered when the activity is recreated.
 */
public interface StateSavable {
	/**
	 * Puts into outState what the view needs to restore its entered values after the activity is
	 * recreated.
	 */
	void saveState(Bundle outState);
}
