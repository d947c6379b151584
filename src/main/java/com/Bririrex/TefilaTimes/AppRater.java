/*
 * Counts launches in its own preferences file and stores the time of the first counted launch. A
 * launch that finds at least seven launches and three days since that time shows a rating dialog.
 * "Rate" and "No, thanks" set a flag that makes every later app_launched return at once. "Remind
 * me later" restarts both counts. openStore is also called from PromptNoAds.
 */
package com.Bririrex.TefilaTimes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the application once it has been used for a while.
 */
public class AppRater {

	static final String PREFS_NAME = "apprater";
	static final String KEY_DONT_SHOW = "dontshowagain";
	static final String KEY_LAUNCH_COUNT = "launch_count";
	static final String KEY_FIRST_LAUNCH = "date_firstlaunch";

	static final int DAYS_UNTIL_PROMPT = 3;
	static final int LAUNCHES_UNTIL_PROMPT = 7;

	/** Call on every launch; counts it and asks once both thresholds are passed */
	public static void app_launched(Context context) {
		// Mode 0 is MODE_PRIVATE, and this file is separate from PromptNoAds' file, although the
		// two use the same key names.
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		if (prefs.getBoolean(KEY_DONT_SHOW, false))
			return;

		SharedPreferences.Editor editor = prefs.edit();
		// A missing count reads as 0, so the very first launch is stored as 1.
		long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
		editor.putLong(KEY_LAUNCH_COUNT, launchCount);

		long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
		long now = System.currentTimeMillis();
		// 0 means no start time is stored yet; once set, it stays until "Remind me later"
		// overwrites it.
		if (firstLaunch == 0) {
			firstLaunch = now;
			editor.putLong(KEY_FIRST_LAUNCH, firstLaunch);
		}
		editor.commit();

		// The 24L keeps the product long: 3 days is 259,200,000 ms. Closing the dialog without a
		// button changes nothing, so it shows again on the next launch.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& now >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			showRateDialog(context, prefs);
		}
	}

	static void showRateDialog(final Context context, final SharedPreferences prefs) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Rate this app");
		builder.setMessage("If you enjoy using this app, please take a moment to rate it. Thanks for your support!");
		builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean(KEY_DONT_SHOW, true).commit();
				openStore(context, "market://details?id=" + context.getPackageName());
			}
		});
		builder.setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Counting starts again from now.
				prefs.edit().putLong(KEY_LAUNCH_COUNT, 0)
						.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()).commit();
			}
		});
		builder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean(KEY_DONT_SHOW, true).commit();
			}
		});
		builder.show();
	}

	/** Opens a store link; nothing happens on a device without a store application */
	static void openStore(Context context, String link) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		// Starting an activity from a context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			// no store application on this device
		}
	}
}
