/*
 * Launches the app under Robolectric with Start.launch, reads its list rows with Start.rows, and
 * compares them with rows built independently from KosherJava for Jerusalem in the current default
 * time zone. expected lays out the rows in the app's order, shaped by the same four boolean
 * settings that the tests write into the default shared preferences. Tests that change the default
 * zone depend on restoreZone putting the host zone back afterwards.
 */
package com.Bririrex.TefilaTimes;

import static org.junit.Assert.*;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.kosherjava.zmanim.ComplexZmanimCalendar;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;
import com.kosherjava.zmanim.util.GeoLocation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.*;

/** The daily list for Jerusalem (no fix, no saved city); expected times from KosherJava. */
@RunWith(RobolectricTestRunner.class)
public class DailyListTest {
	/**
	 * Read once at class load, before any test changes the default zone.
	 */
	private static final TimeZone HOST = TimeZone.getDefault();
	/**
	 * Ordered by zman's case numbers 0 to 10; index 9, sunset, is the row the Shkiah setting
	 * hides.
	 */
	private static final int[] TITLES = {R.string.AlotHashaharTitle, R.string.TallitTitle,
			R.string.NetzHachamahTitle, R.string.LatestShemaTitle, R.string.SofZmanTefilaTitle,
			R.string.ChatzotTitle, R.string.MinchahGedolahTitle, R.string.MinchahKetanahTitle,
			R.string.PlagHaminchahTitle, R.string.ShkiahTitle, R.string.TzeitHakochovimTitle};
	/**
	 * Indexed by KosherJava's month number minus 1, where 1 is Nissan and 13 is Adar II.
	 */
	private static final String[] MONTHS = {"Nissan", "Iyar", "Sivan", "Tammuz", "Av", "Elul",
			"Tishri", "Cheshvan", "Kislev", "Tevet", "Shevat", "Adar", "AdarB"};
	private final Context ctx = RuntimeEnvironment.getApplication();

	@After
	public void restoreZone() {
		TimeZone.setDefault(HOST);
	}

	private static ComplexZmanimCalendar jerusalem(TimeZone z) {
		ComplexZmanimCalendar c = new ComplexZmanimCalendar(new GeoLocation("J", 31.783333, 35.216667, z));
		// The calendar takes today's date in z, so the zmanim are for the current day as that zone
		// sees it.
		c.setCalendar(Calendar.getInstance(z));
		return c;
	}

	private static Date zman(ComplexZmanimCalendar c, int i) {
		switch (i) {
			// Dawn is taken as 72 minutes (4,320,000 ms) before sunrise.
			case 0: return new Date(c.getSunrise().getTime() - 72 * 60000);
			case 1: return c.getMisheyakir11Degrees();
			case 2: return c.getSunrise();
			case 3: return c.getSofZmanShmaGRA();
			case 4: return c.getSofZmanTfilaGRA();
			case 5: return c.getChatzos();
			case 6: return c.getMinchaGedola();
			case 7: return c.getMinchaKetana();
			case 8: return c.getPlagHamincha();
			case 9: return c.getSunset();
			// Index 10 and above give nightfall, 18 minutes after sunset.
			default: return new Date(c.getSunset().getTime() + 18 * 60000);
		}
	}

	/** Nearest minute (30 s and up rounds up), on a 24- or 12-hour clock. */
	private static String clock(Date d, boolean h24) {
		// Adding 30 s and then truncating to whole minutes rounds: 12:59:30 becomes 13:00:00,
		// while 12:59:29 becomes 12:59:59 and then 12:59.
		Date r = new Date((d.getTime() + 30000) / 60000 * 60000);
		SimpleDateFormat f = new SimpleDateFormat(h24 ? "HH:mm" : "hh:mm");
		// The suffix comes from the rounded 24-hour hour. Two-digit strings compare like numbers,
		// so "11" gives Am and "12" gives Pm, while "hh" shows 13:00 as 01:00.
		return f.format(r) + (h24 ? "" : new SimpleDateFormat("HH").format(r).compareTo("12") < 0 ? "Am" : "Pm");
	}

	private List<String> expected(boolean hebDate, boolean shkiah, boolean h24, boolean dayFirst) {
		Calendar now = Calendar.getInstance();
		List<String> rows = new ArrayList<>();
		rows.add("Date - " + new SimpleDateFormat(dayFirst ? "d/M/yyyy" : "M/d/yyyy").format(now.getTime()));
		JewishCalendar jc = new JewishCalendar(now);
		if (hebDate)
			rows.add("Hebrew Date - " + jc.getJewishDayOfMonth() + " " + MONTHS[jc.getJewishMonth() - 1] + " " + jc.getJewishYear());
		rows.add("Holidays");
		rows.add("Location: Jerusalem");
		// Uses the same default zone the app sees, so a test that changes the zone changes both
		// sides.
		ComplexZmanimCalendar c = jerusalem(TimeZone.getDefault());
		for (int i = 0; i < 11; i++)
			if (shkiah || i != 9)
				rows.add(ctx.getString(TITLES[i]) + " - " + clock(zman(c, i), h24));
		int dow = now.get(Calendar.DAY_OF_WEEK);
		// On Friday or Saturday the Shabbat row goes right after the date row; on other days it is
		// appended last.
		rows.add(dow == Calendar.FRIDAY || dow == Calendar.SATURDAY ? 1 : rows.size(), "Shabbat Times");
		return rows;
	}

	private void set(int key, boolean on) {
		// Keys are string resources, so they match what the settings screen stores.
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(ctx.getString(key), on).commit();
	}

	/** The list as the launcher starts it, and on a phone's screen (the ad view leaves it room). */
	@Test
	public void startShowsJerusalemsDailyList() throws Exception {
		TefilaTimes app = Start.launch();
		assertEquals(expected(true, true, true, true), Start.rows(app));
		View decor = app.getWindow().getDecorView();
		// Exact 480x800 measure and layout give views real sizes, which a plain launch does not
		// compute.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		ListView list = (ListView) app.findViewById(R.id.ListView01);
		assertTrue(list.getHeight() > 0);
		// At least one row must be laid out with height, so the list is not squeezed out by the
		// other views.
		assertTrue(list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
	}

	/** A zman or the Hebrew date switched off, the 12-hour clock and month/day/year order. */
	@Test
	public void settingsShapeTheList() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // Jerusalem's morning Am, afternoon Pm
		set(R.string.ShkiahKey, false);
		set(R.string.DateHebrewKey, false);
		set(R.string.HourSettingKey, false);
		set(R.string.DateSettingKey, false);
		List<String> rows = Start.rows(Start.launch());
		assertEquals(expected(false, false, false, false), rows);
		// Checks that the 12-hour clock is actually used, since UTC keeps both halves of the day
		// in the list.
		assertTrue(rows.toString().contains("Am") && rows.toString().contains("Pm"));
	}

	/** A zman at 12:59:30 or later rounds to 1 pm on the 12-hour clock, not "13:00Pm". */
	@Test
	public void twelveHourClockCarriesRoundedMinuteIntoOnePm() throws Exception {
		set(R.string.HourSettingKey, false);
		// Looks for the first zman whose seconds in UTC are 30 or more, which is one that rounds
		// up.
		for (int i = 0; i < 11; i++) {
			TimeZone utc = TimeZone.getTimeZone("UTC");
			// Millisecond time of day in UTC, from 0 to 86,399,999.
			long t = zman(jerusalem(utc), i).getTime() % 86400000;
			if (t % 60000 < 30000)
				continue;
			// Minutes to add to UTC so that this zman's minute shows as 12:59, kept in -720..719.
			// For example, 10:00 UTC (minute 600) gives 179, which becomes the zone GMT+02:59.
			int off = ((12 * 60 + 59 - (int) (t / 60000)) % 1440 + 1440 + 720) % 1440 - 720;
			TimeZone z = TimeZone.getTimeZone(String.format("GMT%c%02d:%02d", off < 0 ? '-' : '+', Math.abs(off) / 60, Math.abs(off) % 60));
			Calendar local = Calendar.getInstance(z);
			// Recomputed in z, because the date in that zone can differ and the zman shifts
			// slightly from day to day. A zman that then misses 12:59:30 or later is skipped.
			local.setTime(zman(jerusalem(z), i));
			if (local.get(Calendar.HOUR_OF_DAY) != 12 || local.get(Calendar.MINUTE) != 59 || local.get(Calendar.SECOND) < 30)
				continue;
			TimeZone.setDefault(z); // the phone's zone puts this zman at 12:59:30 or later
			String row = ctx.getString(TITLES[i]) + " - ";
			assertEquals(row + "01:00Pm", Start.rows(Start.launch()).stream()
					.filter(r -> r.startsWith(row)).findFirst().orElse(null));
			return;
		}
		// Reached only when none of the eleven zmanim could be placed at 12:59:30 or later.
		fail("no zman today rounds up");
	}
}
