/*
 * Reacts to a change of the interval list preference: it shows the matching label as the summary,
 * saves the raw value under the interval key, and restarts CheckNewService when the app's adapter
 * type is http.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3719776.CheckNewService;
import cn.zhui.client3719776.LocalSettingsActivity;
import cn.zhui.client3719776.R;

public final class PrefChangeListener implements Preference.OnPreferenceChangeListener {
    private ListPreference preference;
    private LocalSettingsActivity activity;

    public PrefChangeListener(LocalSettingsActivity activity, ListPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        int i = 0;
        // Linear search over the first three intervalValues; a value equal to intervalValues[1]
        // stops at i = 1, and the summary becomes intervalLabels[1].
        while (i < 3) {
            if (this.activity.intervalValues[i].equals(value))
                break;
            i++;
        }
        this.preference.setSummary(this.activity.intervalLabels[i]);
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client3719776_preferences", Context.MODE_PRIVATE).edit();
        editor.putString("interval", (String) value);
        // commit writes the value synchronously, before the service is restarted.
        editor.commit();

        // Polling service only runs when chat goes over plain http
        if (this.activity.getString(R.string.adapter_type).equals("http")) {

            this.activity.stopService(new Intent(this.activity, CheckNewService.class));
            this.activity.startService(new Intent(this.activity, CheckNewService.class));
        }
        // Returning true lets the preference keep the new value as well.
        return true;
    }
}
