/*
 * Drives a home-screen widget that shows four text lines taken from a shared TefilaList. onUpdate
 * saves the widget manager and context in static fields and starts UpdateService. The service
 * builds the RemoteViews, points each view's click at the TefilaTimes activity, and then picks a
 * location source from preferences. Either a geocoded city name or the device's last known
 * location feeds the static TefilaList on a worker thread. The worker posts message codes to a
 * static Handler, which redraws the widget, so base, remoteViews and appWidgetManager must be set
 * before any redraw runs.
 */
package com.Bririrex.TefilaTimes;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class WidgetProvider extends AppWidgetProvider {

	private static TefilaList tef = null;
	public static RemoteViews remoteViews;
	public static ComponentName thisWidget;
	public static AppWidgetManager appWidgetManager;
	private static LocationManager locationManager;
	private static String LocationString;
	private static Location currentLocation;
	/**
	 * Passed to every TefilaList built here, and replaced by a new empty map on each service
	 * start.
	 */
	private static HashMap<String, Boolean> hm;
	private static Boolean ThereIsLocation = false;

	public static Context base;
	/**
	 * Holds the result of Geocoder.GetCoordinate, or false when there is no network.
	 */
	private static boolean haveCityFromName=true;
	/**
	 * Filled by Geocoder.GetCoordinate; the worker reads index 0 as longitude and index 1 as
	 * latitude.
	 */
	private static String[] ret;
	
	

	public void onUpdate(Context ctx, AppWidgetManager appWidgetManager,
			int[] appWidgetId) {
		WidgetProvider.appWidgetManager = appWidgetManager;
		base = ctx;
		// All widget work happens in the service, using the context and manager saved just above.
		ctx.startService(new Intent(ctx, UpdateService.class));
	}

	public static class UpdateService extends Service {
		public void onStart(Intent intent, int startId) {
			Log.d("start", "start");
			
			// The views are rebuilt on every start, so the click intents below must be attached
			// again each time.
			WidgetProvider.remoteViews = new RemoteViews(base.getPackageName(),
					R.layout.widget);
			WidgetProvider.thisWidget = new ComponentName(base,
					WidgetProvider.class);
			Intent launchIntent = new Intent(base, TefilaTimes.class);
			PendingIntent launchPendingIntent = PendingIntent.getActivity(base,
		            0, launchIntent,0);

			remoteViews.setOnClickPendingIntent(R.id.widget_textview, launchPendingIntent);
			remoteViews.setOnClickPendingIntent(R.id.Candle, launchPendingIntent);
			remoteViews.setOnClickPendingIntent(R.id.endShabbat, launchPendingIntent);			
			remoteViews.setOnClickPendingIntent(R.id.parashatShavoa, launchPendingIntent);
			remoteViews.setOnClickPendingIntent(R.id.ImageView01, launchPendingIntent);	
			remoteViews.setOnClickPendingIntent(R.id.widget_layout, launchPendingIntent);
			
			// A fresh map is handed to any TefilaList built during this update.
			hm = new HashMap<String, Boolean>();

			updateView();
			// The lookups run on their own threads and post to messageHandler, not to the service.
			stopSelf(startId);
			return;
		}
		
		private void updateView() {

			/// Check Menu Settings
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(base);
			// With the default false, the device's own location is used until the user turns the
			// setting on.
			Boolean CheckboxPreference = prefs.getBoolean(base.getResources().getString(R.string.UseLocalLocationKey), false);
		
			if (CheckboxPreference)
			{
				//// Working with Location that it set by the user	
				String CityFromSetting=prefs.getString(base.getResources().getString(R.string.LocationKey),"Jerusalem");
				// The city defaults to "Jerusalem" when the key is absent; only an explicitly
				// empty name falls back to the device location.
				if (!"".equals(CityFromSetting))
					SetLoacationByName(CityFromSetting);
				else
					SetLocationByCurrent();
			}
			else {
				//// Working with Current location
				SetLocationByCurrent();
			}
		}

		public IBinder onBind(Intent intent) {
			return null;
		}
	}

	private static void SetLoacationByName(String City)
	{
		LocationString=City;
		// Network geocoding and time zone lookups run here, off the service's thread.
		Thread workerThread = new Thread() {
			public void run() {
				try {					
				    String lat = "", lon = "";
				    double dlat = 0,dlon=0;
				    Boolean sucess=false;
					
					// Get the Location cordinate from City name
				    ret = new String[2];

				    // Offline, the lookup is skipped and the Jerusalem fallback below is used.
				    if (isOnline())
						haveCityFromName = Geocoder.GetCoordinate(LocationString,ret);
					else
						haveCityFromName=false;						

					if (haveCityFromName) {
						if (ret.length > 1) {
							lon = ret[0]; lat = ret[1];
							try { // Try to convert the value
								dlat = Double.parseDouble(lat);
								dlon = Double.parseDouble(lon);
								// This is reached only when both strings parse; a parse failure
								// leaves sucess false and leads to the Jerusalem fallback.
								sucess=true;
							}catch (Exception e){sucess=false;}
						}
					}
					if (sucess) {
						TimeZone customTime = null;
						/// Get TimeZon from location
						final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(base);
						// Defaults to true, so the time zone is looked up online unless the user
						// disables it.
						Boolean UseCustomTimeZone = prefs.getBoolean(base.getResources().getString(R.string.UseCustomTimeZoneKey), true);
						
						if (UseCustomTimeZone) {
							if (isOnline())
								customTime = Geocoder.reverseTimeZone(lat,lon);
							else
								customTime=null;
						}
						// The device zone is used when the lookup is disabled, offline, or
						// returned null.
						if (customTime==null)
							customTime=TimeZone.getDefault();
						
						
						// An existing list is reused, so only its coordinates, name and zone
						// change.
						if (tef == null)
							tef = new TefilaList(dlat,dlon,Calendar.getInstance(),customTime,hm,base,LocationString);
						else {
							tef.setLat(dlat);
							tef.setLon(dlon);
							tef.setLocationString(LocationString);
							tef.setTimeZon(customTime);	
						}								
					}
					else
					{
						// These coordinates are applied only to an existing list; a new one comes
						// from the two-argument constructor with just the name set.
						double jerusalemLat=31.783333; // Jerusalem lat
						double jerusalemLon=35.216667;  //Jerusalem Lng
						if (tef == null) {
							tef = new TefilaList(hm,base);					   
							tef.setLocationString("Jerusalem");
						}
						else {
							tef.setLon(jerusalemLon);
							tef.setLat(jerusalemLat);
							tef.setLocationString("Jerusalem");
							tef.setTimeZon(TimeZone.getDefault());
						}
						// Code 1 redraws now, and the finally block sends code 0 as well, so this
						// path redraws twice.
						messageHandler.sendMessage(Message.obtain(messageHandler, 1));								
					}
					
				} catch (Exception ex) {
					Log.d("ERROR", ex.toString());
				} finally {
					// Runs even after an exception, so the widget is redrawn with whatever tef
					// holds.
					messageHandler.sendMessage(Message.obtain(messageHandler, 0));
				}
			}
		};
		workerThread.start();
		// Draws at once with the previous tef, or shows the waiting text if none exists yet; the
		// worker's messages redraw later.
		updateDisplay();
	}
	
	private static Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 0 and 1 both redraw; code 2 renames the location to Jerusalem and needs tef to
			// be non-null; code 3 shows the waiting text.
			switch (msg.what) {
			case 0:
				updateDisplay();
				break;
			case 1:
				updateDisplay();
				break;
			case 2:			
				tef.setLocationString("Jerusalem");
				updateDisplay();				
				break;
			case 3:
				updateDisplayError();
				break;
 		   }
 		}
	};


	private static void updateDisplay() {

		if (tef != null) {
			List<String> timeList = tef.getShabbatView();
			// Fewer than four entries leave the widget unchanged.
			if (timeList.size() > 3) {
				// Now we have to set the Text.
				remoteViews.setTextViewText(R.id.widget_textview, timeList.get(0));
				remoteViews.setTextViewText(R.id.Candle, timeList.get(1));
				remoteViews.setTextViewText(R.id.endShabbat, timeList.get(2));
				remoteViews.setTextViewText(R.id.parashatShavoa, timeList.get(3));							
				appWidgetManager.updateAppWidget(thisWidget, remoteViews);
			}

		}
		else {
			// With no list yet, placeholders are shown instead of times.
			updateDisplayError();
		}

	}
	
	private static void updateDisplayError() {	
		
	    remoteViews.setTextViewText(R.id.widget_textview, "Please wait...");
	    remoteViews.setTextViewText(R.id.Candle, "Please wait...");
	    remoteViews.setTextViewText(R.id.endShabbat, "Please wait...");
	    remoteViews.setTextViewText(R.id.parashatShavoa,"Please wait...");
	    appWidgetManager.updateAppWidget(thisWidget, remoteViews);
	}

	private static boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) base.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when a network exists and is both available and connected.
		return (cm != null && cm.getActiveNetworkInfo() != null && (cm
				.getActiveNetworkInfo().isAvailable() && cm
				.getActiveNetworkInfo().isConnected()));
	}

	private static void SetLocationByCurrent() {
		Thread workerThread = new Thread() {
			public void run() {				
				try {
					TimeZone customTime;
					
					// On this path the time zone is always the device default.
					customTime=TimeZone.getDefault();
					if (tef == null) {
						if (hm==null)
							hm= new HashMap<String, Boolean>(); 
						tef = new TefilaList(hm,base);
					}	
					// At least set the TImeZone..
					tef.setTimeZon(customTime);
					
					
					locationManager = (LocationManager) base.getSystemService(Context.LOCATION_SERVICE);
					Criteria criteria = new Criteria();
					criteria.setAccuracy(Criteria.ACCURACY_FINE);
					criteria.setAltitudeRequired(false);
					criteria.setBearingRequired(false);
					criteria.setCostAllowed(true);
					criteria.setPowerRequirement(Criteria.POWER_LOW);
					// Only enabled providers are considered; any exception in this block lands in
					// the catch, which clears currentLocation.
					String provider = locationManager.getBestProvider(criteria,true);

					currentLocation = locationManager.getLastKnownLocation(provider);

				} catch (Exception ex) {
					ex.printStackTrace();
					ThereIsLocation = false;
					currentLocation = null;
				}
				try {
					
					// With no fix, the messages go out in the order 3, 2, 0: the waiting text,
					// then a redraw as Jerusalem, then a final redraw.
					if (currentLocation == null) {
						ThereIsLocation = false;
						messageHandler.sendMessage(Message.obtain(messageHandler, 3));
					}
					else
						ThereIsLocation = true;
						
					if (ThereIsLocation)
					{	
						// Stays empty when offline, so the widget then shows no city name.
						LocationString = "";
						/// If there is an internet connection we can find the exact name of the city
						/// If not display none...
						if (isOnline())
							LocationString = Geocoder.reverseGeocode(currentLocation);
	
						// tef can still be null here if the first try block threw before creating
						// it.
						if (tef == null)
							tef = new TefilaList(currentLocation.getLatitude(),currentLocation.getLongitude(), Calendar
									.getInstance(), TimeZone.getDefault(), hm,
									base,LocationString);					
						else {
							tef.setLat(currentLocation.getLatitude());
							tef.setLon(currentLocation.getLongitude());
							tef.setLocationString(LocationString);					
						}												
					}
					else if (!ThereIsLocation)
					{
						// Any earlier list is discarded for a new default one.
						tef = new TefilaList(hm,base);
						tef.setLocationString("Jerusalem");	
						messageHandler.sendMessage(Message.obtain(messageHandler, 2));
					}	
					messageHandler.sendMessage(Message.obtain(messageHandler, 0));	
	    
				} catch (Exception ex) {
					// On failure, code 2 redraws with the name set to Jerusalem.
					messageHandler.sendMessage(Message.obtain(messageHandler, 2));
					Log.d("ERROR", ex.toString());
				} 
			}
		};
		workerThread.start();
		
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	    final String action = intent.getAction();
	    // Deletion broadcasts are handled here by reading the widget id from the extras; an
	    // invalid id is ignored.
	    if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
	        final int appWidgetId = intent.getExtras().getInt(
	                AppWidgetManager.EXTRA_APPWIDGET_ID,
	                AppWidgetManager.INVALID_APPWIDGET_ID);
	        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
	            this.onDeleted(context, new int[] { appWidgetId });
	        }
	    } else {
	        // Every other action goes through the default dispatch, which reaches onUpdate for
	        // update broadcasts.
	        super.onReceive(context, intent);
	    }
	}
}
