/*
 * When the vibrate checkbox changes, switches its summary to the enabled or disabled text and
 * saves the new state under "vibrate" in the preference file shared with the other settings
 * listeners.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3719776.LocalSettingsActivity;
import cn.zhui.client3719776.R;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener
{
	// fields
    private LocalSettingsActivity settingsActivity;
    private CheckBoxPreference preference;
	
	// constructors
	public VibratePreferenceListener (final LocalSettingsActivity activity, final CheckBoxPreference preference)
	{
		this.settingsActivity = activity;
		this.preference = preference;
	}
	
	// methods
	@Override public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
		this.preference.setSummary(((Boolean) newValue) ? this.settingsActivity.getString(R.string.settings_summary_enabled) : this.settingsActivity.getString(R.string.settings_summary_disabled));
        SharedPreferences pref = this.settingsActivity.getSharedPreferences("cn.zhui.client3719776_preferences", Context.MODE_PRIVATE);
        // edit, putBoolean and commit are chained, and commit writes synchronously before this
        // method returns.
        pref.edit().putBoolean("vibrate", (Boolean) newValue).commit();
        // Returning true lets the checkbox take its new state.
        return true;
    }
}
