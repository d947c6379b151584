package com.Bririrex.TefilaTimes;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen; every preference it shows is stored in the default shared preferences,
 * where TefilaTimes, TefilaList, MyArrayAdapter and WidgetProvider read them.
 */
public class SettingsForShabat extends PreferenceActivity {

	/**
	 * addPreferencesFromResource is deprecated on PreferenceActivity; this silences the warning.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
