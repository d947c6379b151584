package com.Bririrex.TefilaTimes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Every few launches, tells the user about the edition without ads.
 */
public class PromptNoAds {

	static final String PREFS_NAME = "promptnoads";
	static final String KEY_DONT_SHOW = "dontshowagain";
	static final String KEY_LAUNCH_COUNT = "launch_count";

	static final int LAUNCHES_UNTIL_PROMPT = 10;

	/** Call on every launch; counts it and asks once the threshold is reached */
	public static void app_launched(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		if (prefs.getBoolean(KEY_DONT_SHOW, false))
			return;

		long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
		// The dialog shows on every tenth launch.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
			// Counting starts again, so the prompt comes back after as many launches.
			prefs.edit().putLong(KEY_LAUNCH_COUNT, 0).commit();
			showDialog(context, prefs);
		} else {
			prefs.edit().putLong(KEY_LAUNCH_COUNT, launchCount).commit();
		}
	}

	static void showDialog(final Context context, final SharedPreferences prefs) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("No ads edition");
		builder.setMessage("An edition of this app without ads is available in the store. Would you like to see it?");
		builder.setPositiveButton("Show me", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// A store search for the publisher's apps, not one app's page.
				AppRater.openStore(context, "market://search?q=pub:Bririrex");
			}
		});
		// With no listener "Later" only closes; the count was already reset.
		builder.setNeutralButton("Later", null);
		builder.setNegativeButton("Don't ask again", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean(KEY_DONT_SHOW, true).commit();
			}
		});
		builder.show();
	}
}
