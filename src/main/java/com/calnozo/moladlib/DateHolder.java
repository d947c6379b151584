package com.calnozo.moladlib;

import com.kosherjava.zmanim.hebrewcalendar.JewishDate;

/**
 * One day seen in both calendars. Secular months start at 0 (as Calendar.MONTH); Hebrew months
 * are indexed 0 Nissan ... 6 Tishri ... 11 Adar (Adar I in a leap year), 12 AdarB.
 */
public class DateHolder {
    public DateData dateSecular = new DateData ();
    public DateData dateHebrew = new DateData ();
    /** Days counted from a fixed epoch (kosherjava's absolute date), so a later day is larger. */
    public int dateAbsolute;
    /** Month lengths of the Hebrew year of dateHebrew by month index; 13 entries in a leap year. */
    public int[] hebMonthDurations = new int[0];

    public DateHolder () {}

    public void acceptSecularDate (DateData dd_) {
        JewishDate jd = new JewishDate ();
        // JewishDate takes year, month, day; the month is 0-based, as in DateData.
        jd.setGregorianDate (dd_.year, dd_.month, dd_.day);
        acceptJewishDate (jd);
    }

    void acceptJewishDate (JewishDate jd_) {
        // DateData.set takes day, month, year.
        dateSecular.set (jd_.getGregorianDayOfMonth (), jd_.getGregorianMonth (), jd_.getGregorianYear ());
        // kosherjava counts months from 1 = Nissan, 13 = Adar II
        dateHebrew.set (jd_.getJewishDayOfMonth (), jd_.getJewishMonth () - 1, jd_.getJewishYear ());
        dateAbsolute = jd_.getAbsDate ();
        boolean leap = jd_.isJewishLeapYear ();
        // Cheshvan and Kislev vary with the year. Index 11 has 30 days only in a leap year (Adar
        // I), and index 12 exists only then.
        int[] dur = {30, 29, 30, 29, 30, 29, 30, jd_.isCheshvanLong () ? 30 : 29,
                     jd_.isKislevShort () ? 29 : 30, 29, 30, leap ? 30 : 29, 29};
        hebMonthDurations = new int[leap ? 13 : 12];
        System.arraycopy (dur, 0, hebMonthDurations, 0, hebMonthDurations.length);
    }

    /** Years 3, 6, 8, 11, 14, 17 and 19 of the 19-year cycle have 13 months. */
    static boolean isLeapYear (int year_) {
        // For example, 5784 gives 40489 % 19 = 0, so it is leap; 5783 gives 12, so it is not.
        return ((7 * year_ + 1) % 19 < 7);
    }
}
