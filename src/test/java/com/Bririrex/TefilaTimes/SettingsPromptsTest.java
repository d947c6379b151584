/*
 * Checks the settings screen, the font, icon and Hebrew alignment of list rows, and the two
 * launch-count prompts for rating and for the no-ads edition. prefs returns either the default
 * preferences or a named file, so tests can seed the counters kept in apprater and promptnoads.
 * shown idles the main looper and then searches the shown dialogs by title, so null means that
 * prompt is not open. click presses a button and idles again so its handler runs.
 */
package com.Bririrex.TefilaTimes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.*;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsPromptsTest {
	/**
	 * Dialog titles that shown looks for.
	 */
	static final String RATE = "Rate this app", NOADS = "No ads edition";
	/**
	 * 24L keeps the product and its multiples, such as 4 * DAY, in long arithmetic.
	 */
	static final long DAY = 24L * 3600 * 1000;

	/**
	 * null selects the default preferences that the settings screen writes; a name selects that
	 * private file (mode 0).
	 */
	static SharedPreferences prefs(String name) {
		return name == null ? PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				: RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** The showing AlertDialog with this title, or null. */
	static AlertDialog shown(String title) {
		// Idling first lets a dialog posted to the main looper appear before the search.
		shadowOf(Looper.getMainLooper()).idle();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && d.isShowing() && title.equals(shadowOf(d).getTitle().toString()))
				return (AlertDialog) d;
		return null;
	}

	static void click(AlertDialog d, int button) {
		d.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * True if any list row begins with start.
	 */
	static boolean hasRow(TefilaTimes app, String start) {
		return Start.rows(app).stream().anyMatch(r -> r.startsWith(start));
	}

	/**
	 * Opens settings from the menu, reads every key as the screen holds it, unticks Chatzot and
	 * goes back, expecting only the Chatzot row to disappear.
	 */
	@Test
	public void settingsScreenHoldsEveryKeyWithItsDefaultAndListFollowsOnReturn() throws Exception {
		ActivityController<TefilaTimes> c = Robolectric.buildActivity(TefilaTimes.class).setup();
		TefilaTimes app = c.get();
		Start.finishWork(app);
		assertTrue(hasRow(app, "Chatzot (midday) - "));
		shadowOf(app).clickMenuItem(R.id.Settings);
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(SettingsForShabat.class.getName(), i.getComponent().getClassName());
		c.pause().stop();

		PreferenceActivity s = Robolectric.buildActivity(SettingsForShabat.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder got = new StringBuilder();
		// The keys are read in this order: 14 checkboxes that default to on, UseLocalLocationKey
		// off, UseCustomTimeZoneKey on, then language, font size, the two Shabbat offsets and the
		// location.
		for (String k : ("AlotHashaharKey TallitKey NetzHachamahKey LatestShemaKey SofZmanTefilaKey ChatzotKey "
				+ "MinchahGedolahKey MinchahKetanahKey PlagHaminchahKey ShkiahKey TzeitHakochovimKey DateHebrewKey "
				+ "HourSettingKey DateSettingKey UseLocalLocationKey UseCustomTimeZoneKey languageKey FontSizeKey "
				+ "ShabatOffsetKey ShabatEndsOffsetKey LocationKey").split(" ")) {
			Preference p = s.findPreference(k);
			// A key with no preference, or of another type, throws here rather than failing the
			// comparison.
			got.append(p instanceof CheckBoxPreference ? ((CheckBoxPreference) p).isChecked()
					: p instanceof ListPreference ? ((ListPreference) p).getValue()
					: ((EditTextPreference) p).getText()).append(' ');
		}
		assertEquals("true true true true true true true true true true true true true true false true "
				+ "English 20 40 0 Jerusalem ", got.toString());
		assertEquals(Arrays.asList("English", "Hebrew", "HebrewReversed"),
				Arrays.asList(((ListPreference) s.findPreference("languageKey")).getEntryValues()));

		// The user taps the Chatzot checkbox off, then goes back.
		ListView list = s.getListView();
		int pos = 0;
		// The Chatzot preference is found in the list by identity, not by its key.
		while (list.getAdapter().getItem(pos) != s.findPreference("ChatzotKey"))
			pos++;
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		// Clicking the checkbox row toggles it and commits at once.
		assertFalse(prefs(null).getBoolean("ChatzotKey", true));
		s.finish();
		// Brings the stopped activity back so it rebuilds the list from the changed preference.
		c.restart().start().resume();
		Start.finishWork(app);
		assertFalse(hasRow(app, "Chatzot (midday)"));
		assertTrue(hasRow(app, "Minchah Gedolah"));
	}

	@Test
	public void fontSizeDateIconAndHebrewAlignment() throws Exception {
		// The font size is stored as a string.
		prefs(null).edit().putString("FontSizeKey", "28").putString("languageKey", "Hebrew").commit();
		TefilaTimes app = Start.launch();
		ListView list = (ListView) app.findViewById(R.id.ListView01);
		// In Hebrew the first row is the date row, with the Hebrew date title.
		assertTrue(Start.rows(app).get(0).startsWith(app.getString(R.string.DateTitleHebrew)));
		LinearLayout date = (LinearLayout) list.getAdapter().getView(0, null, list);
		LinearLayout other = (LinearLayout) list.getAdapter().getView(
				Start.rows(app).indexOf(app.getString(R.string.EventsTabTitleHebrew)), null, list);
		TextView label = (TextView) date.findViewById(R.id.label);
		// 28 sp converted with the display metrics, with a tolerance of 0.01 pixel.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, app.getResources().getDisplayMetrics()),
				label.getTextSize(), 0.01);
		assertEquals(R.drawable.calendar_icon, iconRes(date));
		assertNotEquals(R.drawable.calendar_icon, iconRes(other));
		// Hebrew rows are right-aligned; the mask drops the vertical gravity bits.
		assertEquals(Gravity.RIGHT, label.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertNotNull(label.getTypeface());
		// A typeface that differs from a plain TextView's shows a custom font is set; the asset
		// opened next must exist, or open throws.
		assertNotEquals(new TextView(app).getTypeface(), label.getTypeface());
		app.getAssets().open("mike_hebrew_regular_v33.ttf").close();
	}

	/**
	 * The resource id that Robolectric recorded as the source of the row's icon drawable.
	 */
	static int iconRes(LinearLayout row) {
		return shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launchPastBothThresholdsShowsBothPromptsEachOpeningTheStore() throws Exception {
		// The stored counts of 6 and 9 become 7 and 10 at this launch, enough for both prompts, as
		// the next two tests show.
		prefs("apprater").edit().putLong("launch_count", 6).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
		prefs("promptnoads").edit().putLong("launch_count", 9).commit();
		TefilaTimes app = Start.launch();
		click(shown(RATE), AlertDialog.BUTTON_POSITIVE);
		Intent rate = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rate intent opens the store page for this package's id.
		assertEquals("market://details?id=com.Bririrex.TefilaTimes", rate.getDataString());
		click(shown(NOADS), AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());
	}

	@Test
	public void appRaterWaitsForLaunchesAndDaysAndNoThanksStopsIt() {
		// A plain Activity avoids the prompts that launching TefilaTimes brings up itself.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		SharedPreferences p = prefs("apprater");
		long now = System.currentTimeMillis();
		p.edit().putLong("launch_count", 5).putLong("date_firstlaunch", now - 4 * DAY).commit();
		AppRater.app_launched(a); // 6th launch, days passed
		assertNull(shown(RATE));
		p.edit().putLong("date_firstlaunch", now - 2 * DAY).commit();
		AppRater.app_launched(a); // 7th launch, two days only
		assertNull(shown(RATE));
		p.edit().putLong("date_firstlaunch", now - 4 * DAY).commit();
		AppRater.app_launched(a);
		// Only the rating prompt appears on this eighth launch.
		assertNull(shown(NOADS));
		// Choosing No thanks stops later rating prompts.
		click(shown(RATE), AlertDialog.BUTTON_NEGATIVE);
		AppRater.app_launched(a);
		assertNull(shown(RATE));
	}

	@Test
	public void promptNoAdsOnTenthLaunchAndDontAskAgainStopsIt() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// Nine launches from an empty counter show nothing; the tenth shows the no-ads prompt and
		// not the rating prompt.
		for (int i = 1; i < 10; i++)
			PromptNoAds.app_launched(a);
		assertNull(shown(NOADS));
		PromptNoAds.app_launched(a);
		assertNull(shown(RATE));
		// Declining the prompt keeps it away for 20 more launches.
		click(shown(NOADS), AlertDialog.BUTTON_NEGATIVE);
		for (int i = 0; i < 20; i++)
			PromptNoAds.app_launched(a);
		assertNull(shown(NOADS));
	}
}
