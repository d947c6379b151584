/*
 * Drives the TefilaTimes activity under Robolectric to check how a place is chosen and shown: a
 * typed city, an unknown city, the last GPS fix and no fix at all, plus the home-screen widget and
 * the manifest's receivers. Each test starts the activity through launch, which waits for its
 * location worker. Each test changes the place through choose, which runs SetLocation as its own
 * activity and feeds its result back. assertDay recomputes sunrise and sunset with
 * ComplexZmanimCalendar for the expected coordinates and zone, then looks for those rows. A
 * GeoServiceStub is started before every test and stopped after it.
 */
package com.Bririrex.TefilaTimes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.*;

import com.Bririrex.TefilaTimes.stub.GeoServiceStub;
import com.kosherjava.zmanim.ComplexZmanimCalendar;
import com.kosherjava.zmanim.util.GeoLocation;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.text.SimpleDateFormat;
import java.util.*;

/** City, current position and widget, with the geocoding stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
	/**
	 * Replaced in each up; savedCityFallbacksAndPhoneZone stops it partway through and starts a
	 * new one, so down always has a running one to stop.
	 */
	private GeoServiceStub stub;
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * The same default preferences the activity reads and writes, so save can seed keys before a
	 * launch and the tests can check what a choice stored.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

	@Before public void up() throws Exception { stub = GeoServiceStub.start(); }
	@After public void down() { stub.stop(); }

	/**
	 * A typed city stores its name and turns on both the local-location and custom-zone flags, so
	 * its times follow New York's own zone rather than the phone's.
	 */
	@Test public void cityChosenInSetLocationIsSavedAndListedInItsOwnZone() throws Exception {
		ActivityController<TefilaTimes> c = launch();
		choose(c, "New York");
		assertEquals("New York", prefs.getString("LocationKey", null));
		assertTrue(prefs.getBoolean("UseLocalLocationKey", false));
		assertTrue(prefs.getBoolean("UseCustomTimeZoneKey", false));
		assertDay(c.get(), "New York", 40.7128, -74.0060, TimeZone.getTimeZone("America/New_York"));
	}

	@Test public void unknownCityFallsBackToJerusalemWithToast() throws Exception {
		ActivityController<TefilaTimes> c = launch();
		choose(c, "Atlantis");
		// The expected toast puts the typed name between two string resources, with a newline
		// before the second.
		assertEquals(ctx.getString(R.string.cannotfind) + "Atlantis\n" + ctx.getString(R.string.connectToInternet),
				ShadowToast.getTextOfLatestToast());
		// The fallback uses the phone's default zone, not a custom one.
		assertDay(c.get(), "Jerusalem", 31.783333, 35.216667, TimeZone.getDefault());
	}

	@Test public void currentPositionButtonNamesTheFixAndUsesItsCoordinates() throws Exception {
		// The saved city has the local flag on, so the test proves that the current-position
		// button overrides it.
		save("Sydney", true);
		Start.setLastFix(40.3, -75.2);
		ActivityController<TefilaTimes> c = launch();
		choose(c, null);
		// Using the fix clears the local-location flag.
		assertFalse(prefs.getBoolean("UseLocalLocationKey", true));
		// The row names New York, but sunrise and sunset are computed for the fix itself, 40.3,
		// -75.2, not for the city's coordinates.
		assertDay(c.get(), "New York", 40.3, -75.2, TimeZone.getDefault());
	}

	/**
	 * With no fix at launch the app toasts, shows Jerusalem and registers a GPS listener; a fix
	 * that arrives later replaces Jerusalem.
	 */
	@Test public void noFixShowsJerusalemAndWaitsForGps() throws Exception {
		ActivityController<TefilaTimes> c = launch();
		TefilaTimes app = c.get();
		assertEquals(ctx.getString(R.string.Cannotgetcurrent), ShadowToast.getTextOfLatestToast());
		assertTrue(Start.rows(app).contains("Location: Jerusalem"));
		LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		choose(c, null); // asking again, still with no fix, keeps a single GPS request
		assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
		Start.setLastFix(32.9, 35.1);
		// Idling lets the main looper deliver the update queued by setLastFix; finishWork then
		// waits for the recomputation.
		shadowOf(Looper.getMainLooper()).idle();
		Start.finishWork(app);
		assertDay(app, "Haifa", 32.9, 35.1, TimeZone.getDefault());
		c.pause().stop().destroy(); // GPS stops with the activity
		assertEquals(0, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
	}

	/** Error paths: no service, and a saved city whose custom time zone is off. */
	@Test public void savedCityFallbacksAndPhoneZone() throws Exception {
		// With the custom-zone flag off, New York's coordinates are used but the times are shown
		// in the phone's zone.
		save("New York", false);
		assertDay(launch().get(), "New York", 40.7128, -74.0060, TimeZone.getDefault());
		save("Haifa", true);
		// With the service stopped the saved city cannot be resolved, so the launch falls back to
		// Jerusalem and the toast names the city.
		stub.stop();
		assertDay(launch().get(), "Jerusalem", 31.783333, 35.216667, TimeZone.getDefault());
		assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith(ctx.getString(R.string.cannotfind) + "Haifa"));
		// A new service is started so that down has one to stop.
		stub = GeoServiceStub.start();
	}

	/** After a city with its own zone, an unknown city must show Jerusalem in the phone's zone. */
	@Test public void fallbackAfterForeignCityUsesPhoneZone() throws Exception {
		ActivityController<TefilaTimes> c = launch();
		choose(c, "New York");
		// Atlantis after New York checks that New York's zone from the previous choice is not
		// carried over to the fallback.
		choose(c, "Atlantis");
		assertDay(c.get(), "Jerusalem", 31.783333, 35.216667, TimeZone.getDefault());
	}

	/**
	 * Host is installed so that updates sent per provider reach the widget created here.
	 */
	@Test @Config(shadows = Host.class)
	public void widgetShowsShabbatViewFromServiceAndOnPause() throws Exception {
		AppWidgetManager awm = AppWidgetManager.getInstance(ctx);
		int id = shadowOf(awm).createWidget(WidgetProvider.class, R.layout.widget);
		// Creating the widget is expected to start UpdateService; its intent is captured and then
		// run by hand.
		Intent svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(WidgetProvider.UpdateService.class.getName(), svc.getComponent().getClassName());
		Robolectric.buildService(WidgetProvider.UpdateService.class, svc).create().startCommand(0, 1);
		// Polls up to 300 times, 20 ms apart (about 6 s), idling the main looper each time, until
		// the title row begins with Next, because the widget text arrives asynchronously.
		for (int i = 0; i < 300 && !text(awm, id, R.id.widget_textview).startsWith("Next"); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertShabbat(awm, id);
		((TextView) shadowOf(awm).getViewFor(id).findViewById(R.id.Candle)).setText("");
		// The candle row was cleared just above, so this check passes only if pausing the activity
		// fills in the widget again.
		launch().pause();
		assertShabbat(awm, id);
	}

	/** The manifest registers the widget for its updates and BootReceiver for the boot broadcast. */
	@Test public void receiversAreRegistered() {
		assertEquals(WidgetProvider.class.getName(), receiver(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
		assertEquals(BootReceiver.class.getName(), receiver(Intent.ACTION_BOOT_COMPLETED));
	}

	/**
	 * Returns the class name when exactly one receiver in this package handles the action; for any
	 * other count it returns the list's text, so the assertEquals failure shows what was found.
	 */
	private String receiver(String action) {
		List<ResolveInfo> found = ctx.getPackageManager().queryBroadcastReceivers(
				new Intent(action).setPackage(ctx.getPackageName()), 0);
		return found.size() == 1 ? found.get(0).activityInfo.name : found.toString();
	}

	/** The home screen's part: an update for the provider reaches each of its widgets. */
	@Implements(AppWidgetManager.class)
	public static class Host extends ShadowAppWidgetManager {
		/**
		 * Forwards to the per-id overload with every widget id registered for provider p, so each
		 * created widget's view receives v.
		 */
		@Implementation protected void updateAppWidget(ComponentName p, RemoteViews v) {
			updateAppWidget(getAppWidgetIds(p), v);
		}
	}

	private void assertShabbat(AppWidgetManager awm, int id) {
		// Jerusalem in the phone's zone: the Friday of this week (yesterday on Shabbat).
		Calendar fri = Calendar.getInstance();
		int dow = fri.get(Calendar.DAY_OF_WEEK);
		// Example: Wednesday is 4 and FRIDAY is 6, so it adds 2; Sunday (1) adds 5; Saturday (7)
		// steps back 1 so that the current Shabbat is used.
		fri.add(Calendar.DAY_OF_MONTH, dow == Calendar.SATURDAY ? -1 : Calendar.FRIDAY - dow);
		ComplexZmanimCalendar z = zc(31.783333, 35.216667, TimeZone.getDefault(), fri);
		Calendar sat = (Calendar) fri.clone();
		sat.add(Calendar.DAY_OF_MONTH, 1);
		// Calendar months start at 0, hence the +1.
		assertEquals("Next Shabbat - " + sat.get(Calendar.DAY_OF_MONTH) + "/" + (sat.get(Calendar.MONTH) + 1)
				+ "/" + sat.get(Calendar.YEAR), text(awm, id, R.id.widget_textview));
		// Candle lighting is 40 minutes (40 × 60000 ms) before Friday's sunset, rounded by hm.
		assertEquals(hm(new Date(z.getSunset().getTime() - 40 * 60000), TimeZone.getDefault()),
				text(awm, id, R.id.Candle).replace("Candle Light - ", ""));
		// The end time and the portion are checked only for their shape: HH:mm and a name that
		// does not start with a space.
		assertTrue(text(awm, id, R.id.endShabbat).matches("Shabbat End - \\d\\d:\\d\\d"));
		assertTrue(text(awm, id, R.id.parashatShavoa).matches("Parasha - \\S.*"));
	}

	private static String text(AppWidgetManager awm, int id, int view) {
		return ((TextView) shadowOf(awm).getViewFor(id).findViewById(view)).getText().toString();
	}

	/**
	 * Seeds a city as if it had been chosen earlier, always with the local flag on; customZone
	 * decides whether the city's zone or the phone's zone is used.
	 */
	private void save(String city, boolean customZone) {
		prefs.edit().putString("LocationKey", city).putBoolean("UseLocalLocationKey", true)
				.putBoolean("UseCustomTimeZoneKey", customZone).commit();
	}

	/**
	 * Like Start.launch, but returns the controller so tests can pause, stop and restart the
	 * activity.
	 */
	private static ActivityController<TefilaTimes> launch() throws Exception {
		ActivityController<TefilaTimes> c = Robolectric.buildActivity(TefilaTimes.class).setup();
		Start.finishWork(c.get());
		return c;
	}

	/** Taps the Location row, fills SetLocation (a city, or the current-position button when null) and returns. */
	private static void choose(ActivityController<TefilaTimes> c, String city) throws Exception {
		TefilaTimes app = c.get();
		ListView list = (ListView) app.findViewById(R.id.ListView01);
		// row stays -1 if no row starts with Location; if several match, the last one wins.
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((String) list.getAdapter().getItem(i)).startsWith("Location")) row = i;
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent started = shadowOf(app).getNextStartedActivityForResult().intent;
		assertEquals(SetLocation.class.getName(), started.getComponent().getClassName());
		SetLocation set = Robolectric.buildActivity(SetLocation.class, started).setup().get();
		if (city != null) {
			((EditText) set.findViewById(R.id.txtNameCity)).setText(city);
			set.findViewById(R.id.btnGetZmanim).performClick();
		} else
			set.findViewById(R.id.btnGetDefualt).performClick();
		// Either button must finish SetLocation after setting its result.
		assertTrue(set.isFinishing());
		// The caller is paused and stopped before the result is delivered, then restarted, which
		// is the order used when returning from another activity.
		c.pause().stop();
		shadowOf(app).receiveResult(started, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
		c.restart().resume();
		// The result starts the location worker again, so the test waits for it.
		Start.finishWork(app);
	}

	/** The location row, and sunrise and sunset, as the zmanim library gives them for that place today. */
	private static void assertDay(TefilaTimes app, String place, double lat, double lon, TimeZone zone) {
		List<String> rows = Start.rows(app);
		// Today's date, the day the app shows by default.
		ComplexZmanimCalendar z = zc(lat, lon, zone, Calendar.getInstance());
		// Each check passes the whole row list as its failure message.
		assertTrue(rows.toString(), rows.contains("Location: " + place));
		assertTrue(rows.toString(), rows.contains("Netz Hachamah (sunrise) - " + hm(z.getSunrise(), zone)));
		assertTrue(rows.toString(), rows.contains("Shkiah (sunset) - " + hm(z.getSunset(), zone)));
	}

	private static ComplexZmanimCalendar zc(double lat, double lon, TimeZone zone, Calendar day) {
		// The name "x" does not affect the results; only the coordinates and the zone do.
		ComplexZmanimCalendar z = new ComplexZmanimCalendar(new GeoLocation("x", lat, lon, zone));
		z.setCalendar(day);
		return z;
	}

	/** HH:mm in zone, to the nearest minute (30 seconds and over round up). */
	private static String hm(Date d, TimeZone zone) {
		SimpleDateFormat f = new SimpleDateFormat("HH:mm");
		f.setTimeZone(zone);
		// Example: 06:12:30 plus 30 s reaches 06:13:00, and the division by 60 keeps 06:13; at
		// 06:12:29 the sum stays below 06:13:00 and floors to 06:12.
		return f.format(new Date((d.getTime() / 1000 + 30) / 60 * 60000));
	}
}
