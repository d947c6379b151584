/*
 * Turns one date, a latitude/longitude and a time zone into the text lines of three screens: the
 * day's prayer times, the coming Shabbat, and upcoming holidays. The constructors copy boolean
 * preferences into the shared map hm through getHash. buildFullList then asks a KosherJava
 * ComplexZmanimCalendar for each time whose flag is on; getShabbatView builds its lines from the
 * same fields, and getHolidayView builds its lines through the moladlib event calendar. Times and
 * dates pass through formatting helpers that read hm's hour and date flags, and in the non-English
 * language mode through digit-reversing variants. Those variants read SupportHebrew, which only
 * buildFullList changes from its initial false, so the Shabbat and holiday views format Hebrew
 * text according to the last getList call on the same object.
 */
package com.Bririrex.TefilaTimes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calnozo.moladlib.DateData;
import com.calnozo.moladlib.DateHolder;
import com.calnozo.moladlib.EventData;
import com.calnozo.moladlib.HebCalendar;
import com.calnozo.moladlib.LocationHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import com.kosherjava.zmanim.ComplexZmanimCalendar;
import com.kosherjava.zmanim.util.GeoLocation;

/**
 * The three list builders (getList, getShabbatView, getHolidayView) each return a new list and
 * catch their own exceptions, so a failure yields an empty or partly filled list rather than a
 * thrown error.
 */
public class TefilaList
{
	
	/**
	 * Signed decimal degrees; ParseDirection turns a negative value into sign flag 1 for the
	 * moladlib location.
	 */
	private double lat;
	private double lon;
	/**
	 * Used for the GeoLocation and by hourAndMinute, so displayed hours are in this zone rather
	 * than the device's default zone.
	 */
	private TimeZone timeZon;
	/**
	 * The caller's Calendar object itself, not a copy: setDate changes the caller's object, and
	 * buildFullList hands this same object to the zmanim calculator.
	 */
	private Calendar date;
	private Context context;
	/**
	 * True only after buildFullList ran with the language preference equal to "Hebrew" (any case);
	 * while false, the Hebrew formatters reverse digit order instead of delegating to the English
	 * ones.
	 */
	private Boolean SupportHebrew = false;
	/**
	 * An empty string means no location line is added to the main list.
	 */
	private String LocationString ="";
	/**
	 * Preference key to on/off flag; buildFullList unboxes hm.get for each time key directly, so
	 * every key it asks for must be present, which getHash ensures when it completes.
	 */
	public HashMap<String, Boolean> hm;
	
	/**
	 * getHash must come last because it reads both context and hm; it overwrites the map's entries
	 * for the fourteen keys it knows.
	 */
	TefilaList(double latitud , double longitud , Calendar dateInputIn , TimeZone timeZone ,HashMap<String, Boolean> hm_,
	        Context context_ , String LocationString_) 
	{
		this.lat = latitud;
		this.lon = longitud;
		this.date = dateInputIn;
		this.timeZon = timeZone;
		this.context = context_;
		this.hm = hm_;
		this.LocationString = LocationString_;
		getHash(); //get check boxes status
	}
	
	/**
	 * Uses fixed coordinates, the current moment, the device default zone and no location line.
	 */
	TefilaList(HashMap<String, Boolean> hm_,
	        Context context_) 
	{
		this.lat = 31.783333;
		this.lon = 35.216667;
		this.date = Calendar.getInstance();
		this.timeZon = TimeZone.getDefault();
		this.hm = hm_;
		this.context = context_;
		this.LocationString = "";
		getHash(); //get check boxes status
	}
	
	public double getLat() 
	{
		return lat;
	}

	public void setLat(double lat) 
	{
		this.lat = lat;
	}

	public double getLon()
	{
		return lon;
	}

	public void setLon(double lon)
	{
		this.lon = lon;
	}

	public TimeZone getTimeZon() 
	{
		return timeZon;
	}

	public void setTimeZon(TimeZone timeZon) 
	{
		this.timeZon = timeZon;
	}

	public String getLocationString() 
	{
		return LocationString;
	}

	public void setLocationString(String locationString)
    {
		LocationString = locationString;
	}

	/**
	 * Returns the live Calendar, so changes by the caller affect later lists.
	 */
	public java.util.Calendar getCalc()
    {
		return this.date;
	}	
	
	/**
	 * Arguments arrive as day, month, year but Calendar.set wants year, month, day; month is
	 * zero-based, so setDate(5, 0, 2020) means 5 January 2020, and the time of day is kept.
	 */
	public void setDate(int day , int month , int year)
	{
		this.date.set(year, month, day);
	}
	
	
	/**
	 * If buildFullList throws, ls is still the empty list created above, so the caller gets no
	 * lines rather than a partial list.
	 */
	public List<String> getList()
	{
		List<String> ls = new ArrayList<String>();
		
		try
	    {
	       			
			ls = buildFullList();
			
			// Fridays and Saturdays move the last entry, the Shabbat tab title, to index 1, just
			// after the date line.
			if(date.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY || date.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
			{
				ls =buildShabbatList(ls); 
			}
			 
			
	    }
		catch (Exception ex)
        {
        
			ex.printStackTrace();
        }
		
		return ls;
	}
	
	/**
	 * Changes the given list in place. buildFullList always emits at least the date line, the
	 * events title and the Shabbat title, so removing the last and inserting at index 1 cannot go
	 * out of range; [Date, Hebrew date, Events, ..., Shabbat] becomes [Date, Shabbat, Hebrew date,
	 * Events, ...].
	 */
	private List<String> buildShabbatList(List<String> ls)
    {
		String Shabat = ls.get(ls.size() - 1);
		ls.remove(ls.size() - 1);
		ls.add(1, Shabat);
		return ls;
    }
	
	
	/**
	 * Produces five lines: the Saturday date, candle lighting from Friday's sunset minus an
	 * offset, Shabbat end from Saturday's Tzais Ateret Torah plus an offset, the parasha, and a
	 * back label. The parasha is looked up from this.date, not from the Shabbat date.
	 */
	public List<String> getShabbatView()
	{
		List<String> res = new ArrayList<String>();
		
		try
		{
		GeoLocation location = new GeoLocation("beno", lat, lon, timeZon);
        ComplexZmanimCalendar calc = new ComplexZmanimCalendar(location);
        
        // getNextShabbat returns the Friday of this week, or the day before when date is a
        // Saturday.
        Calendar shabbatCalc = getNextShabbat();
        calc.setCalendar((Calendar) shabbatCalc.clone());
        
        ComplexZmanimCalendar calcShabbat = new ComplexZmanimCalendar(location);
        // This moves shabbatCalc itself to Saturday. calc keeps its own copy of Friday, and the
        // date shown below is read from shabbatCalc after the shift.
        shabbatCalc.set(shabbatCalc.get(Calendar.YEAR), shabbatCalc.get(Calendar.MONTH), shabbatCalc.get(Calendar.DAY_OF_MONTH) + 1 );
        // calcShabbat gets shabbatCalc itself, so the Shabbat end time and the displayed date read
        // the same Saturday object.
        calcShabbat.setCalendar(shabbatCalc);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Exactly "English" selects the English branch; any other stored value takes the Hebrew
		// branch.
		String lang = prefs.getString(context.getString(R.string.languageKey), "English");
		String parasha ="";
		// The branches below handle null, one name, or two names joined with " , "; any names
		// beyond the second are not shown.
		String[] parashaArray = Parasha.getParasha(date, lat, lon);
		
		//get shabbat and offset time
		int offsetShabbatLight = 40; 
		int offsetShabbatEnds = 0;
		
		// The offset is stored as a string preference; a value that is not an integer throws
		// NumberFormatException, which is swallowed so the default of 40 minutes stays.
		try
		{
			offsetShabbatLight = Integer.parseInt(prefs.getString(context.getString(R.string.ShabatOffsetKey), "40"));
		}
		catch (Exception ex)
		{
		
		}
		
		// Same fallback as above, leaving a zero-minute end offset when the stored text does not
		// parse.
		try
		{
			offsetShabbatEnds = Integer.parseInt(prefs.getString(context.getString(R.string.ShabatEndsOffsetKey), "0"));
		}
		catch (Exception ex)
		{
		
		}
        
		
		if(lang.compareTo("English")==0)
		{
				//English
				Boolean isForHebrewPhone = false;
		
				// getDisplayLanguage names the language in the default locale's own language, so
				// both the Hebrew and the English spelling are checked; on such a device the
				// English screen still shows parasha names in Hebrew.
				if(Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("עברית") || Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("hebrew"))
				isForHebrewPhone = true;
		
				if(parashaArray!=null)
				{
					if(parashaArray.length > 1)
					{
						if (isForHebrewPhone)
                            parasha = translationParash(parashaArray[0]) + " , " + 
						        translationParash(parashaArray[1]);
						else
							parasha = parashaArray[0] + " , " + parashaArray[1];
						
					}
					else if (parashaArray.length == 1)
					{
						if (isForHebrewPhone)
							parasha = translationParash(parashaArray[0]);
						else
							parasha = parashaArray[0];
					}
				}
				
				res.add( context.getString(R.string.NextShabatDateTitle) + " - " + displayDate(shabbatCalc) );
				res.add(context.getString(R.string.CandleLightTitle) + " - " + 
				        fixedTimeShabatLight(calc.getSunset(),offsetShabbatLight));
				res.add(context.getString(R.string.ShabbatEndTitle) + " - " + 
				        fixedTimeEndsShabat(calcShabbat.getTzaisAteretTorah(),offsetShabbatEnds));
				res.add(context.getString(R.string.ParshaTitle)+ " - " + parasha);
				res.add(context.getString(R.string.BackButton) );
		}
		else
		{
			//Hebrew
			if(parashaArray!=null)
			{
				// In the Hebrew branch parasha names are always translated, regardless of device
				// locale.
				if(parashaArray.length > 1)
				{
					parasha = translationParash(parashaArray[0]) + " , " + 
					        translationParash(parashaArray[1]);
				}
				else if (parashaArray.length == 1)
				{
					parasha = translationParash(parashaArray[0]);
				}
			}
			
			// The Hebrew formatters used here depend on SupportHebrew as last set by
			// buildFullList.
			res.add( context.getString(R.string.NextShabatDateTitleHebrew) + " - " + 
					displayDateHebrew(shabbatCalc) );
			
			res.add(context.getString(R.string.CandleLightTitleHebrew) + " - " + 
			        fixedTimeShabatLightHebrew(calc.getSunset(),offsetShabbatLight));
			
			res.add(context.getString(R.string.ShabbatEndTitleHebrew) + " - " + 
			        fixedTimeEndShabatHebrew(calcShabbat.getTzaisAteretTorah(),offsetShabbatEnds));
			
			res.add(context.getString(R.string.ParshaTitleHebrew) + " - " + parasha);
			res.add(context.getString(R.string.BackButtonHebrew) );
		}
        
		}
		catch (Exception ex)
		{
		    Log.d("saar", ex.toString());
		}
  	
		return res;
	}
	
	/**
	 * Lists up to 13 upcoming events from the moladlib event calendar, preceded by the date line
	 * and followed by a back label.
	 */
	public List<String> getHolidayView()
	{
		List<String> res = new ArrayList<String>();
		
		try
		{
			DateHolder dh = new DateHolder();
			dh.acceptSecularDate(new DateData(date.get(Calendar.DATE), date.get(Calendar.MONTH), date.get(Calendar.YEAR)) );
			
			
			int[] tmeZone = new int[3];
			
			LocationHolder lh = new LocationHolder();
			// moladlib takes coordinates as degree, minute, second and sign arrays rather than
			// decimal degrees.
			int[] lat_ = ParseDirection(this.lat);
			int[] lon_ = ParseDirection(this.lon);
			lh.acceptLatitude(lat_);
			lh.acceptLongitude(lon_);	
			// The zone array is filled by getIntrinsicTimeZone from the longitude alone; timeZon
			// plays no part in this view.
			LocationHolder.getIntrinsicTimeZone(lon_,tmeZone);
			lh.acceptTimeZone(tmeZone);
			
			
			Vector events = EventData.getListOfEvents(dh, lh, false);
			
			// Caps the list at 13 events; fewer events give fewer lines.
			int count = Math.min(events.size(), 13 );
			// Reused for every event; set only changes year, month and day, which is all
			// displayDateHebrew reads.
			Calendar date_for_hebrew = Calendar.getInstance();
			
			//Hebrew date
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			String lang = prefs.getString(context.getString(R.string.languageKey), "English");
			if(lang.compareTo("English")!=0)
			{
				res.add(context.getString(R.string.DateTitleHebrew) +" - " + displayDateHebrew(date));
				
				for (int i=0; i<count; i++)
		        {
		            EventData ed = (EventData)events.elementAt(i);
		            DateData da = ed.eventDate.dateSecular;
		            // The DateData month goes straight into Calendar.set, which expects zero-based
		            // months.
		            date_for_hebrew.set(da.year, da.month, da.day);
		            // translationHoliday returns the name unchanged when it has no Hebrew entry
		            // for it.
		            String name = translationHoliday(EventData.getHolidayName(ed.eventData[0],0)) + ":  " + displayDateHebrew(date_for_hebrew);
		            if (ed.isKatan)
		                name+=" קטן";
		            res.add(name);
		        }
				res.add(context.getString(R.string.BackButtonHebrew));
				
			}
			//English Date
			else
            {
                res.add(context.getString(R.string.DateTitle) +" - " + displayDate(date));
            
                Boolean isForHebrewPhone = false;

                // Same device-locale test as in getShabbatView: an English screen on a Hebrew
                // device shows Hebrew holiday names with English-format dates.
                if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("עברית")
                        || Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("hebrew"))
                    isForHebrewPhone = true;

            
                if (isForHebrewPhone)
                {
                    for (int i=0; i<count; i++)
                    {
                        EventData ed = (EventData)events.elementAt(i);
                        String name = translationHoliday(EventData.getHolidayName(ed.eventData[0],0))  + ":  " +
                                 displayDate(ed.eventDate.dateSecular) ;
                        if (ed.isKatan)
                            name+=" קטן";
                        res.add(name);
                    }
                }
                else
                {
                    for (int i=0; i<count; i++)
                    {
                        // Names stay as moladlib returns them; only the Katan suffix is added in
                        // Latin letters.
                        EventData ed = (EventData)events.elementAt(i);
                        String name = EventData.getHolidayName(ed.eventData[0],0) + ":  " +
                                 displayDate(ed.eventDate.dateSecular) ;
                        if (ed.isKatan)
                            name+=" Katan";
                        res.add(name);
                    }
                    
                }
                res.add(context.getString(R.string.BackButton));
			}
			
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return res;
		
		
	}
	
	/**
	 * Splits a signed decimal degree into {degrees, minutes, seconds, sign}; seconds are
	 * truncated, not rounded. Example: -73.5 gives abs 73.5, degrees 73, d = 30.0, minutes 30,
	 * seconds 0, sign 1, so {73, 30, 0, 1}.
	 */
	private static int[] ParseDirection(double Value)
	{
		
		int[] res = new int[4];
		
		res[3] = Value<0?1:0;
		double abs=Math.abs(Value);
		int deg=(int)Math.floor(abs);
		res[0]=deg;
		double d=60.0*(abs-deg);
		int min=(int)Math.floor(d);
		res[1]=min;
		int sec=(int)(60.0*(d-min));
		res[2]=sec;
		return res;
	}
	
	private java.util.Calendar getNextShabbat()
    {
		
		// A fresh Calendar in the device default zone; only its date fields are set below, so its
		// time of day stays at the current moment.
		Calendar temp = Calendar.getInstance();
		int i = 0;
		int j = date.get(Calendar.DAY_OF_WEEK);
		
		if(j != Calendar.SATURDAY )
		{
			// Calendar numbers days SUNDAY = 1 to SATURDAY = 7, so this counts days up to FRIDAY =
			// 6: a Tuesday (3) gives i = 3, a Friday gives i = 0.
			while (j < Calendar.FRIDAY)
			{
				j++;
				i++;
			}
			
			// Adding i to the day of month relies on lenient Calendar to carry into the next
			// month.
			temp.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH) + i);
			
			return temp;
		}
		else
		{
		
			// On Saturday the day before is used, so the view shows the current Shabbat, not the
			// next week's.
			temp.set(date.get(Calendar.YEAR), 
					date.get(Calendar.MONTH), 
					date.get(Calendar.DAY_OF_MONTH) - 1 );
			
			return temp;
		}
		
		
    }
	
	
	/**
	 * Builds the main screen lines in a fixed order: date, optional Hebrew date, events title,
	 * optional location, the enabled times from dawn to nightfall, then the Shabbat title last,
	 * where buildShabbatList expects it.
	 */
	private List<String> buildFullList()
    {
		
		List<String> ls = new ArrayList<String>();
		
		GeoLocation location = new GeoLocation("beno", lat, lon, timeZon);
        ComplexZmanimCalendar calc = new ComplexZmanimCalendar(location);
        // The calculator works on the shared date object itself, not on a copy.
        calc.setCalendar(date);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String lang = prefs.getString(context.getString(R.string.languageKey), "English");
		if(lang.compareTo("English")==0)
		{
			ls.add(context.getString(R.string.DateTitle) + " - " + displayDate(date));
			
			if (hm.get(context.getString(R.string.DateHebrewKey)))
				ls.add(context.getString(R.string.DateHebrewTitle) + " - " + getHebrew(date));
			
			ls.add(context.getString(R.string.EventsTabTitle));
			
			if(!"".equals(LocationString))
                ls.add("Location: " + LocationString);
			
			// fixAlot moves the sunrise Date back 72 minutes in place, so the sunrise line asks
			// calc for sunrise again. If calc returns null for sunrise, fixAlot throws and getList
			// ends up with an empty list.
			if (hm.get(context.getString(R.string.AlotHashaharKey)))			
				ls.add(context.getString(R.string.AlotHashaharTitle) + " - " + fixedTime(fixAlot(calc.getSunrise())));
			
			if (hm.get(context.getString(R.string.TallitKey)))			
				ls.add(context.getString(R.string.TallitTitle) + " - " + fixedTime(calc.getMisheyakir11Degrees()));
			
			if (hm.get(context.getString(R.string.NetzHachamahKey)))
				ls.add(context.getString(R.string.NetzHachamahTitle) + " - " + fixedTime(calc.getSunrise()));
			
			if (hm.get(context.getString(R.string.LatestShemaKey)))
				ls.add(context.getString(R.string.LatestShemaTitle) + " - " + fixedTime(calc.getSofZmanShmaGRA()));
			
			if (hm.get(context.getString(R.string.SofZmanTefilaKey)))
				ls.add(context.getString(R.string.SofZmanTefilaTitle) + " - " + fixedTime(calc.getSofZmanTfilaGRA()));
			
			if (hm.get(context.getString(R.string.ChatzotKey)))
				ls.add(context.getString(R.string.ChatzotTitle) + " - " + fixedTime(calc.getChatzos()));
			
			if (hm.get(context.getString(R.string.MinchahGedolahKey)))
				ls.add(context.getString(R.string.MinchahGedolahTitle) + " - " + fixedTime(calc.getMinchaGedola()));
			
			if (hm.get(context.getString(R.string.MinchahKetanahKey)))
				ls.add(context.getString(R.string.MinchahKetanahTitle) + " - " + fixedTime(calc.getMinchaKetana()));
			
			if (hm.get(context.getString(R.string.PlagHaminchahKey)))
				ls.add(context.getString(R.string.PlagHaminchahTitle) + " - "+ fixedTime(calc.getPlagHamincha()));
			
			if (hm.get(context.getString(R.string.ShkiahKey)))
				ls.add(context.getString(R.string.ShkiahTitle) +" - " + fixedTime(calc.getSunset()));
			
			// fixTzeit moves the sunset Date 18 minutes later in place; the sunset line above has
			// already formatted its own value.
			if (hm.get(context.getString(R.string.TzeitHakochovimKey)))
				ls.add(context.getString(R.string.TzeitHakochovimTitle)+" - " + fixedTime(fixTzeit(calc.getSunset())));
			
			// Must stay the last entry so that getList can move it to index 1 on Fridays and
			// Saturdays.
			ls.add(context.getString(R.string.ShabatTabTitle));
			
		}
		else // Check the language setting. if it is hebrew , its letters will be supported
		{
			// Only an exact "Hebrew" (any case) turns the reversing off; any other non-English
			// value leaves SupportHebrew false and the digits reversed.
			if(lang.equalsIgnoreCase("Hebrew"))
				SupportHebrew = true;
			else
				SupportHebrew = false;
			
			ls.add(context.getString(R.string.DateTitleHebrew) +" - " + displayDateHebrew(date));
			
			if (hm.get(context.getString(R.string.DateHebrewKey)))
				ls.add(context.getString(R.string.DateHebrewTitleHebrew) + " - " + getHebrewHebrew(date));
			
			ls.add(context.getString(R.string.EventsTabTitleHebrew));
			
			if(!"".equals(LocationString))
                ls.add("מיקום: " + LocationString);
			
			if (hm.get(context.getString(R.string.AlotHashaharKey)))			
				ls.add(context.getString(R.string.AlotHashaharTitleHebrew) + " - " + 
				        fixedTimeHebrew(fixAlot(calc.getSunrise())));
			
			if (hm.get(context.getString(R.string.TallitKey)))			
				ls.add(context.getString(R.string.TallitHebrew) + " - " + 
				        fixedTimeHebrew(calc.getMisheyakir11Degrees()));
			
			if (hm.get(context.getString(R.string.NetzHachamahKey)))
				ls.add(context.getString(R.string.NetzHachamahTitleHebrew) + " - " + 
				        fixedTimeHebrew(calc.getSunrise()));
			
			if (hm.get(context.getString(R.string.LatestShemaKey)))
				ls.add(context.getString(R.string.LatestShemaTitleHebrew) + " - "
				        + fixedTimeHebrew(calc.getSofZmanShmaGRA()));
			
			if (hm.get(context.getString(R.string.SofZmanTefilaKey)))
				ls.add(context.getString(R.string.SofZmanTefilaTitleHebrew) + 
				        " - " + fixedTimeHebrew(calc.getSofZmanTfilaGRA()));
			
			if (hm.get(context.getString(R.string.ChatzotKey)))
				ls.add(context.getString(R.string.ChatzotTitleHebrew) + " - " + 
				        fixedTimeHebrew(calc.getChatzos()));
			
			if (hm.get(context.getString(R.string.MinchahGedolahKey)))
				ls.add(context.getString(R.string.MinchahGedolahTitleHebrew) + 
				        " - " + fixedTimeHebrew(calc.getMinchaGedola()));
			
			if (hm.get(context.getString(R.string.MinchahKetanahKey)))
				ls.add(context.getString(R.string.MinchahKetanahTitleHebrew) +
				        " - " + fixedTimeHebrew(calc.getMinchaKetana()));
			
			if (hm.get(context.getString(R.string.PlagHaminchahKey)))
				ls.add(context.getString(R.string.PlagHaminchahTitleHebrew) +
				        " - "+ fixedTimeHebrew(calc.getPlagHamincha()));
			
			if (hm.get(context.getString(R.string.ShkiahKey)))
				ls.add(context.getString(R.string.ShkiahTitlehHebrew) +
				        " - " + fixedTimeHebrew(calc.getSunset()));
			
			if (hm.get(context.getString(R.string.TzeitHakochovimKey)))
				ls.add(context.getString(R.string.TzeitHakochovimTitleHebrew)+
				        " - " + fixedTimeHebrew(fixTzeit(calc.getSunset())));
			
			ls.add(context.getString(R.string.ShabatTabTitleHebrew));
			
		}
			
		
		
		return ls;
    }
	//convert date to needed format (defined by checkbox)	
	private String displayDate(Calendar date)
    {
		// DateSettingKey set to false gives month/day/year; true or absent gives day/month/year.
		// Months are zero-based in Calendar, hence the +1, and there is no zero padding: 7 March
		// 2021 shows as 3/7/2021 or 7/3/2021.
		if (date == null)
			return "";
		else if (hm.containsKey(context.getString(R.string.DateSettingKey)) 
				&& hm.get(context.getString(R.string.DateSettingKey)) == false)
			return ( (date.get(Calendar.MONTH) + 1)+ "/" + date.get(Calendar.DAY_OF_MONTH) 
				+"/" + date.get(Calendar.YEAR));
		else
			return (date.get(Calendar.DAY_OF_MONTH) + "/" + (date.get(Calendar.MONTH) + 1) 
					+"/" + date.get(Calendar.YEAR));
    }
	/**
	 * Same formats for a moladlib DateData, whose month is zero-based like Calendar's.
	 */
	private String displayDate(DateData date)
    {
		if (date == null)
			return "";
		else if (hm.containsKey(context.getString(R.string.DateSettingKey)) 
				&& hm.get(context.getString(R.string.DateSettingKey)) == false)
			return ( (date.month + 1)+ "/" + date.day
				+"/" + date.year);
		else
			return (date.day + "/" + (date.month + 1) 
					+"/" + date.year);
    }
	
	/**
	 * Shifts the given Date itself 72 minutes earlier and returns the same object.
	 */
	private Date fixAlot(Date sunrise)
	{
		long temp = sunrise.getTime();
		temp -= 72 * (60 * 1000);
		sunrise.setTime(temp);
		return sunrise;
	}
	/**
	 * Shifts the given Date itself 18 minutes later and returns the same object.
	 */
	private Date fixTzeit(Date sunset)
	{
		long temp = sunset.getTime();
		temp+= (18 * (60 * 1000));
		sunset.setTime(temp);
		return sunset;
	}
	//make time readable, with Am and pm  or 24 hour clock  (depending on checkbox)
	private String fixedTime(Date time)
	{
		String temp;
		Boolean AddPm = false;
		// A null time gives an empty string. With HourSettingKey false the clock is 12-hour with
		// an Am/Pm suffix and no space; otherwise 24-hour. Example: 13:05 shows as 01:05Pm or
		// 13:05, and 00:15 shows as 00:15Am.
		if (time == null)
		{
			temp = "";
		}
		else
		{
			int[] hourMin = hourAndMinute(time);
			int hour = hourMin[0];
			int min = hourMin[1];
			
			if( hm.containsKey(context.getString(R.string.HourSettingKey)) && 
					hm.get(context.getString(R.string.HourSettingKey)) == false)
			{
				// Hour 24 only comes from hourAndMinute carrying a rounded minute of 60 past
				// 23:59, which this turns into 12:00Pm.
				if (hour == 24)
					hour -= 12;
				if (hour >= 13)
				{
					hour -= 12;
					AddPm = true;
				}
				if (hour == 12)
					AddPm = true;
			}
			
			// These four branches pad hour and minute to two digits each.
			if( hour < 10 && min < 10)
			{
				temp = "0" + hour + ":0" + min ;
			}
			else if (hour < 10 && min >= 10)
			{
				temp = "0" + hour + ":" + min ;
			}
			else if ( hour >= 10 && min < 10)
			{
				temp = hour + ":0" + min;
			}
			else
			{
				temp = hour + ":" + min;
			}
			
			if(hm.containsKey(context.getString(R.string.HourSettingKey)) && 
					hm.get(context.getString(R.string.HourSettingKey)) == false)
			{
				if (AddPm)
					temp += "Pm" ;
				else
					temp += "Am" ;
			}
				
		}
		
		return temp;
	}
	
	/**
	 * Subtracts the offset in minutes before formatting, so the offset may be any integer,
	 * including zero or negative.
	 */
	private String fixedTimeShabatLight(Date time , int offset) //get time for shabat candle light
	{
		String s;
		if (time == null)
		{
			s ="";
		}
		else
		{
			Calendar cal = Calendar.getInstance();
			cal.setTime(time);
			cal.add(Calendar.MINUTE, -offset);
			s = fixedTime(cal.getTime());
		}
		return s;
	}
	
	/**
	 * With SupportHebrew the English formatter is used; otherwise the same shift feeds
	 * fixedTimeHebrew.
	 */
	private String fixedTimeShabatLightHebrew(Date time , int offset) //get time for shabat candle light
	{
		String s;
		if(SupportHebrew)
		{
			s =fixedTimeShabatLight(time,offset);
		}
		else
		{
			if (time == null)
				s ="";
			else
			{
				Calendar cal = Calendar.getInstance();
				cal.setTime(time);
				cal.add(Calendar.MINUTE, -offset);
				s = fixedTimeHebrew(cal.getTime());
			}
		}
		return s;
	}
	
	
	
	/**
	 * Adds the offset in minutes, the opposite direction from candle lighting.
	 */
	private String fixedTimeEndsShabat(Date time , int offset)
	{
		String s;
		if (time == null)
		{
			s ="";
		}
		else
		{
			Calendar cal = Calendar.getInstance();
			cal.setTime(time);
			cal.add(Calendar.MINUTE, offset);
			s = fixedTime(cal.getTime());
		}
		return s;
	}
	
	/**
	 * Mirrors fixedTimeShabatLightHebrew, adding the offset instead of subtracting it.
	 */
	private String fixedTimeEndShabatHebrew(Date time , int offset)
	{
		String s;
		if(SupportHebrew)
		{
			s = fixedTimeEndsShabat(time,offset);
		}
		else
		{
			if (time == null)
				s ="";
			else
			{
				Calendar cal = Calendar.getInstance();
				cal.setTime(time);
				cal.add(Calendar.MINUTE, offset);
				s = fixedTimeHebrew(cal.getTime());
			}
		}
		return s;
	}
	
	
	/**
	 * With SupportHebrew false and the 12-hour clock, the text is the padded time written
	 * character by character in reverse; the 24-hour clock is left in normal order.
	 */
	private String fixedTimeHebrew(Date time)
	{
		String temp;
		
		if(SupportHebrew)
		{
			return fixedTime(time);
		}
		else
		{	
			boolean AddPm = false;
			if (time == null)
			{
				temp = "";
			}
			else
			{
				int[] hourMin = hourAndMinute(time);
				int hour = hourMin[0];
				int min = hourMin[1];
				
				if( hm.containsKey(context.getString(R.string.HourSettingKey)) 
						&& hm.get(context.getString(R.string.HourSettingKey)) == false)
				{
					if (hour == 24)
						hour -= 12;
					if (hour >= 13)
					{
						hour -= 12;
						AddPm = true;
					}
					if (hour == 12)
						AddPm = true;
				}
				if( hm.containsKey(context.getString(R.string.HourSettingKey)) 
						&& hm.get(context.getString(R.string.HourSettingKey)) == false)
				{
					// Each branch reverses the padded "hh:mm" text: 9:05 becomes "50:90" and 10:25
					// becomes "52:01" through ReplaceForHebrew on each two-digit part.
					if( hour < 10 && min < 10)
					{
						temp = min + "0" + ":" + hour + "0" ;
					}
					else if (hour < 10 && min >= 10)
					{
						temp = ReplaceForHebrew (Integer.toString(min)) + ":" + hour + "0" ;
					}
					else if ( hour >= 10 && min < 10)
					{
						temp = min + "0" + ":" + ReplaceForHebrew (Integer.toString(hour));
					}
					else
					{
						temp = ReplaceForHebrew (Integer.toString(min)) + ":" + ReplaceForHebrew (Integer.toString(hour));
					}	
				}
				
				else // 24 hour clock
				{
					if( hour < 10 && min < 10)
					{
						temp = "0" + hour + ":0" + min;
					}
					else if (hour < 10 && min >= 10)
					{
						temp = "0" + hour + ":" + min ;
					}
					else if ( hour >= 10 && min < 10)
					{
						temp = hour + ":0" + min;
					}
					else
					{
						temp = hour + ":" + min;
					}
					
					
				}
				
				// Pm is appended after a space while Am is placed in front: 9:05 gives "Am 50:90",
				// 13:05 gives "50:10 Pm".
				if(hm.containsKey(context.getString(R.string.HourSettingKey)) 
						&& hm.get(context.getString(R.string.HourSettingKey)) == false)
				{
					if (AddPm)
						temp += " Pm" ;
					else
						temp = "Am " + temp ;
				}
			}
			
			
		}
		
		return temp;
	}	
	
	/**
	 * Without SupportHebrew the order is year/month/day with each part's digits reversed and the
	 * DateSettingKey flag ignored: 17 March 2021 gives "1202/3/71", which read right to left is
	 * 17/3/2021. A null date gives an empty string.
	 */
	private String displayDateHebrew(Calendar date)
	{
		String Year;
		
		if(SupportHebrew)
			return displayDate(date);
			        
  	    else
  	    {
  	    	if (date == null)
  	    		Year =  "";
  	    	else
  	    	{
  	    		Year = ReplaceForHebrewDate(Integer.toString(date.get(Calendar.YEAR))) + "/" + 
  	    				ReplaceForHebrew(Integer.toString(date.get(Calendar.MONTH) + 1)) + "/" +
  	    				ReplaceForHebrew(Integer.toString(date.get(Calendar.DAY_OF_MONTH)));
  	    	}
  	  
  	    		
  	    }
	    return Year ;
		  
	    
	}
	
	private String ReplaceForHebrewDate(String Year)
    {
		// Reverses a four-character year, "2021" becomes "1202"; shorter strings are returned as
		// they are, and for longer ones only the first four characters are reversed.
		if(SupportHebrew || Year.length() < 4)
			return Year;
			
		char[] arr = Year.toCharArray();
    	
    	//swap outer digits
    	char temp = arr[0];
    	arr[0] = arr[3];
    	arr[3] = temp;
    	
    	//swap inner digits
    	temp = arr[2];
    	arr[2] = arr[1];
    	arr[1] = temp;
    	
    	Year = new String(arr);
    	
    	return Year;
    }
    
    //reverse number digits for right-to-left display
    private String ReplaceForHebrew(String hour)
    {
    	
    	// Swaps the first two characters, so "25" becomes "52"; callers pass numbers of at most
    	// two digits, and single digits are returned unchanged.
    	if(SupportHebrew || hour.length() == 1)
    		return hour;
    		
    	char[] arr = hour.toCharArray();
    	
    	//exchange the digits
    	char temp = arr[0];
    	arr[0] = arr[1];
    	arr[1] = temp;
    	
    	hour = new String(arr);
    	
    	return hour;
    }
	
	
	
	// The time's hour and rounded minute in timeZon; a rounded minute of 60 is carried into the
	// hour (09:59:45 becomes 10:00) before either clock's layout, so 12:59:40 becomes 01:00Pm.
	private int[] hourAndMinute(Date time)
	{
		Calendar inZone = Calendar.getInstance(timeZon);
		inZone.setTime(time);
		int min = round(inZone.get(Calendar.MINUTE),inZone.get(Calendar.SECOND));
		return new int[] { inZone.get(Calendar.HOUR_OF_DAY) + min / 60, min % 60 };
	}

	/**
	 * Rounds half up on seconds: 30 to 59 seconds add one minute, so 10:14:30 gives 15. The result
	 * can be 60, which hourAndMinute carries into the hour.
	 */
	private int round(int minutes , int seconds)
	{
		if (seconds > 29)
		{
			minutes++;
		}
				
		return minutes;
	}

	/**
	 * Matches an English parasha name case-insensitively and returns the Hebrew name at the same
	 * index of the parallel array; unknown names come back unchanged.
	 */
	private String translationParash(String par)
	{
		String[] SedrotNames = {"Bereshit","Noach","Lech-Lecha","Vayera","Chayei Sara","Toldot",
				"Vayetzei","Vayishlach","Vayeshev","Miketz","Vayigash","Vayechi","Shemot",
				"Vaera","Bo","Beshalach","Yitro","Mishpatim","Terumah","Tetzaveh","Ki Tisa",
				"Vayakhel","Pekudei","Vayikra","Tzav","Shmini","Tazria","Metzora","Achrei Mot",
				"Kedoshim","Emor","Behar","Bechukotai","Bamidbar","Nasso","Beha'alotcha",
				"Sh'lach","Korach","Chukat","Balak","Pinchas","Matot","Masei","Devarim",
				"Vaetchanan","Eikev","Re'eh","Shoftim","Ki Teitzei","Ki Tavo","Nitzavim",
				"Vayeilech","Ha'Azinu"};
		
		String[] SedrotHebrew= {"בראשית","נח","לך לך","וירא","חיי שרה","תולדות","ויצא","וישלח",
				"וישב","מקץ","ויגש","ויחי","שמות","וארא","בא","בשלח","יתרו","משפטים","תרומה","תצוה",
				"כי תשא","ויקהל","פקודי","ויקרא","צו","שמיני","תזריע","מצורע","אחרי מות","קדושים",
				"אמור","בהר","בחקתי","במדבר","נשא","בהעלותך","שלח","קרח","חקת","בלק","פינחס","מטות",
				"מסעי","דברים","ואתחנן","עקב","ראה","שופטים","כי תצא","כי תבא","ניצבים","וילך","האזינו"};
		
		for (int i = 0 ; i < SedrotNames.length ; i++)
		{
			if (SedrotNames[i].equalsIgnoreCase(par))
			{
				par = SedrotHebrew[i];
				break;
			}
		}
		
		return par;
	}
	
	/**
	 * Looks only at the first column of each row and returns the first column of the matching
	 * Hebrew row; the second columns play no part here, and an unmatched name comes back
	 * unchanged.
	 */
	public static String translationHoliday(String par)
	{
		String[][] HolidayNames = new String[][] {{"Rosh Chod.","Rosh"},{"Ta'annit Bechorot","T'nit Bechrt"},
				{"Pesach","Pesach"},{"Yom HaShoah","Y.HaShoah"},{"Yom HaZikaron","Y.Zikaron"},
				{"Yom HaAtzmaut","Y.Atzmaut"},{"L\"G BaOmer","L\"G BaOmer"},
				{"Yom Yerushalaim","Y.Yerush'm"},{"Shavuot","Shavuot"},{"Shiva Asar B'Tammuz","17 b'Tammuz"},
				{"Tisha b'Av","Tisha b'Av"},{"T\"U b'Av","T\"U b'Av"},{"Rosh HaShanah","Rsh Shanah"},
				{"Tzom Gedaliah","Tzm Gdliah"},{"Yom Kippur","Yom Kippur"},{"Sukkot","Sukkot"},
				{"Hoshanah Rabah","Hshnah Rbah"},{"Shmini Atzeret","Shmini Atz't"},
				{"Simchat Torah","Smch'Torah"},{"Chanukah","Chanukah"},{"Asarah b'Tevet","10 b'Tevet"},
				{"T\"U b'Shevat","T\"U b'Shevat"},{"Ta'annit Esther","T'nit Esther"},{"Purim","Purim"},
				{"Shushah Purim","Shshah Purim"}};
		
		String[][] HolidayNamesHebrew = new String[][] {{"Rosh Chod.","Rosh"},
				{"תענית בכורות","T'nit Bechrt"},{"פסח","Pesach"},{"יום הזיכרון לשואה והגבורה","Y.HaShoah"},
				{"יום הזיכרון","Y.Zikaron"},{"יום העצמאות","Y.Atzmaut"},{"לג בעומר","L\"G BaOmer"},
				{"יום ירושלים","Y.Yerush'm"},{"שבועות","Shavuot"},{"שבעה עשר בתמוז","17 b'Tammuz"},
				{"תשעה באב","Tisha b'Av"},{"טו באב","T\"U b'Av"},{"ראש השנה","Rsh Shanah"},
				{"צום גדליה","Tzm Gdliah"},{"יום כיפור","Yom Kippur"},{"סוכות","Sukkot"},
				{"הושענה רבה","Hshnah Rbah"},{"שמיני עצרת","Shmini Atz't"},
				{"שימחת תורה","Smch'Torah"},{"חנוכה","Chanukah"},{"עשרה בטבת","10 b'Tevet"},
				{"טו בשבט","T\"U b'Shevat"},{"תענית אסתר","T'nit Esther"},{"פורים","Purim"},
				{"שושן פורים","Shshah Purim"}};
		for (int i = 0 ; i < HolidayNames.length ; i++)
		{
			if (HolidayNames[i][0].equalsIgnoreCase(par))
			{
				par = HolidayNamesHebrew[i][0];
				break;
			}
		}
		
		return par;
	}
	
	/**
	 * Same index lookup for month names; a name HebCalendar returns that is not listed here stays
	 * in its original form.
	 */
	private String translationMonth(String month)
	{
		String[] MonthNamesHebrew = new String[] {"ניסן","אייר","סיוון","תמוז","אב","אלול","תשרי",
				"חשוון","כסלו","טבת","שבט","אדר","אדר ב","אדר א"};
		String[] MonthNames = new String[] {"Nissan","Iyar","Sivan","Tammuz","Av","Elul",
				"Tishri","Cheshvan","Kislev","Tevet","Shevat","Adar","AdarB","AdarA"};
		
		
		for (int i = 0 ; i < MonthNames.length ; i++)
		{
			if (MonthNames[i].equalsIgnoreCase(month))
			{
				month = MonthNamesHebrew[i];
				break;
			}
		}
		
		return month;
	}
	
	
	/**
	 * Formats the Hebrew date as day, HebCalendar's month name, year, with no translation or digit
	 * reversal.
	 */
	private static String dateToTextHebrew(DateHolder dh)
    {
        DateData dd = dh.dateHebrew;
        return dd.day+" "+HebCalendar.getMonthName(dd.month)+" "+dd.year;
    }
	
    /**
     * Static so it needs no instance; it resets moladlib's display settings before converting, as
     * getHebrewHebrew does, and passes Calendar's zero-based month straight into DateData.
     */
    static String getHebrew(Calendar current)
    {
        EventData.resetDisplaySettings();
        DateHolder dh = new DateHolder();
        dh.acceptSecularDate(new DateData(current.get(Calendar.DATE), current.get(Calendar.MONTH),
                                          current.get(Calendar.YEAR)));
        return dateToTextHebrew(dh);
    }
    
    
    /**
     * With SupportHebrew the order is day, Hebrew month, year; otherwise year and day have their
     * digits reversed and the order becomes year, month, day.
     */
    private String dateToTextHebrewHebrew(DateHolder dh)
    {
		String s;
        DateData dd = dh.dateHebrew;
        if(SupportHebrew)
        	s = dd.day+" "+translationMonth(HebCalendar.getMonthName(dd.month))+" "+dd.year;
        else
        {
        	String temp = Integer.toString(dd.day);
        	temp = ReplaceForHebrew(temp);
        	
        	s = ReplaceForHebrewDate(Integer.toString(dd.year)) +" "
        	+translationMonth(HebCalendar.getMonthName(dd.month))+" "+temp;
        }
        	
        return s;
    }
    
    
    /**
     * Same conversion as getHebrew, but formats through the instance's SupportHebrew-dependent
     * helper.
     */
    private String getHebrewHebrew(Calendar current)
    {
        EventData.resetDisplaySettings();
        DateHolder dh = new DateHolder();
        dh.acceptSecularDate(new DateData(current.get(Calendar.DATE), current.get(Calendar.MONTH),
                                          current.get(Calendar.YEAR)));
        
        return dateToTextHebrewHebrew(dh);
    }
		
	
  //---set check boxes status from shared var --
	private void getHash() 
	{
		try
		{
			// Each key defaults to true when the preference was never saved. An exception stops
			// the remaining puts, leaving later keys missing from hm, which then fail the unboxing
			// in buildFullList.
			boolean CheckboxPreference;
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.AlotHashaharKey), true);
			hm.put(context.getResources().getString(R.string.AlotHashaharKey), CheckboxPreference);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.HourSettingKey), true);
			hm.put(context.getResources().getString(R.string.HourSettingKey), CheckboxPreference);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.DateSettingKey), true);
			hm.put(context.getResources().getString(R.string.DateSettingKey), CheckboxPreference);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.TallitKey), true);
			hm.put(context.getResources().getString(R.string.TallitKey), CheckboxPreference);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.DateHebrewKey), true);
			hm.put(context.getResources().getString(R.string.DateHebrewKey), CheckboxPreference);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.NetzHachamahKey), true);
			hm.put(context.getResources().getString(R.string.NetzHachamahKey), CheckboxPreference);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.LatestShemaKey), true);
			hm.put(context.getResources().getString(R.string.LatestShemaKey), CheckboxPreference);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.SofZmanTefilaKey), true);
			hm.put(context.getResources().getString(R.string.SofZmanTefilaKey), CheckboxPreference);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.ChatzotKey), true);
			hm.put(context.getResources().getString(R.string.ChatzotKey), CheckboxPreference);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.MinchahGedolahKey), true);
			hm.put(context.getResources().getString(R.string.MinchahGedolahKey), CheckboxPreference);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.MinchahKetanahKey), true);
			hm.put(context.getResources().getString(R.string.MinchahKetanahKey), CheckboxPreference);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.PlagHaminchahKey), true);
			hm.put(context.getResources().getString(R.string.PlagHaminchahKey), CheckboxPreference);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.ShkiahKey), true);
			hm.put(context.getResources().getString(R.string.ShkiahKey), CheckboxPreference);
			
			CheckboxPreference = prefs.getBoolean(context.getResources().getString(R.string.TzeitHakochovimKey), true);
			hm.put(context.getResources().getString(R.string.TzeitHakochovimKey), CheckboxPreference);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	
}
