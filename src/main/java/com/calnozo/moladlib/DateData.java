/*
 * A mutable day/month/year triple with field-wise copying and ordering.
 */
package com.calnozo.moladlib;

public class DateData {
    public int day, month, year;
    
    public DateData () {}
    public DateData (int day_, int mo_, int year_) {
        this ();
        set (day_, mo_, year_);
    }
    public DateData (DateData dd_) {
        this ();
        set (dd_);
    }

    /**
     * Returns the first nonzero field difference, checking year, then month, then day. For
     * example, months 3 and 7 of one year give -4, and zero means equal.
     */
    public int compare (DateData dd_) {
        int result = year - dd_.year;
        if (result == 0) {
            result = month - dd_.month;
            if (result == 0) result = day - dd_.day;
        }
        return (result);
    }
        
    public void set (int day_, int mo_, int year_) {
        day = day_; month = mo_; year = year_;
    }
    public void set (DateData dd_) {
        day = dd_.day; month = dd_.month; year = dd_.year;
    }
}
