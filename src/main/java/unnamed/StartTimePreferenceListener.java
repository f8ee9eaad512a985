/*
 * When the start time list preference changes, shows the chosen value followed by a suffix string
 * as its summary and saves the value under "starttime" in the preference file shared with the
 * other settings listeners.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3719776.LocalSettingsActivity;
import cn.zhui.client3719776.R;

public final class StartTimePreferenceListener implements Preference.OnPreferenceChangeListener
{
	// fields
	private LocalSettingsActivity settingsActivity;
	private ListPreference preference;
	
	// constructors
	public StartTimePreferenceListener (final LocalSettingsActivity activity, final ListPreference preference)
	{
		this.settingsActivity = activity;
		this.preference = preference;
	}
	
	// methods
	@Override public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        // The cast to String relies on the list preference delivering its entry value as a string.
        this.preference.setSummary((String) newValue + this.settingsActivity.getString(R.string.settings_summary_dot));
        SharedPreferences pref = this.settingsActivity.getSharedPreferences("cn.zhui.client3719776_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("starttime", (String) newValue);
        editor.commit();
        // Returning true accepts the change, so the list preference keeps the new value as well.
        return true;
    }
}
