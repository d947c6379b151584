/*
 * Exercises the other screens of TefilaTimes against independently computed figures: the Shabbat
 * and holiday views, returning from them, zman descriptions, the date slider, About, Share and the
 * Hebrew layouts. The tests move through the app only by tapping rows by their leading text (tap)
 * and by setting the date slider's pickers (slider, pick), then read the list through Start.rows.
 * Expected times come from ComplexZmanimCalendar for Jerusalem in the default zone and pass
 * through hm, which rounds to the minute and can produce the reversed 12-hour form. Preferences
 * are written before a launch so that the new activity reads them.
 */
package com.Bririrex.TefilaTimes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.airpush.android.Airpush;
import com.kosherjava.zmanim.ComplexZmanimCalendar;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar.Parsha;
import com.kosherjava.zmanim.util.GeoLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.*;

/**
 * The Shabbat and holiday views, Back, descriptions, the date slider, About, Share and the Hebrew
 * display through the launched app (Jerusalem, no fix); times from KosherJava.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	@Test
	public void shabbatView() throws Exception {
		TefilaTimes app = Start.launch();
		pick(app, 2024, 1, 28); // a Wednesday: the coming Shabbat is 2/3/2024
		// m counts from 0, so 2 is March; the default offsets are 40 minutes before sunset and 0
		// after the end time.
		shabbat(app, 2024, 2, 2, Parsha.KI_SISA, "Ki Tisa", 40, 0);
		tap(app, "Back");
		// The offsets are stored as strings and apply to the next date picked.
		prefs().putString("ShabatOffsetKey", "18").putString("ShabatEndsOffsetKey", "10").commit();
		pick(app, 2025, 6, 26); // a Saturday is its own Shabbat; a joined portion
		// m = 6 is July; the date is already a Saturday, so the view shows that same day.
		shabbat(app, 2025, 6, 26, Parsha.MATOS_MASEI, "Matot , Masei", 18, 10);
	}

	@Test
	public void holidaysView() throws Exception {
		TefilaTimes app = Start.launch();
		pick(app, 2024, 2, 1); // 21 Adar I 5784, a leap year; Lag BaOmer (26/5) would be the 14th
		tap(app, "Holidays");
		// Thirteen events follow the date row, then Back.
		assertEquals(Arrays.asList("Date - 1/3/2024", "Rosh Chod.:  10/3/2024", "Rosh Chod.:  11/3/2024",
				"Ta'annit Esther:  21/3/2024", "Purim:  24/3/2024", "Shushah Purim:  25/3/2024",
				"Rosh Chod.:  9/4/2024", "Ta'annit Bechorot:  22/4/2024", "Pesach:  23/4/2024",
				"Yom HaShoah:  6/5/2024", "Rosh Chod.:  8/5/2024", "Rosh Chod.:  9/5/2024",
				"Yom HaZikaron:  13/5/2024", "Yom HaAtzmaut:  14/5/2024", "Back"), Start.rows(app));
	}

	@Test
	public void backRowAndKey() throws Exception {
		TefilaTimes app = Start.launch();
		List<String> daily = Start.rows(app);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		for (String view : new String[] {"Shabbat Times", "Holidays"}) {
			tap(app, view);
			assertNotEquals(daily, Start.rows(app));
			tap(app, "Back");
			assertEquals(daily, Start.rows(app));
			tap(app, view);
			// onKeyDown must report Back as handled and return to the daily list.
			assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, back));
			assertEquals(daily, Start.rows(app));
		}
		// The private field is read by reflection; across the four returns made above, the count
		// must be exactly 2.
		Field f = TefilaTimes.class.getDeclaredField("airpush");
		f.setAccessible(true);
		assertEquals(2, ((Airpush) f.get(app)).smartWallCalls);
	}

	@Test
	public void zmanDescription() throws Exception {
		// Tapping a zman row opens its description dialog.
		description(Start.launch(), "Shkiah (sunset)", "Sunset.");
		prefs().putString("languageKey", "Hebrew").commit();
		// A new launch reads the Hebrew setting, which changes both the title and the text.
		description(Start.launch(), "שקיעה", "ירידת החמה באופק");
	}

	@Test
	public void datePicker() throws Exception {
		TefilaTimes app = Start.launch();
		List<String> before = Start.rows(app);
		// Cancel leaves the rows as they were.
		slider(app, 2023, 0, 15).findViewById(R.id.dateSliderCancelButton).performClick();
		assertEquals(before, Start.rows(app));
		pick(app, 2024, 2, 1);
		List<String> rows = Start.rows(app);
		assertEquals("Date - 1/3/2024", rows.get(0));
		assertTrue(rows.contains("Netz Hachamah (sunrise) - " + hm(zc(2024, 2, 1).getSunrise(), 0, false)));
	}

	@Test
	public void aboutDialog() throws Exception {
		TefilaTimes app = Start.launch();
		shadowOf(app).clickMenuItem(R.id.About);
		WebView web = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.WebViewAcknowledgement);
		assertEquals("file:///android_asset/About.html", shadowOf(web).getLastLoadedUrl());
		// read returns -1 at end of stream, so a value of 0 or more shows the asset is not empty.
		assertTrue(app.getAssets().open("About.html").read() >= 0);
	}

	@Test
	public void shareChooser() throws Exception {
		TefilaTimes app = Start.launch();
		shadowOf(app).clickMenuItem(R.id.Share);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text ends with a store link for this package.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/details?id=" + app.getPackageName()));
	}

	/** Hebrew keeps plain numbers; HebrewReversed (with a 12-hour clock) writes them reversed. */
	@Test
	public void hebrewDisplay() throws Exception {
		for (boolean rev : new boolean[] {false, true}) {
			// HourSettingKey is on for plain Hebrew and off for HebrewReversed, matching hm's rev
			// form.
			prefs().putString("languageKey", rev ? "HebrewReversed" : "Hebrew").putBoolean("HourSettingKey", !rev).commit();
			TefilaTimes app = Start.launch();
			pick(app, 2024, 9, 27); // a Sunday
			List<String> rows = Start.rows(app);
			// The reversed date is 27/10/2024 written character by character backwards.
			assertEquals("תאריך - " + (rev ? "4202/01/72" : "27/10/2024"), rows.get(0));
			assertTrue(rows.contains("מיקום: Jerusalem"));
			assertTrue(rows.contains("שקיעה - " + hm(zc(2024, 9, 27).getSunset(), 0, rev)));
			assertEquals("זמני שבת", rows.get(rows.size() - 1));
			tap(app, "זמני שבת");
			// Row 2 of the Shabbat view is its end time, as in the English list in shabbat.
			assertTrue(Start.rows(app).get(2).startsWith("יציאת שבת - "));
		}
	}

	/** Opens the Shabbat view and checks it for the Shabbat on Saturday y/m/d (m from 0). */
	private static void shabbat(TefilaTimes app, int y, int m, int d, Parsha p, String name, int light, int end) {
		tap(app, "Shabbat Times");
		JewishCalendar jc = new JewishCalendar(new GregorianCalendar(y, m, d));
		// Israel mode makes the expected portion follow the reading in Israel.
		jc.setInIsrael(true);
		assertEquals(Calendar.SATURDAY, jc.getDayOfWeek());
		assertEquals(p, jc.getParshah());
		// Candle lighting is the previous day's sunset moved back by light minutes; the end is
		// tzais Ateret Torah moved forward by end minutes.
		assertEquals(Arrays.asList("Next Shabbat - " + d + "/" + (m + 1) + "/" + y,
				"Candle Light - " + hm(zc(y, m, d - 1).getSunset(), -light, false),
				"Shabbat End - " + hm(zc(y, m, d).getTzaisAteretTorah(), end, false),
				"Parasha - " + name, "Back"), Start.rows(app));
	}

	private static void description(TefilaTimes app, String title, String start) {
		// Zman rows read "title - time", so the title plus the separator selects that row.
		tap(app, title + " - ");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		TextView text = dialog.findViewById(R.id.txtDescription);
		assertTrue(text.getText().toString().startsWith(start));
	}

	/** Taps the first row starting with start. */
	private static void tap(TefilaTimes app, String start) {
		ListView list = app.findViewById(R.id.ListView01);
		List<String> rows = Start.rows(app);
		for (int i = 0; i < rows.size(); i++)
			if (rows.get(i).startsWith(start)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		// When no row matches, the failure lists all rows.
		fail("no row " + start + " in " + rows);
	}

	/** Taps the date row (the first) and sets the slider to y/m/d, m from 0. */
	private static DateSlider slider(TefilaTimes app, int y, int m, int d) {
		// Row 0 is the date row; its full text serves as the prefix.
		tap(app, Start.rows(app).get(0));
		DateSlider s = (DateSlider) ShadowDialog.getLatestDialog();
		// The pickers stand day, month, year in the row under the title.
		ViewGroup row = (ViewGroup) ((ViewGroup) s.findViewById(R.id.dateSliderMainLayout)).getChildAt(1);
		((NumberPicker) row.getChildAt(2)).setValue(y);
		((NumberPicker) row.getChildAt(1)).setValue(m);
		((NumberPicker) row.getChildAt(0)).setValue(d);
		return s;
	}

	private static void pick(TefilaTimes app, int y, int m, int d) {
		slider(app, y, m, d).findViewById(R.id.dateSliderOkButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Jerusalem's coordinates in the default zone on y/m/d, with m counting from 0.
	 */
	private static ComplexZmanimCalendar zc(int y, int m, int d) {
		ComplexZmanimCalendar c = new ComplexZmanimCalendar(
				new GeoLocation("Jerusalem", 31.783333, 35.216667, TimeZone.getDefault()));
		c.setCalendar(new GregorianCalendar(y, m, d));
		return c;
	}

	/** t plus min minutes as HH:mm in the default zone, 30 s and up rounding up; rev: 12-hour, reversed. */
	private static String hm(Date t, int min, boolean rev) {
		// Adding the zone offset turns the instant into local minutes since the epoch, and 30000
		// ms rounds at the half minute; in a +2 h zone, 04:00:45 UTC becomes 06:00:45 local, plus
		// 30 s, floored to 06:01.
		long ms = t.getTime() + min * 60000L, m = (ms + TimeZone.getDefault().getOffset(ms) + 30000) / 60000;
		// Hours wrap at 24 because m counts from the epoch.
		long h = m / 60 % 24;
		if (!rev)
			return String.format("%02d:%02d", h, m % 60);
		// Hours above 12 drop 12, while 0 and 12 stay as they are; then the text is reversed, so
		// 18:05 becomes 06:05 and then 50:60.
		String s = new StringBuilder(String.format("%02d:%02d", h > 12 ? h - 12 : h, m % 60)).reverse().toString();
		// Before noon the marker comes first as "Am "; otherwise it follows as " Pm".
		return h < 12 ? "Am " + s : s + " Pm";
	}

	private static android.content.SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}
}
