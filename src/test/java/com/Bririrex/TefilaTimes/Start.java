package com.Bririrex.TefilaTimes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import com.Bririrex.TefilaTimes.stub.GeoServiceStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The start: the host's part only. Robolectric stands in for the phone; it runs the geocoding
 * stand-in, sets the phone's time zone (-Dzone=ID, Asia/Jerusalem when not given), gives the phone
 * the last GPS fix -Dfix=LAT,LON if one is given, starts TefilaTimes and prints the rows of its
 * list, one a line. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		GeoServiceStub stub = GeoServiceStub.start();
		// Sets the default zone for the whole JVM before launch. The app and the expected times
		// both use it.
		TimeZone.setDefault(TimeZone.getTimeZone(System.getProperty("zone", "Asia/Jerusalem")));
		String fix = System.getProperty("fix");
		if (fix != null)
			setLastFix(Double.parseDouble(fix.split(",")[0]), Double.parseDouble(fix.split(",")[1]));
		TefilaTimes app = launch();
		for (String row : rows(app))
			System.out.println(row);
		stub.stop();
	}

	/** Makes (lat, lon) the phone's last GPS fix. */
	static void setLastFix(double lat, double lon) {
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(lat);
		loc.setLongitude(lon);
		loc.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// The provider is enabled before the location is simulated so the app finds GPS on.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).simulateLocation(loc);
	}

	/** Starts TefilaTimes as the launcher does and lets its location worker finish. */
	static TefilaTimes launch() throws InterruptedException {
		ActivityController<TefilaTimes> controller = Robolectric.buildActivity(TefilaTimes.class).setup();
		finishWork(controller.get());
		return controller.get();
	}

	/** Idles the main looper until the worker thread's progress dialog is dismissed. */
	static void finishWork(TefilaTimes app) throws InterruptedException {
		// Up to 300 polls of 20 ms, about 6 s. A null dialog means no worker was started.
		for (int i = 0; i < 300 && app.dialog != null && app.dialog.isShowing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A final wait and idle runs anything the worker posted after dismissing the dialog.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The rows that the list shows. */
	static List<String> rows(TefilaTimes app) {
		ListView list = (ListView) app.findViewById(R.id.ListView01);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add((String) list.getAdapter().getItem(i));
		return rows;
	}
}
