package com.calnozo.moladlib;

public class HebCalendar {
    /** Month index as in DateHolder.dateHebrew: 0 Nissan ... 11 Adar, 12 AdarB. */
    public static String getMonthName (int month_) {
        // month_ must be a valid index into MText.MonthNamesHebrew; nothing checks it.
        return (MText.MonthNamesHebrew[month_]);
    }
}
