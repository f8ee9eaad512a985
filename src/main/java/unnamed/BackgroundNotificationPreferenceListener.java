/*
 * Turns background notifications on or off when their checkbox preference changes. The string
 * resource adapter_type picks which service is affected: "http" starts or stops the check service,
 * "socket" starts or stops the push service, and any other value touches neither. After that the
 * summary text is updated and the choice is saved under "bgnotification".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3719776.CheckNewService;
import cn.zhui.client3719776.LocalSettingsActivity;
import cn.zhui.client3719776.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotificationPreferenceListener implements Preference.OnPreferenceChangeListener
{
	// fields
	private LocalSettingsActivity settingsActivity;
	private CheckBoxPreference preference;
	
	// constructors
	public BackgroundNotificationPreferenceListener (final LocalSettingsActivity activity, final CheckBoxPreference preference)
	{
		this.settingsActivity = activity;
		this.preference = preference;
	}
	
	// methods
	@Override public final boolean onPreferenceChange(Preference preference,
            Object newValue)
    {
        // The preference file is opened by explicit name in private mode, so this store is shared
        // with the start time, end time and vibrate listeners.
        SharedPreferences pref = this.settingsActivity.getSharedPreferences("cn.zhui.client3719776_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The cast relies on the checkbox preference delivering its new state as a Boolean.
        if ((Boolean) newValue)
        {
        	if (this.settingsActivity.getString(R.string.adapter_type).equals("http"))
            {
                Intent checkService = new Intent(this.settingsActivity, CheckNewService.class);
                this.settingsActivity.startService(checkService);
            }
        	// These are two separate ifs rather than else-if, but adapter_type holds a single
        	// string, so at most one service is started here.
        	if (this.settingsActivity.getString(R.string.adapter_type).equals("socket"))
            {
                Intent tuisong = new Intent(this.settingsActivity, TuisongService.class);
                this.settingsActivity.startService(tuisong);
            }
            this.preference.setSummary(this.settingsActivity.getString(R.string.settings_summary_enabled));
            editor.putBoolean("bgnotification", true);
            // commit writes synchronously, so the flag is saved before this method returns.
            editor.commit();
        }
        else
        {
        	if (settingsActivity.getString(R.string.adapter_type).equals("http"))
            {
                Intent checkService = new Intent(this.settingsActivity, CheckNewService.class);
                this.settingsActivity.stopService(checkService);
            }
        	if (settingsActivity.getString(R.string.adapter_type).equals("socket"))
            {
                Intent tuisong = new Intent(this.settingsActivity, TuisongService.class);
                this.settingsActivity.stopService(tuisong);
            }
            this.preference.setSummary(this.settingsActivity.getString(R.string.settings_summary_disabled));
            editor.putBoolean("bgnotification", false);
            editor.commit();
        }
        
        // Returning true accepts the change, so the checkbox also keeps its new checked state.
        return true;
    }
}
