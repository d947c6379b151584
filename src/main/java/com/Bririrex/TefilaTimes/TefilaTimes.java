/*
 * Drives the main screen of a prayer-times app. It fills a ListView from a TefilaList in one of
 * three modes (daily, Shabbat, holiday), chosen through IsShabatView and rebuilt by Update. It
 * reacts to row clicks, menu items, the Back key and a date picker. The location comes either from
 * a stored city name (SetLoacationByName) or from the device (SetLocationByCurrent); both run on a
 * worker thread that changes tef and then posts codes to messageHandler, which redraws on the UI
 * thread and dismisses the progress dialog. onResume starts one of these paths only when wasChange
 * is set. onPause copies the Shabbat view's first rows to the home-screen widget.
 */
package com.Bririrex.TefilaTimes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.airpush.android.Airpush;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * My Tefila Times application.
 * 
 */
public class TefilaTimes extends Activity {


	static final int DATE_DIALOG_ID = 0;
	/**
	 * Dialog id passed to showDialog when a date row is tapped; it is the id onCreateDialog turns
	 * into a date slider.
	 */
	static final int DEFAULTDATESELECTOR_ID = 1;

	/** flag for waiting on next preference Change */
	private boolean wasChange;
	/** used for getting preferences from settings */
	private HashMap<String, Boolean> hm;
	/** Location manager, used for getting users gps location */
	private LocationManager locationManager;
	/** Current user gps location */
	private Location currentLocation;
	/** Listener for GPS updates while waiting for a fix; removed when the activity is destroyed */
	private LocationListener mlocListener = new MyLocationListener();
	
	/** Local Location */
	private boolean haveCityFromName = true;
	
	/** Boolean for identifying if we have private location */
	private Boolean ThereIsLocation = false;
	
	/** Current Day of TefilaList */
	private Calendar date = Calendar.getInstance();
	/** days view */
	private TefilaList tef = null;
	/** Current date we show in list */
	private int mYear;
	/**
	 * Zero-based month, as Calendar.MONTH returns it, so March is stored as 2.
	 */
	private int mMonth;
	private int mDay;
	/** TimeList of times */
	private List<String> timeList;
	/** ListView for showing data from TimeList */
	private ListView lv1;
	/** String for coordinate */
	String[] ret;
	
	/** 0=Daily Times, 1=Shabbat Times, 2 = Holyday Times */  
	private int IsShabatView = 0;
	
	/** Dialog for show AutoUpdate */
	ProgressDialog dialog;
	/** City Name */
	String sCity = "";
	/**
	 * City or address text for the current location; both location paths set it, and the failure
	 * toast in messageHandler shows it.
	 */
	String LocationString;
	
	/** ME */
	Context me = this;
	
	/**
	 * Created in onCreate from the application context; the Back key uses it to show a full-screen
	 * ad.
	 */
	private Airpush airpush;


	/**
	 * Opens an analytics session each time the activity becomes visible; onStop closes it, so the
	 * two calls stay paired.
	 */
	@Override
	public void onStart() {
		super.onStart();
		
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Builds the screen and a first daily list from tef's default location; the real location
		// is applied later, when onResume sees wasChange.
		super.onCreate(savedInstanceState);
		
		// Uses the application context rather than the activity, so the ad object is not bound to
		// this activity's lifetime.
		airpush = new Airpush(getApplicationContext());
		setContentView(R.layout.main);

		
		// The ad view must exist in R.layout.main, so setContentView has to run before this
		// lookup.
		AdView adView = (AdView)this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
		
		// Set to true so that the first onResume loads the location from the preferences or the
		// device.
		wasChange = true;
		// get data for Customs
		hm = new HashMap<String, Boolean>();
		// hm must be filled before TefilaList is constructed, because the list builder receives
		// the map and reads which times to show from it.
		getHash();
		// Get instance of TefilaList with day in parm
		tef = new TefilaList(hm,this);
		// The current date is kept in mYear, mMonth and mDay until the date slider replaces it.
		mYear = date.get(Calendar.YEAR);
		mMonth = date.get(Calendar.MONTH);
		mDay = date.get(Calendar.DAY_OF_MONTH);

		// timeList is the same list the adapter shows, and the click handler indexes into it, so
		// every redraw must replace both together, as updateDisplay does.
		timeList = tef.getList();
		lv1 = (ListView) findViewById(R.id.ListView01);
		// Send Data to adapter and init ListView 
		lv1.setAdapter(new MyArrayAdapter(this, timeList));
		// A row is dispatched by its text, not its position: tab titles switch mode, date and
		// location rows open pickers, and any other row shows a description.
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
	    {
	        @Override
	        public void onItemClick(AdapterView parent, View v, int position, long id)
	        {
	        	// Guards against a click that arrives after timeList was replaced by a shorter
	        	// list, or while it is null.
	        	if ((timeList == null) || (position > timeList.size()-1) || (position < 0))
	        	{
	        		return;
	        	}
	        	
	        	String NameToch = timeList.get(position);
	        	// Each title is compared in both languages with equals, so only an exact row text
	        	// switches to the Shabbat view.
	        	if ((NameToch.equals(getString(R.string.ShabatTabTitle))) || (NameToch.equals(getString(R.string.ShabatTabTitleHebrew))))
	        	{
	        		IsShabatView = 1;
	        		updateDisplay(IsShabatView);
	        		return;
	        	}
	        	// The Back row returns to the daily view (mode 0) from either the Shabbat or the
	        	// holiday view.
	        	if ((NameToch.equals(getString(R.string.BackButton))) || (NameToch.equals(getString(R.string.BackButtonHebrew))))
	        	{
	        		IsShabatView = 0;
	        		updateDisplay(IsShabatView);
	        		return;
	        	}
	        	// If human clicked in date -> Show date selector
	        	if ((NameToch.contains(getString(R.string.DateTitleHebrew))) || NameToch.contains(getString(R.string.DateTitle)))
	        	{
	        		// The date is matched with contains, because the date row also carries the
	        		// date itself after its title.
	        		showDialog(DEFAULTDATESELECTOR_ID);
	        		return;
	        	}
	        	// If human what to change location
	        	if ((NameToch.contains("Location")) || (NameToch.contains("מיקום")))
	        	{
	        		// The location row text contains a fixed English or Hebrew word rather than a
	        		// string resource. This test runs after the date test, so a row matching both
	        		// opens the date picker.
	        		runChangeLocatin();
	        		return;
	        	}
	        	// The holiday view is mode 2. In that mode, taps on ordinary rows fall through
	        	// without any action, because of the test below.
	        	if ((NameToch.equals(getString(R.string.EventsTabTitle))) || (NameToch.equals(getString(R.string.EventsTabTitleHebrew))))
	        	{
	        		IsShabatView = 2;
	        		updateDisplay(IsShabatView);
	        		return;
	        	}
	        	if ((IsShabatView == 0) || (IsShabatView == 1))
	        	{
	        		// Only rows of the daily and Shabbat views have descriptions; RunDescription
	        		// strips the time and looks the title up.
	        		RunDescription(NameToch );
	        	}
	   
	        }});
		//Rate application
		AppRater.app_launched(this);
		PromptNoAds.app_launched(this);

	}

	/**
	 * Shows an alert whose title is the row's name and whose body is GetDescription's text for
	 * that name, inflated from R.layout.description.
	 */
	private void RunDescription(String NameToch ) {
		// The row text is cut at one character before its last '-', so a row like "Sunset - 19:02"
		// yields "Sunset"; a row with no '-' is kept whole.
		if (NameToch.lastIndexOf('-') > 0)
			NameToch = NameToch.substring(0, NameToch.lastIndexOf('-')-1);
		
		// builder.show() builds and shows its own dialog, so the dialog returned by create() below
		// is not the one displayed.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(NameToch );
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.description,
				null);

		TextView txtDescription = (TextView) layout
				.findViewById(R.id.txtDescription);
		txtDescription.setText(GetDescription(NameToch));
		builder.setView(layout);
		builder.create();
		builder.show();
		
        
	}

	/**
	 * Ends the analytics session that onStart opened.
	 */
	@Override
	public void onStop() {
		super.onStop();
        FlurryAgent.onEndSession(this);

	}

	/**
	 * When Back Button is clicked
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Keys other than Back return false without reaching the superclass, so they are reported
		// as not handled.
		boolean returnVal = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			
			// The ad is shown on every Back press, before deciding whether Back leaves the app or
			// only the current view.
			this.airpush.startSmartWallAd();

			// In the daily view, Back keeps its default behaviour, which finishes the activity; in
			// the Shabbat or holiday view it returns to the daily list and consumes the key.
			if (IsShabatView == 0)
			{
				returnVal =  super.onKeyDown(keyCode, event);	
			}
			
			else
			{
				IsShabatView = 0;
				updateDisplay(IsShabatView);
				returnVal = true;
			}
			
		}

		return returnVal;
	}// end onKeyDown

	/**
	 * The widget is refreshed each time the activity leaves the foreground, so it reflects the
	 * latest location and date.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		UpdateWidget();
	}

	/**
	 * Stops the GPS updates that messageHandler's code 3 requested, so the listener does not
	 * outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mlocListener);
	}
	
	/**
	 * Update Widget
	 */
	private void UpdateWidget()
	{
		// Builds the Shabbat list without touching the on-screen adapter (ForWidget is true),
		// copies its rows into the widget, then restores the saved mode and redraws it.
		int lastView = IsShabatView;
        IsShabatView = 1;
        updateDisplay(IsShabatView,true);
        
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		RemoteViews remoteViews;
		ComponentName thisWidget;

		// The widget layout is rebuilt from scratch each time; views that are not set here stay as
		// the layout defines them.
		remoteViews = new RemoteViews(getPackageName(), R.layout.widget);
		 thisWidget = new ComponentName(this, WidgetProvider.class);
		 // The Shabbat list is expected to start with four rows in widget order: heading, candle
		 // lighting, Shabbat end and weekly portion. A non-null list of three rows or fewer leaves
		 // the widget texts unset.
		 if (timeList != null)
		 {
			 if (timeList.size()>3)
			 {
				 remoteViews.setTextViewText(R.id.widget_textview, timeList.get(0));
				 remoteViews.setTextViewText(R.id.Candle, timeList.get(1));
				 remoteViews.setTextViewText(R.id.endShabbat, timeList.get(2));
				 remoteViews.setTextViewText(R.id.parashatShavoa, timeList.get(3));
			 }
		 }
		 else
		 {
			 // With no list yet, every widget field shows the wait message instead.
			 remoteViews.setTextViewText(R.id.widget_textview, getString(R.string.PleaseWait));
			 remoteViews.setTextViewText(R.id.Candle, getString(R.string.PleaseWait));
			 remoteViews.setTextViewText(R.id.endShabbat, getString(R.string.PleaseWait));
			 remoteViews.setTextViewText(R.id.parashatShavoa, getString(R.string.PleaseWait));
		 }
		 // Applied to every widget instance of WidgetProvider at once.
		 appWidgetManager.updateAppWidget(thisWidget, remoteViews);
		 // Restoring IsShabatView and redrawing puts back both timeList and the adapter for the
		 // view the user had open.
		 IsShabatView = lastView;
         updateDisplay(lastView);
	}
	
	/**
	 * Show a little message on screen
	 * 
	 * @param message
	 *            the text to show
	 */
	public void showToast(CharSequence message) 
	{

		// The application context is used, so a toast posted just before the activity closes can
		// still show.
		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(getApplicationContext(), message,
				duration);
		toast.show();
	}

	/**
	 * Update display when something was changed
	 * 
	 * @param IsShabbat
	 *            Current mode
	 */
	public void updateDisplay(int IsShabbat, boolean ForWidget)
	{

		// Update rebuilds timeList for the given mode and reloads hm first, so preference changes
		// take effect on each redraw.
		Update(IsShabbat);

		// The widget path skips the adapter so the screen does not flash the Shabbat list while
		// the widget is filled.
		if (!ForWidget)
		{
			lv1.setAdapter(new MyArrayAdapter(this,timeList));
		}
	}

	public void updateDisplay(int IsShabbat) {
		updateDisplay(IsShabbat,false);
	}

	/**
	 * Opens SetLocation with request code 0; its answer arrives in onActivityResult, which writes
	 * the preferences that onResume then applies.
	 */
	private void runChangeLocatin() {
		// Start Activity for change Location manually
		Intent setLocationActivity = new Intent(getBaseContext(),
				SetLocation.class);
		startActivityForResult(setLocationActivity, 0);

	}

	/**
	 * Set Location of TefilaDays by current user location
	 */
	private void SetLocationByCurrent() {

		// The dialog is stored in the field so that messageHandler's code 0 can dismiss it once
		// the worker has finished.
		dialog = ProgressDialog.show(TefilaTimes.this, "", getString(R.string.PleaseWait), true);
		// Runs on a worker thread because locating and reverse geocoding may block. It shares tef,
		// currentLocation, ThereIsLocation and LocationString with the UI thread, and reports back
		// only through messageHandler.
		Thread workerThread = new Thread() {
			@Override
			public void run() {
				try {
					// Use this code for getting current location MY_LOCATION
					try {
						// With the device's position, the device's time zone is used, not one
						// looked up for the place.
						TimeZone customTime = TimeZone.getDefault();
						tef.setTimeZon(customTime);
						locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

						Criteria criteria = new Criteria();
						criteria.setAccuracy(Criteria.ACCURACY_FINE);
						criteria.setAltitudeRequired(false);
						criteria.setBearingRequired(false);
						criteria.setCostAllowed(true);
						criteria.setPowerRequirement(Criteria.POWER_LOW);

						// The best enabled provider for fine accuracy at low power is chosen. If
						// none is enabled, the log call or getLastKnownLocation throws, and the
						// catch treats it as having no location.
						String provider = locationManager.getBestProvider(
								criteria, true);
						Log.d("provider", provider);
						currentLocation = locationManager.getLastKnownLocation(provider);
						
					} catch (Exception e) {
						e.printStackTrace();
						ThereIsLocation = false;
						currentLocation = null;
					}
					
					// Without a cached fix, code 3 asks for live GPS updates; the worker still
					// goes on to load the fallback location below, so the screen is not left empty
					// while waiting.
					if (currentLocation == null) {
						ThereIsLocation =false;
						messageHandler.sendMessage(Message.obtain(messageHandler, 3));
					}
					else
					{
						ThereIsLocation = true;
					}
					// Current location or default Location
					if (ThereIsLocation) {


						LocationString = "";
						// The address text is looked up only when a network is connected; offline,
						// the location is shown with an empty name.
						if (isOnline())
						{
							LocationString = Geocoder
									.reverseGeocode(currentLocation);
						}
						
						// tef is normally created in onCreate, so this branch usually only moves
						// the existing list to the new coordinates, keeping its date and time
						// zone.
						if (tef == null)
						{
							tef = new TefilaList(currentLocation.getLatitude(), 
												currentLocation.getLongitude(), 
												Calendar.getInstance(),TimeZone.getDefault(),hm,me, LocationString);
						}
						else
						{
							tef.setLat(currentLocation.getLatitude());
							tef.setLon(currentLocation.getLongitude());
							tef.setLocationString(LocationString);
						}
					}
					else if (!ThereIsLocation) {
						// Fallback: a fresh default TefilaList named Jerusalem. Code 2 then shows
						// a "cannot get current location" toast.
						tef = new TefilaList(hm,me);
						tef.setLocationString("Jerusalem");
						messageHandler.sendMessage(Message.obtain(messageHandler, 2));
					}

					// Code 0 redraws the list and dismisses the progress dialog; it is posted
					// last, so it runs after any code 3 or 2 above, in posting order.
					messageHandler.sendMessage(Message.obtain(messageHandler,
							0));

				} catch (Exception e) {
					// Any other failure dismisses the dialog directly and falls back to the
					// failure toast.
					dialog.dismiss();
					messageHandler.sendMessage(Message.obtain(messageHandler, 2));
					Log.d("ERROR", e.toString());
				}

			}
		};
		workerThread.start();
	}

	
	/**
	 * True only when a network is active, available and connected; the && chain stops at the first
	 * null, so no step is called on a missing object.
	 */
	private boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    return (cm != null) && 
	    		(cm.getActiveNetworkInfo() != null) &&
	    	 	(cm.getActiveNetworkInfo().isAvailable()) && 
	         (cm.getActiveNetworkInfo().isConnected());
	}
	
	
	/**
	 * Set city Location by name
	 * 
	 * @param City
	 *            City name
	 */
	private void SetLoacationByName(String City) {
		// Resolves the city name to coordinates and a time zone on a worker thread. On failure it
		// falls back to Jerusalem, then posts the redraw code.
		dialog = ProgressDialog.show(TefilaTimes.this, "",getString(R.string.PleaseWait), true);
		// Set on the UI thread before the worker starts, so the failure toast (code 1) can name
		// the city the user entered.
		LocationString = City;
		Thread workerThread = new Thread() {
			@Override
			public void run() {
				try {
					// Coordinates stay as strings until parsed, because the time-zone lookup below
					// takes the string form.
					String lon = "";
					String lat = "";
					boolean sucess = false;
					double dlat = 0;
					double dlon = 0;
					Boolean UseCustomTimeZone = false; 

					
					// Get City and Country by city name
					ret = new String[2];
					
					if (isOnline())
					{
						haveCityFromName = Geocoder.GetCoordinate(LocationString, ret);
					}
					else
					{
						haveCityFromName = false;
					}
	        		
					
					if (haveCityFromName == true) {
						// Both slots must be present and parse as doubles. A text that fails to
						// parse clears sucess and sends the city to the Jerusalem fallback.
						if (ret.length > 1) {
							lon = ret[0];
							lat = ret[1];
							sucess = true;
							try
							{
								dlat = Double.parseDouble(lat);
								dlon= Double.parseDouble(lon);
								sucess = true;
							}
							catch (Exception ex)
							{
								sucess = false;
							}
						}

					} else {
						sucess = false;
					}
					
					if (sucess) {
						TimeZone customTime =null;
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(me);
						// The custom time zone setting defaults to true; onActivityResult writes
						// it from SetLocation's answer.
						UseCustomTimeZone = prefs.getBoolean(getResources().getString(
			    				R.string.UseCustomTimeZoneKey), 
			    				true);
			    		 
						if (UseCustomTimeZone)
						{
							if (isOnline())
							{
								// Looks up the city's own time zone from latitude and longitude,
								// so times are shown in local time at that place.
								customTime = Geocoder.reverseTimeZone(lat, lon);
							}
							else
							{
								customTime =null;
								
								// The worker may not touch views, so the offline toast is posted
								// to the UI thread.
								runOnUiThread(new Runnable() {
									public void run() { showToast(getString(R.string.connectToInternet)); }
								});
							}
						}
						
						// Covers the offline case, a failed lookup and the setting being off: all
						// of them use the device's time zone.
						if (customTime ==null)
						{
							customTime = TimeZone.getDefault();
						}
						// Create TefilaList by location
						if (tef == null)
						{
							tef = new TefilaList(dlat, 
												 dlon, 
												 Calendar.getInstance(),
												 customTime,hm,me,LocationString);
						}
						else
						{
							tef.setLat(dlat);
							tef.setLon(dlon);
							tef.setLocationString(LocationString);
							tef.setTimeZon(customTime);
						}
					}
					// If City name is not good or we have no net connection
					// Set city to Jerusalem
					else {
						// Fallback coordinates for Jerusalem: latitude 31.783333 north, longitude
						// 35.216667 east.
						double dlon2 = 35.216667;
						double dlat2 = 31.783333;

						// A new default list is given only the name; an existing list is moved to
						// these coordinates and reset to the device's time zone.
						if (tef == null)
						{
							tef = new TefilaList(hm,me);
							tef.setLocationString("Jerusalem");
						}
						else
						{
	
							tef.setLon(dlon2);
							tef.setLat(dlat2);
							tef.setLocationString("Jerusalem");
							tef.setTimeZon(TimeZone.getDefault());
						}
						// Code 1 shows the "cannot find" toast with the city name and a hint to
						// connect to the internet.
						messageHandler.sendMessage(Message
								.obtain(messageHandler, 1));

					}
				} catch (Exception e) {
					// On an unexpected error the dialog is closed here; the finally block still
					// posts the redraw.
					dialog.dismiss();
					Log.d("ERROR", e.toString());
				} finally {
					// The finally block posts code 0 on every path, and the line after it posts
					// code 0 a second time, so the list is redrawn twice after a lookup.
					messageHandler.sendMessage(Message.obtain(messageHandler, 0));
				}

				messageHandler.sendMessage(Message.obtain(messageHandler, 0));
			}
		};
		workerThread.start();
		
		// This runs on the UI thread right after the worker starts, so it redraws with whatever
		// tef holds before the lookup ends; the worker's code 0 redraws again later.
		updateDisplay(IsShabatView);

	}

	
	/**
	 * Handle message (Drawing etc) 0= Redraw list 1 = Change location has
	 * failed 2 = Get current location has failed 3=Wait for user location
	 */
	private Handler messageHandler = new Handler() {
		// The Handler is created while the activity is constructed on the main thread, so every
		// code runs on the UI thread and may change views.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Redraw list
			case 0:
				// Code 0 expects dialog to be set. Both location methods show the dialog before
				// starting their worker, so it is never null when this code arrives.
				updateDisplay(IsShabatView);
				dialog.dismiss();
				break;
			// Change location has failed
			case 1:
				showToast(getString(R.string.cannotfind) + LocationString + "\n" + 
						getString(R.string.connectToInternet));
				updateDisplay(IsShabatView);
				break;
			// Get current location has failed
			case 2:
				showToast(getString(R.string.Cannotgetcurrent));
				// Code 2 renames the location on the list currently in tef; the coordinates are
				// left as the worker set them.
				tef.setLocationString("Jerusalem");
				updateDisplay(IsShabatView);
				break;
			// Wait for user location
			case 3:

				// Define a listener that responds to location updates
				LocationManager mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				// A minimum time and distance of 0 asks for every GPS update; asking again with the
				// same listener replaces the earlier request, and onDestroy removes it.
				mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
						0, 0, mlocListener);
				// Code 3 redraws with the current list while GPS works; MyLocationListener runs
				// SetLocationByCurrent again when a fix arrives.
				updateDisplay(IsShabatView);
				break;

			default:
				break;
			}
		}
	};
	
	
	/**
	 * Get Geo location by GPS
	 * 
	 * Class for handling Gps updates
	 */
	private class MyLocationListener implements LocationListener {

		/**
		 * A fix restarts SetLocationByCurrent only while no location has been found, so later GPS
		 * updates do not reload the list again and again.
		 */
		@Override
		public void onLocationChanged(Location loc) {

			// Initialize the location fields
			if (loc != null) {
				currentLocation = loc;
				if (!ThereIsLocation) {
					SetLocationByCurrent();
				}
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status,
				Bundle extras) {
		}
	}
	
	
	
	
	/**
	 * 
	 * Show dialiog box
	 * 
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		// Only the date-slider id yields a dialog; any other id returns null.
		Dialog dialog = null;
		Calendar c;
		switch (id) {

		case DEFAULTDATESELECTOR_ID:
			// The slider starts at today's date, not at the date shown in the list. Android keeps
			// a dialog made by onCreateDialog and reuses it, so this starting date is read only
			// the first time.
			c = Calendar.getInstance();
			dialog = new DefaultDateSlider(this, mDateSetListener, c);

			break;
		}
		return dialog;
	}

	/**
	 * Menu creation
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu items are handled in onOptionsItemSelected.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mainmenu, menu);
		return true;

	}

	/**
	 * When another view was closed, we take results and Update location or
	 * whatever caused result
	 */
	@Override
	protected void onResume() {
		// Location work is done only after a change is flagged, so returning from another screen
		// without changes does not reload.
		super.onResume();

		// if preferences were changed get again settings
		if (wasChange) {

			// Cleared first, so the location methods below do not start again on the next resume
			// unless something sets the flag once more.
			wasChange = false;

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			// When the "use local location" setting is off, which is the default, the device's
			// position is used.
			Boolean CheckboxPreference = prefs.getBoolean(getResources()
					.getString(R.string.UseLocalLocationKey), false);

			if (CheckboxPreference) {
				// in case we have a city in other Activity then use it, if not
				// use Current -> but if we have no Current, Use Jerusalem
				String CityFromSetting = prefs.getString(getResources()
						.getString(R.string.LocationKey), "Jerusalem");

				// The stored city defaults to Jerusalem when no city was ever saved. An empty
				// stored name only redraws, keeping the current location.
				if (!"".equals(CityFromSetting)) {
					SetLoacationByName(CityFromSetting);

				} else {
					updateDisplay(IsShabatView);
				}

			} else {
				SetLocationByCurrent();

			}
		}
	}

	/**
	 * Rebuild List of time
	 */
	private void Update(int IsShabatView) {
		// get data for Customs
		getHash();
		// tef gets the refreshed map, so the builders below apply the current display settings.
		tef.hm = hm;
		
		// The mode comes from the parameter, which hides the field of the same name; unknown
		// values show the daily list.
		switch (IsShabatView)
		{
			case 0:
				timeList = tef.getList();
				break;

			case 1:
				timeList = tef.getShabbatView();
				break;
			
			case 2:
				timeList = tef.getHolidayView();
				break;
			default:
			{
				timeList = tef.getList();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Returns true only for the four handled items; other items return false without calling
		// the superclass.
		boolean in = false;

		switch (item.getItemId()) {

		// if Settings item was selected
		case R.id.Settings:

			Intent settingsActivity = new Intent(getBaseContext(),
					SettingsForShabat.class);
			startActivity(settingsActivity);
			// Set when the settings screen opens, so that onResume, on return, reloads the
			// location with whatever was changed.
			wasChange = true;

			in = true;
			break;

		// if about item was selected
		case R.id.About:
		
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(R.string.TextViewAcknowledgementTitle);
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(LAYOUT_INFLATER_SERVICE);

			View layout = inflater.inflate(R.layout.acknowlegements,
					null);

			WebView WebViewAcknowledgement = (WebView) layout
					.findViewById(R.id.WebViewAcknowledgement);

			
			// Loads the about page from the app's assets folder into the dialog's WebView.
			WebViewAcknowledgement.loadUrl("file:///android_asset/About.html");
			
			builder.setView(layout);
			builder.create();
			builder.show();
			
			in = true;
			break;

			
		// if location item was selected
		case R.id.SetLocation:

			runChangeLocatin();
			in = true;
			break;
			
	
		case R.id.Share:
			
			StartShare();
			in = true;
			break;

		}
		return in;
	}

	/**
	 * Sends a plain-text share of the app name and its store page through the system chooser, so
	 * the user picks the target app.
	 */
	protected void StartShare() {
		

		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND); 
		sendIntent.setType("text/plain");
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://market.android.com/details?id=com.Bririrex.TefilaTimes");
		 // Always use string resources for UI text. 
		String title = getResources().getString(R.string.ShareString); 
		// Create intent to show chooser 
		Intent chooser = Intent.createChooser(sendIntent, title); 
		
		startActivity(chooser); 
		
	}

	/**
	 * When listener from SetLocation Activity was clicked
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Reads SetLocation's answer into the preferences; the onResume that follows applies them,
		// because wasChange is set on every path.
		try {
			// A missing extra counts as "use current location". A null data, as from a cancelled
			// screen, throws here; the catch logs it, and wasChange is still set below.
			if (data.getBooleanExtra("UseCurrenLocation", true)) 
			{
	    		 
				  SharedPreferences settings = 
						  PreferenceManager.getDefaultSharedPreferences(this);
				  SharedPreferences.Editor editor = settings.edit();
				  // Turning off the local-location setting makes onResume call
				  // SetLocationByCurrent.
				  editor.putBoolean(getResources().getString(R.string.UseLocalLocationKey), 
						  		false);

				  editor.commit();
				  wasChange = true;
				  return;
			} 

			sCity = "";
			// A missing CityName extra gives null, and toString then throws; the catch skips the
			// preference write.
			sCity = data.getCharSequenceExtra("CityName").toString();

			// if we have good data, put it to memory
			if (!"".equals(sCity)) {

				// The time zone flag defaults to true and is stored with the city, and
				// SetLoacationByName reads it back.
				Boolean UseCustomTimeZone = data.getBooleanExtra("UseCustomTimeZone", true); 
				
				  SharedPreferences settings = 
						  PreferenceManager.getDefaultSharedPreferences(this);
				  SharedPreferences.Editor editor = settings.edit();
				  editor.putString(getResources().getString(R.string.LocationKey), 
						  			sCity);
				  
				  // The city and both flags are written in one commit, so onResume never sees the
				  // city without the local-location flag.
				  editor.putBoolean(getResources().getString(R.string.UseLocalLocationKey), 
							true);
				  
				  editor.putBoolean(getResources().getString(R.string.UseCustomTimeZoneKey), 
						  	UseCustomTimeZone);
				  
				  editor.commit();
			}

			
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also set when an exception was caught, so onResume runs even after a failed result.
		wasChange = true;
	}

	/**
	 * This method get all data for settings
	 */
	private void getHash() {
		// Copies each display setting into hm under its preference key, defaulting to shown
		// (true). It rewrites the same keys on every call, so hm is updated in place, and tef,
		// which holds this same map, sees the new values.
		try {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			boolean CheckboxPreference = prefs.getBoolean(getResources()
					.getString(R.string.AlotHashaharKey), 
					true);
			hm.put(getResources().getString(R.string.AlotHashaharKey),
					CheckboxPreference);
			CheckboxPreference = prefs.getBoolean(getResources().getString(
					R.string.HourSettingKey), 
					true);
			hm.put(getResources().getString(R.string.HourSettingKey),
					CheckboxPreference);
			CheckboxPreference = prefs.getBoolean(getResources().getString(
					R.string.DateSettingKey), 
					true);
			hm.put(getResources().getString(R.string.DateSettingKey),
					CheckboxPreference);
			CheckboxPreference = prefs.getBoolean(getResources().getString(
					R.string.TallitKey), 
					true);
			hm.put(getResources().getString(R.string.TallitKey),
					CheckboxPreference);
			
			
			
			CheckboxPreference = prefs.getBoolean(getResources().getString(
					R.string.DateHebrewKey), 
					true);
			hm.put(getResources().getString(R.string.DateHebrewKey),
					CheckboxPreference);
			CheckboxPreference = prefs.getBoolean(getResources().getString(
					R.string.NetzHachamahKey), 
					true);			hm.put(getResources().getString(R.string.NetzHachamahKey),
					CheckboxPreference);
			CheckboxPreference = prefs.getBoolean(getResources().getString(
					R.string.LatestShemaKey), 
					true);
			hm.put(getResources().getString(R.string.LatestShemaKey),
					CheckboxPreference);
			CheckboxPreference = prefs.getBoolean(getResources().getString(
					R.string.SofZmanTefilaKey), 
					true);
			hm.put(getResources().getString(R.string.SofZmanTefilaKey),
					CheckboxPreference);
			CheckboxPreference = prefs.getBoolean(getResources().getString(
					R.string.ChatzotKey), 
					true);
			hm.put(getResources().getString(R.string.ChatzotKey),
					CheckboxPreference);
			CheckboxPreference = prefs.getBoolean(getResources().getString(
					R.string.MinchahGedolahKey), 
					true);
			hm.put(getResources().getString(R.string.MinchahGedolahKey),
					CheckboxPreference);
			CheckboxPreference = prefs.getBoolean(getResources().getString(
					R.string.MinchahKetanahKey), 
					true);
			hm.put(getResources().getString(R.string.MinchahKetanahKey),
					CheckboxPreference);
			CheckboxPreference = prefs.getBoolean(getResources().getString(
					R.string.PlagHaminchahKey), 
					true);
			hm.put(getResources().getString(R.string.PlagHaminchahKey),
					CheckboxPreference);
			CheckboxPreference = prefs.getBoolean(getResources().getString(
					R.string.ShkiahKey), 
					true);
			hm.put(getResources().getString(R.string.ShkiahKey),
					CheckboxPreference);
			CheckboxPreference = prefs.getBoolean(getResources().getString(
					R.string.TzeitHakochovimKey), 
					true);
			hm.put(getResources().getString(R.string.TzeitHakochovimKey),
					CheckboxPreference);
		}

		catch (Exception ex) {
			// A failure stops the copying part-way; keys read before the failure keep their new
			// values, and the rest keep their old ones.
			ex.printStackTrace();
		}
	}

	/**
	 * Show Date selector
	 */
	private DateSlider.OnDateSetListener mDateSetListener = new DateSlider.OnDateSetListener() {

		@Override
		public void onDateSet(DateSlider view, Calendar selectedDate) {

			// The picked date replaces the stored one; the time of day and the zone in
			// selectedDate are not used.
			mYear = selectedDate.get(Calendar.YEAR);
			mMonth = selectedDate.get(Calendar.MONTH);
			mDay = selectedDate.get(Calendar.DAY_OF_MONTH);

			// Arguments go in day, month, year order, with a zero-based month, so picking the 5th
			// of March passes 5, 2 and the year.
			tef.setDate(mDay, mMonth, mYear);
			// Redraws the mode already shown, so a date change keeps the Shabbat or holiday view
			// open.
			updateDisplay(IsShabatView);
		}
	};

	
	/**
	 * Returns a string description according to the certain string title that
	 * was sent
	 * 
	 * @param Name
	 *            The title of the zman
	 * @return A description of the zman
	 */
	public String GetDescription(String Name) {
		// The four arrays are parallel: the name at index i in either language matches the
		// description at the same index in the same language.
		String[] EnglishNames = {
			"Alot Hashachar (dawn)", "Earliest Tallit and Tefillin",
			"Netz Hachamah (sunrise)","Latest Shema", "Sof Zman Tefila",
			 "Chatzot (midday)", "Minchah Gedolah", "Minchah Ketanah",
			"Plag Haminchah", "Shkiah (sunset)", "Tzeit Hakochovim",
			"Candle Light", "Shabbat End" };

			String[] HebrewNames = { "עלות השחר",
					"תחילת זמן טלית ותפילין",
					"הנץ החמה", "סוף זמן קריאת שמע", "סוף זמן תפילה",
					"חצות היום", "מנחה גדולה", "מנחה קטנה", "פלג המנחה",
					"שקיעה", "צאת הכוכבים", "הדלקת נרות", "יציאת שבת" };

			String[] EnglishDescription = {
					"Dawn. Fasts begin at this time. According to Torah law, dawn marks the beginning of the day, and all mitzvot associated with daytime hours -- such as hearing the shofar, taking the Four Species, the recitation of the Shema, or hearing the Megillah -- can now be done. For various reasons, however, the Sages, instituted that the observance of many of these mitzvot should be delayed until Netz Hachamah, or the moment when one can recognize a familiar acquaintance. According to the Magen Avraham, the calculation of shaot zmaniot begins now.",

					"The halachic description of this time is when one can recognize a familiar acquaintance from a distance of approximately six feet. As this is a subjective experience, the time given is approximated to an 11 degree depression of the sun. This is also the earliest time one can say the Morning Shema.",

					"Sunrise. The calculation of shaot zmaniot begins now according to many opinions. Those who wish to pray vatikin, start the recitation of the amidah at this time.",
					"Three shaot zmaniot into the day. Latest time of the day to fulfill the biblical requirement to recite the Morning Shema. B'dieved (if one missed this time), one should still recite Shema with its blessings until chatzot.",
					"Four shaot zmaniot into the day, ideally the latest time for shacharit, the morning prayer. However, if this time was missed, shacharit may be recited until chatzot.",
					"Midday; the halfway point between sunrise and sunset. Half-day fasts end at this time.",
					"Half a shaah zmanit after chatzot. This is the earliest time one may recite minchah, the afternoon prayer.",
					"Nine and a half shaot zmaniot hours after sunrise. According to certain halachic authorities, it is preferable to wait until this time before praying minchah.",
					"One and a quarter shaot zmaniyot before sunset. According to Rabbi Judah this is when halachic nighttime begins. Therefore, if one chooses to follow his opinion, one recites minchah before plag haminchah and then maariv (the evening prayer) may be recited anytime after the Plag. This is also the earliest one may bring in the Shabbat on Friday afternoon.",
					"Sunset. The latest time for minchah, the afternoon prayer, and all mitzvot associated with daytime hours. B'dieved (if one missed this time) one may still recite minchah, and do all daytime mitzvot until Tzeit Hakochavim."
							+ "The Jewish 24 hour day begins at nightfall. However, the technical definition of nightfall is unclear. It can be as early as Shkiah, or as late as Tzeit Hakochavim. Therefore, the time following shkiah and before tzeit hakochavim is called bein hashmashot. Many laws relate to this period and it can be categorized as either the previous or the next day.",
					"The time when three stars are visible in the sky and nightfall is complete. Earliest time for maariv (evening service) according to Rabbi Judah's rabbinic counterparts. Earliest time for reciting the evening Shema and Counting the Omer. A woman who has completed her cycle of seven pure days goes to the mikvah after this time.",
					"The accepted custom is to light Shabbat and Yom Tov candles 18 minutes before shkiah (sunset). Some communities have adopted earlier times as their unique custom for candle lighting time.",
					"Shabbat and festivals end, and weekday work may resume, at this time. A stricter calculation of Tzeit Hakochavim is used. Known as the appearance of three small stars, it coincides with the sun’s descent to 8.5 degrees below the horizon. This stringency also ensures that we do not accidentally violate the sanctity of the day, and that we fulfill the obligation to add time from weekday onto the Shabbat or holiday." };

			String[] HebrewDescription = {
					"\u05d0\u05d5\u05e8 \u05e8\u05d0\u05e9\u05d5\u05df, \u05e0\u05e7\u05e8\u05d0 \u05d2\u05dd \u05e2\u05de\u05d5\u05d3 \u05d4\u05e9\u05d7\u05e8, \u05ea\u05e2\u05e0\u05d9\u05d5\u05ea \u05de\u05ea\u05d7\u05d9\u05dc\u05d5\u05ea \u05d1\u05e9\u05e2\u05d4 \u05d6\u05d5. \u05de\u05d3\u05d9\u05df \u05ea\u05d5\u05e8\u05d4, \u05e2\u05dc\u05d5\u05ea \u05d4\u05e9\u05d7\u05e8 \u05de\u05e6\u05d9\u05d9\u05e0\u05ea \u05d0\u05ea \u05ea\u05d7\u05d9\u05dc\u05ea\u05d5 \u05e9\u05dc \u05d4\u05d9\u05d5\u05dd, \u05d5\u05d0\u05ea \u05db\u05dc \u05d4\u05de\u05e6\u05d5\u05d5\u05ea \u05d4\u05e7\u05e9\u05d5\u05e8\u05d5\u05ea \u05dc\u05e9\u05e2\u05d5\u05ea \u05d4\u05d9\u05d5\u05dd - \u05db\u05d2\u05d5\u05df \u05e9\u05de\u05d9\u05e2\u05ea \u05e9\u05d5\u05e4\u05e8, \u05e0\u05d8\u05d9\u05dc\u05ea \u05d0\u05e8\u05d1\u05e2\u05ea \u05d4\u05de\u05d9\u05e0\u05d9\u05dd, \u05d0\u05de\u05d9\u05e8\u05ea \u05e7\u05e8\u05d9\u05d0\u05ea \u05e9\u05de\u05e2, \u05d0\u05d5 \u05dc\u05e9\u05de\u05d5\u05e2 \u05d0\u05ea \u05d4\u05de\u05d2\u05d9\u05dc\u05d4 - \u05de\u05d6\u05de\u05df \u05d6\u05d4 \u05e0\u05d9\u05ea\u05df \u05dc\u05e2\u05e9\u05d5\u05ea\u05dd. \u05dc\u05e2\u05d5\u05de\u05ea \u05d6\u05d0\u05ea \u05de\u05e1\u05d9\u05d1\u05d5\u05ea \u05e9\u05d5\u05e0\u05d5\u05ea, \u05d7\u05d6\u05dc \u05d4\u05e0\u05d4\u05d9\u05d2\u05d5 \u05db\u05d9 \u05e7\u05d9\u05d5\u05dd \u05e8\u05d5\u05d1 \u05de\u05e6\u05d5\u05d5\u05ea \u05d0\u05dc\u05d4 \u05e6\u05e8\u05d9\u05da \u05dc\u05d4\u05ea\u05e2\u05db\u05d1 \u05e2\u05d3 \u05e0\u05e5 \u05d4\u05d7\u05de\u05d4, \u05d0\u05d5 \u05d1\u05e8\u05d2\u05e2 \u05e9\u05d1\u05d5 \u05d0\u05e4\u05e9\u05e8 \u05dc\u05d4\u05db\u05d9\u05e8 \u05de\u05db\u05e8 \u05de\u05d5\u05db\u05e8, \u05d1\u05e8\u05dd \u05de\u05d9 \u05e9\u05e7\u05d9\u05d9\u05dd \u05de\u05e6\u05d5\u05d5\u05ea \u05d4\u05d9\u05d5\u05dd \u05de\u05e2\u05dc\u05d5\u05ea \u05d4\u05e9\u05d7\u05e8 \u05d9\u05e6\u05d0 \u05d7\u05d5\u05d1\u05ea\u05d5, \u05dc\u05d3\u05e2\u05ea \u05d4\u05de\u05d2\u05df \u05d0\u05d1\u05e8\u05d4\u05dd, \u05d4\u05d7\u05d9\u05e9\u05d5\u05d1 \u05e9\u05dc \u05e9\u05e2\u05d5\u05ea \u05d6\u05de\u05e0\u05d9\u05d5\u05ea \u05de\u05ea\u05d7\u05d9\u05dc \u05de\u05e9\u05e2\u05d4 \u05d6\u05d5 \u05e2\u05d3 \u05dc\u05e9\u05e7\u05d9\u05e2\u05d4. \u05dc\u05e4\u05d9 \u05d3\u05e2\u05ea \u05db\u05de\u05d4 \u05d7\u05db\u05de\u05d9\u05dd, \u05d9\u05e9 \u05dc\u05d4\u05e7\u05d3\u05d9\u05dd \u05d6\u05de\u05df \u05d6\u05d4 \u05d1-18 \u05d3\u05e7\u05d5\u05ea..",
					"\u05d4\u05ea\u05d9\u05d0\u05d5\u05e8 \u05d4\u05d4\u05dc\u05db\u05ea\u05d9 \u05e9\u05dc \u05d6\u05de\u05df \u05d6\u05d4 , \u05db\u05d0\u05e9\u05e8 \u05d0\u05d7\u05d3 \u05d9\u05db\u05d5\u05dc \u05dc\u05d6\u05d4\u05d5\u05ea \u05de\u05db\u05e8 \u05de\u05d5\u05db\u05e8 \u05de\u05de\u05e8\u05d7\u05e7 \u05e9\u05dc \u05db\u05e9\u05e0\u05d9 \u05de\u05d8\u05e8. \u05d6\u05de\u05df \u05d6\u05d4 \u05d4\u05de\u05db\u05d5\u05e0\u05d4: \u05de\u05e9\u05d9\u05db\u05d9\u05e8, \u05de\u05e7\u05d5\u05e8\u05d1 \u05dc\u05d6\u05de\u05df \u05e9\u05d1\u05d5 \u05d4\u05e9\u05de\u05e9 \u05e0\u05de\u05e6\u05d0\u05ea 11 \u05de\u05e2\u05dc\u05d5\u05ea \u05de\u05ea\u05d7\u05ea \u05dc\u05d0\u05d5\u05e4\u05e7 . \u05d6\u05d4\u05d5 \u05d2\u05dd \u05d4\u05d6\u05de\u05df \u05d4\u05de\u05d5\u05e7\u05d3\u05dd \u05e0\u05d9\u05ea\u05df \u05dc\u05d5\u05de\u05e8 \u05e7\u05e8\u05d9\u05d0\u05ea \u05e9\u05de\u05e2 \u05d1\u05d5\u05e7\u05e8.",
					"\u05d6\u05e8\u05d9\u05d7\u05d4. \u05d7\u05d9\u05e9\u05d5\u05d1 \u05e9\u05e2\u05d5\u05ea \u05d6\u05de\u05e0\u05d9\u05d5\u05ea \u05de\u05ea\u05d7\u05d9\u05dc \u05e2\u05db\u05e9\u05d9\u05d5 \u05e2\u05dc \u05e4\u05d9 \u05d3\u05e2\u05ea \u05e8\u05d1\u05d9\u05dd, \u05de\u05d9 \u05e9\u05e8\u05d5\u05e6\u05d4 \u05dc\u05d4\u05ea\u05e4\u05dc\u05dc \u05d5\u05ea\u05d9\u05e7\u05d9\u05df, \u05de\u05ea\u05d7\u05d9\u05dc \u05d0\u05de\u05d9\u05e8\u05ea \u05ea\u05e4\u05d9\u05dc\u05ea \u05e9\u05de\u05d5\u05e0\u05d4 \u05e2\u05e9\u05e8\u05d4 \u05d1\u05e9\u05e2\u05d4 \u05d6\u05d5.",
					"\u05e1\u05d5\u05e3 \u05d4\u05e9\u05e2\u05d4 \u05d4\u05d6\u05de\u05e0\u05d9\u05ea \u05d4\u05e9\u05dc\u05d9\u05e9\u05d9\u05ea \u05de\u05ea\u05d7\u05d9\u05dc\u05ea \u05d4\u05d9\u05d5\u05dd, \u05d9\u05e9 \u05dc\u05e7\u05e8\u05d5\u05d0 \u05e9\u05de\u05e2 \u05e2\u05d3 \u05dc\u05e9\u05e2\u05d4 \u05d6\u05d5 \u05db\u05d3\u05d9 \u05dc\u05e7\u05d9\u05d9\u05dd \u05de\u05e6\u05d5\u05d5\u05ea \u05d4\u05ea\u05d5\u05e8\u05d4 \u05dc\u05e7\u05e8\u05d5\u05d0 \u05d0\u05ea \u05e9\u05de\u05e2 \u05d1\u05d1\u05d5\u05e7\u05e8. \u05d1\u05d3\u05d9\u05e2\u05d1\u05d3, \u05d0\u05dd \u05dc\u05d0 \u05d0\u05de\u05e8 \u05e2\u05d3 \u05dc\u05e9\u05e2\u05d4 \u05d6\u05d5 \u05e7\u05e8\u05d9\u05d0\u05ea \u05e9\u05de\u05e2, \u05d9\u05db\u05d5\u05dc \u05dc\u05d0\u05d5\u05de\u05e8\u05d4 \u05db\u05dc \u05d4\u05d9\u05d5\u05dd.",
					"\u05d0\u05e8\u05d1\u05e2 \u05e9\u05e2\u05d5\u05ea \u05d6\u05de\u05e0\u05d9\u05d5\u05ea \u05dc\u05ea\u05d5\u05da \u05d4\u05d9\u05d5\u05dd, \u05dc\u05e4\u05d9 \u05ea\u05e7\u05e0\u05ea \u05d7\u05d6\"\u05dc, \u05d9\u05e9 \u05dc\u05d4\u05ea\u05e4\u05dc\u05dc \u05ea\u05e4\u05d9\u05dc\u05ea \u05e9\u05d7\u05e8\u05d9\u05ea \u05dc\u05d0 \u05d9\u05d0\u05d5\u05d7\u05e8 \u05de\u05e9\u05e2\u05d4 \u05d6\u05d5, \u05d1\u05d3\u05d9\u05e2\u05d1\u05d3, \u05d0\u05dd \u05dc\u05d0 \u05d4\u05ea\u05e4\u05dc\u05dc \u05d9\u05db\u05d5\u05dc \u05dc\u05d4\u05ea\u05e4\u05dc\u05dc \u05e9\u05d7\u05e8\u05d9\u05ea \u05e2\u05d3 \u05dc\u05d7\u05e6\u05d5\u05ea \u05d4\u05d9\u05d5\u05dd.",
					"\u05e6\u05d4\u05e8\u05d9\u05d9\u05dd: \u05d6\u05d5 \u05e0\u05e7\u05d5\u05d3\u05ea \u05d4\u05d0\u05de\u05e6\u05e2 \u05d1\u05d9\u05df \u05d4\u05d6\u05e8\u05d9\u05d7\u05d4 \u05d5\u05d4\u05e9\u05e7\u05d9\u05e2\u05d4. \u05d4\u05de\u05ea\u05e2\u05e0\u05d4 \u05d7\u05e6\u05d9 \u05d4\u05d9\u05d5\u05dd \u05de\u05ea\u05e2\u05e0\u05d4 \u05e2\u05d3 \u05dc\u05e9\u05e2\u05d4 \u05d6\u05d5, \u05dc\u05e4\u05d9 \u05d3\u05e2\u05ea \u05d4\"\u05de\u05d2\u05df \u05d0\u05d1\u05e8\u05d4\u05dd\" \u05dc\u05e4\u05d9 \u05d3\u05e2\u05d5\u05ea \u05d4\u05de\u05d7\u05e9\u05d1\u05d9\u05dd \u05e9\u05e2\u05d5\u05ea \u05d6\u05de\u05e0\u05d9\u05d5\u05ea \u05de\u05e2\u05dc\u05d5\u05ea \u05d4\u05e9\u05d7\u05e8, \u05d9\u05e9 \u05dc\u05d4\u05e7\u05d3\u05d9\u05dd \u05d6\u05de\u05df \u05d6\u05d4 \u05d136 \u05d3\u05e7\u05d5\u05ea.",
					"\u05d7\u05e6\u05d9 \u05e9\u05e2\u05d4 \u05d6\u05de\u05e0\u05d9\u05ea \u05d0\u05d7\u05e8\u05d9 \u05d7\u05e6\u05d5\u05ea. \u05d6\u05d4 \u05d4\u05d6\u05de\u05df \u05d4\u05de\u05d5\u05e7\u05d3\u05dd \u05e9\u05d1\u05d5 \u05d0\u05e4\u05e9\u05e8 \u05dc\u05d4\u05ea\u05e4\u05dc\u05dc \u05de\u05e0\u05d7\u05d4, \u05ea\u05e4\u05d9\u05dc\u05ea \u05d0\u05d7\u05e8 \u05d4\u05e6\u05d4\u05e8\u05d9\u05d9\u05dd.",
					"\u05ea\u05e9\u05e2 \u05d5\u05d7\u05e6\u05d9 \u05e9\u05e2\u05d5\u05ea \u05d6\u05de\u05e0\u05d9\u05d5\u05ea \u05e9\u05e2\u05d5\u05ea \u05dc\u05d0\u05d7\u05e8 \u05d4\u05d6\u05e8\u05d9\u05d7\u05d4. \u05e2\u05dc \u05e4\u05d9 \u05d3\u05e2\u05d5\u05ea \u05de\u05e1\u05d5\u05d9\u05de\u05d5\u05ea, \u05e2\u05d3\u05d9\u05e3 \u05dc\u05d4\u05ea\u05e4\u05dc\u05dc \u05de\u05e0\u05d7\u05d4 \u05d4\u05d7\u05dc \u05de\u05e9\u05e2\u05d4 \u05d6\u05d5..",
					"\u05e9\u05e2\u05d4 \u05d5\u05e8\u05d1\u05e2 (\u05d6\u05de\u05e0\u05d9\u05d5\u05ea) \u05dc\u05e4\u05e0\u05d9 \u05d4\u05e9\u05e7\u05d9\u05e2\u05d4, \u05d4\u05de\u05ea\u05e4\u05dc\u05dc \u05e2\u05e8\u05d1\u05d9\u05ea \u05d4\u05d7\u05dc \u05de\u05e9\u05e2\u05d4 \u05d6\u05d5 \u05d9\u05e6\u05d0 \u05d9\u05d3\u05d9 \u05d7\u05d5\u05d1\u05d4(\u05d0\u05da \u05d0\u05d9\u05df \u05dc\u05d4\u05ea\u05e4\u05dc\u05dc \u05d2\u05dd \u05de\u05e0\u05d7\u05d4 \u05d5\u05d2\u05dd \u05de\u05e2\u05e8\u05d9\u05d1 \u05dc\u05d0\u05d7\u05e8 \u05e4\u05dc\u05d2 \u05d4\u05de\u05e0\u05d7\u05d4) \u05d1\u05db\u05dc \u05de\u05e7\u05e8\u05d4, \u05d9\u05e9 \u05dc\u05d7\u05d6\u05d5\u05e8 \u05e2\u05dc \u05e7\u05e8\u05d9\u05d0\u05ea \u05e9\u05de\u05e2 \u05dc\u05d0\u05d7\u05e8 \u05e6\u05d0\u05ea \u05d4\u05db\u05d5\u05db\u05d1\u05d9\u05dd.",
					"\u05d9\u05e8\u05d9\u05d3\u05ea \u05d4\u05d7\u05de\u05d4 \u05d1\u05d0\u05d5\u05e4\u05e7, \u05d9\u05e9 \u05dc\u05d4\u05e7\u05e4\u05d9\u05d3 \u05dc\u05e1\u05d9\u05d9\u05dd \u05de\u05e6\u05d5\u05d5\u05ea \u05d4\u05d9\u05d5\u05dd \u05e2\u05d3 \u05dc\u05e9\u05e2\u05d4 \u05d6\u05d5, \u05d0\u05d9\u05e9\u05d4 \u05d4\u05e2\u05d5\u05e9\u05d4 \"\u05d4\u05e4\u05e1\u05e7 \u05d8\u05d4\u05e8\u05d4\" \u05d0\u05d5 \u05d1\u05d3\u05d9\u05e7\u05d4 \u05d1\u05e1\u05d5\u05e3 \"\u05e9\u05d1\u05e2\u05d4 \u05e0\u05e7\u05d9\u05d9\u05dd\" \u05e6\u05e8\u05d9\u05db\u05d4 \u05dc\u05e2\u05e9\u05d5\u05ea \u05d1\u05d3\u05d9\u05e7\u05d5\u05ea \u05d0\u05dc\u05d5 \u05e1\u05de\u05d5\u05da \u05dc\u05e9\u05e7\u05d9\u05e2\u05d4. \u05d1\u05d3\u05d9\u05e2\u05d1\u05d3, \u05d9\u05e9 \u05d0\u05e4\u05e9\u05e8\u05d5\u05ea \u05dc\u05d4\u05e7\u05dc \u05e2\u05d3 \u05db13 \u05d3\u05e7\u05d5\u05ea \u05dc\u05d0\u05d7\u05e8 \u05d6\u05de\u05df \u05d6\u05d4 \u05d5\u05dc\u05e7\u05d9\u05d9\u05dd \u05d0\u05ea \u05de\u05e6\u05d5\u05d5\u05ea \u05d4\u05d9\u05d5\u05dd \u05dc\u05de\u05d9 \u05e9\u05dc\u05d0 \u05e2\u05e9\u05d4 \u05d6\u05d0\u05ea \u05dc\u05e4\u05e0\u05d9 \u05d4\u05e9\u05e7\u05d9\u05e2\u05d4.",
					"\u05d6\u05de\u05df \u05d1\u05d5 \u05e0\u05e8\u05d0\u05d9\u05dd \u05e9\u05dc\u05e9\u05d4 \u05db\u05d5\u05db\u05d1\u05d9\u05dd \u05d1\u05d9\u05e0\u05d5\u05e0\u05d9\u05d9\u05dd \u05d1\u05de\u05e7\u05d5\u05dd \u05d1\u05d5 \u05d0\u05d9\u05df \u05ea\u05d0\u05d5\u05e8\u05ea \u05e2\u05d9\u05e8, \u05d5\u05d4\u05d5\u05d0 \u05ea\u05d7\u05d9\u05dc\u05ea \u05d4\u05dc\u05d9\u05dc\u05d4. \u05de\u05e9\u05e2\u05d4 \u05d6\u05d5 \u05de\u05ea\u05d7\u05d9\u05dc\u05d9\u05dd \u05d1\u05de\u05e6\u05d5\u05d5\u05ea \u05d4\u05dc\u05d9\u05dc\u05d4 \u05db\u05de\u05d5 \u05e7\u05e8\u05d9\u05d0\u05ea \u05de\u05d2\u05d9\u05dc\u05d4 \u05e7\u05e8\u05d9\u05d0\u05ea \u05e9\u05de\u05e2 \u05e9\u05dc \u05e2\u05e8\u05d1\u05d9\u05ea \u05d5\u05e1\u05e4\u05d9\u05e8\u05ea \u05d4\u05e2\u05d5\u05de\u05e8. \u05d0\u05d9\u05e9\u05d4 \u05d1\u05e1\u05d5\u05e3 \"\u05e9\u05d1\u05e2\u05d4 \u05e0\u05e7\u05d9\u05d9\u05dd\" \u05d4\u05d5\u05dc\u05db\u05ea \u05dc\u05d8\u05d1\u05d5\u05dc \u05d1\u05de\u05e7\u05d5\u05d5\u05d4 \u05d4\u05d7\u05dc \u05de\u05e9\u05e2\u05d4 \u05d6\u05d5.",
					"\u05d4\u05de\u05e0\u05d4\u05d2 \u05d4\u05de\u05e7\u05d5\u05d1\u05dc \u05d4\u05d5\u05d0 \u05dc\u05d4\u05d3\u05dc\u05d9\u05e7 \u05e0\u05e8\u05d5\u05ea \u05e9\u05d1\u05ea \u05d5\u05d9\u05d5\u05dd \u05d8\u05d5\u05d1 18 \u05d3\u05e7\u05d5\u05ea \u05dc\u05e4\u05e0\u05d9 \u05d4\u05e9\u05e7\u05d9\u05e2\u05d4. \u05e2\u05e8\u05d9\u05dd \u05de\u05e1\u05d5\u05d9\u05de\u05d5\u05ea \u05d0\u05d9\u05de\u05e6\u05d5 \u05d6\u05de\u05e0\u05d9 \u05d4\u05d3\u05dc\u05e7\u05ea \u05e0\u05e8\u05d5\u05ea \u05de\u05d5\u05e7\u05d3\u05de\u05d9\u05dd \u05d9\u05d5\u05ea\u05e8.",
					"\u05e1\u05d5\u05e3 \u05e9\u05d1\u05ea\u05d5\u05ea \u05d5\u05d7\u05d2\u05d9\u05dd,\u05d1\u05e9\u05e2\u05d4 \u05d6\u05d5 \u05e0\u05d9\u05ea\u05df \u05dc\u05d4\u05de\u05e9\u05d9\u05da \u05d1\u05e2\u05d1\u05d5\u05d3\u05d5\u05ea \u05d9\u05d5\u05dd \u05d7\u05d5\u05dc. \u05d1\u05e9\u05e2\u05d4 \u05d6\u05d5 \u05e0\u05d9\u05ea\u05df \u05dc\u05d4\u05d1\u05d7\u05d9\u05df \u05d1\u05e9\u05dc\u05d5\u05e9\u05d4 \u05db\u05d5\u05db\u05d1\u05d9\u05dd \u05e7\u05d8\u05e0\u05d9\u05dd. \u05d6\u05de\u05df \u05d6\u05d4 \u05de\u05e7\u05d1\u05d9\u05dc \u05dc\u05d9\u05e8\u05d9\u05d3\u05ea \u05d4\u05e9\u05de\u05e9 8.5 \u05de\u05e2\u05dc\u05d5\u05ea \u05de\u05ea\u05d7\u05ea \u05dc\u05d0\u05d5\u05e4\u05e7. \u05d7\u05d5\u05de\u05e8\u05d0 \u05d6\u05d5 \u05d2\u05dd \u05de\u05d1\u05d8\u05d9\u05d7\u05d4 \u05db\u05d9 \u05dc\u05d0 \u05e0\u05e4\u05e8 \u05d1\u05d8\u05e2\u05d5\u05ea \u05d0\u05ea \u05e7\u05d3\u05d5\u05e9\u05ea \u05d4\u05d9\u05d5\u05dd, \u05db\u05da \u05d0\u05e0\u05d5 \u05de\u05e7\u05d9\u05d9\u05de\u05d9\u05dd \u05d0\u05ea \u05d7\u05d5\u05d1\u05ea \u05d4\u05d5\u05e1\u05e4\u05ea \u05d6\u05de\u05df \u05e9\u05dc \u05d9\u05d5\u05dd \u05d7\u05d5\u05dc \u05e2\u05dc \u05d4\u05e9\u05d1\u05ea \u05d0\u05d5 \u05d4\u05d7\u05d2."

			};

			// A title matches when the stored name contains it, ignoring case. The row text
			// "Latest Shema" is found inside entry 3 and returns English description 3. The first
			// match in array order wins.
			for (int i = 0; i < EnglishNames.length; i++) {

				if (EnglishNames[i].toLowerCase().contains(Name.toLowerCase())) {

					Name = EnglishDescription[i];
					return Name;
				}

			}

			// Hebrew titles are tried only after no English name matched, and they return the
			// Hebrew description at the same index.
			for (int i = 0; i < HebrewNames.length; i++) {

				if (HebrewNames[i].toLowerCase().contains(Name.toLowerCase())) {

					Name = HebrewDescription[i];
					return Name;
				}

			}

			// With no match in either language, the title itself is returned, so the dialog body
			// repeats its heading.
			return Name;
		}

}
