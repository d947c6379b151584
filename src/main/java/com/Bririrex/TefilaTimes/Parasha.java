/*
 * Looks up sedrot names for a date and position through the moladlib library. getParasha copies
 * the calendar date into a DateHolder and converts both coordinates to degree/minute/second arrays
 * with ParseDirection. It derives a time zone from the longitude alone and asks Sedrot for the
 * names. Any exception is printed and null is returned.
 */
package com.Bririrex.TefilaTimes;

import com.calnozo.moladlib.DateData;
import com.calnozo.moladlib.DateHolder;
import com.calnozo.moladlib.EventData;
import com.calnozo.moladlib.LocationHolder;
import com.calnozo.moladlib.Sedrot;

import java.util.Calendar;

public class Parasha {
	
	static String[] getParasha(Calendar current, double dLatitude,
			double dLongitude) {
		String[] ParshatNames = null;
		
		try
		{
	    	
	        EventData.resetDisplaySettings();
	        DateHolder calendar_date = new DateHolder();
	        
	        int year, month, day;
	        year = current.get(Calendar.YEAR);
	        // Calendar.MONTH is zero-based, so January is 0, and it is passed on unchanged.
	        month = current.get(Calendar.MONTH);
	        day = current.get(Calendar.DAY_OF_MONTH);
	        
	        
	        calendar_date.acceptSecularDate( new DateData( day, month, year ) );

	        LocationHolder list_pos = new LocationHolder();


	        
	        // Passed as an output array to getIntrinsicTimeZone with only the longitude, so the
	        // device's own zone plays no part.
	        int[] TimeZone = new int[3];
	        int[] iLatitude = ParseDirection(dLatitude);
	        int[] iLongitude = ParseDirection(dLongitude);
	        list_pos.acceptLatitude( iLatitude );
	        list_pos.acceptLongitude( iLongitude );
	        LocationHolder.getIntrinsicTimeZone(iLongitude, TimeZone);
	        list_pos.acceptTimeZone( TimeZone );
	        
	        ParshatNames = Sedrot.getSedrotNames(calendar_date, list_pos);
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		return ParshatNames;
	}
	
    // Splits a coordinate into degrees, minutes, seconds and a negative-sign flag
    private static int[] ParseDirection(double Value) {
		// Example: -31.7683 gives sign flag 1 and degrees 31. Then 0.7683*60 = 46.098 gives
		// minutes 46, and 0.098*60 = 5.88 is truncated to seconds 5.
		int[] retval = new int[4];
		retval[3] = (Value < 0)?1:0;
		Value = Math.abs(Value);
		retval[0] = (int)Math.floor(Value);
		Value -= retval[0];
		Value *= 60;
		retval[1] = (int)Math.floor(Value);
		Value -= retval[1];
		Value *= 60;
		retval[2] = (int)Value;
		return retval;
	}	    

}
