package cn.zhui.client3719776;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotificationPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.PrefChangeListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

import java.util.Arrays;

/**
 * The local settings: background notifications of new messages, vibration, the quiet hours
 * (from the start hour to the end hour) and how often the server is asked. Each shows what is set.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/**
	 * Parallel to intervalLabels by index; the labels have one entry more.
	 */
	public String[] intervalValues;
	/** The labels of the values, and one more for a value that is none of them. */
	public String[] intervalLabels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalLabels = getResources().getStringArray(R.array.interval_labels);
		CheckBoxPreference background = (CheckBoxPreference) findPreference("bgnotification");
		background.setOnPreferenceChangeListener(new BackgroundNotificationPreferenceListener(this, background));
		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
		// Each summary is read once from the stored state when the screen opens.
		for (CheckBoxPreference box : new CheckBoxPreference[] { background, vibrate })
			box.setSummary(getString(box.isChecked() ? R.string.settings_summary_enabled : R.string.settings_summary_disabled));
		ListPreference start = (ListPreference) findPreference("starttime");
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
		ListPreference end = (ListPreference) findPreference("endtime");
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
		// An hour that has never been set shows an empty summary, not "null" followed by the dot
		// text.
		for (ListPreference hour : new ListPreference[] { start, end })
			hour.setSummary(hour.getValue() == null ? "" : hour.getValue() + getString(R.string.settings_summary_dot));
		ListPreference interval = (ListPreference) findPreference("interval");
		// Only as many labels as there are values are offered, so the extra last label can never
		// be picked. For example, 4 values and 5 labels offer the first 4 labels.
		interval.setEntries(Arrays.copyOf(intervalLabels, intervalValues.length));
		interval.setEntryValues(intervalValues);
		interval.setOnPreferenceChangeListener(new PrefChangeListener(this, interval));
		// A stored value that is not among the values, or no stored value, gives -1, which maps to
		// the extra label at index intervalValues.length.
		int shown = Arrays.asList(intervalValues).indexOf(interval.getValue());
		interval.setSummary(intervalLabels[shown < 0 ? intervalValues.length : shown]);
	}
}
