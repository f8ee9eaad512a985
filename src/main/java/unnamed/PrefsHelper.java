/*
 * Wraps a SharedPreferences. Each value is written in its own edit and committed synchronously, so
 * each call waits until the write is done.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Writes single values to a preferences file at once.
 */
public final class PrefsHelper {
	private final SharedPreferences preferences;

	public PrefsHelper(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public final void put(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public final void put(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
