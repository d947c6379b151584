package com.calnozo.moladlib;

import java.util.Calendar;

import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar.Parsha;

public class Sedrot {
    // Index in MText.SedrotNames of the first half of each joined portion, in the order of the
    // Parsha constants VAYAKHEL_PEKUDEI ... NITZAVIM_VAYEILECH.
    private static final int[] JOINED_FIRST = {21, 26, 28, 31, 38, 41, 50};

    /**
     * Portion read on the Shabbat on or after the date; when that Shabbat is a festival, the
     * next portion read. Two names where two portions are joined.
     */
    public static String[] getSedrotNames (DateHolder date_, LocationHolder loc_) {
        DateData dd = date_.dateSecular;
        JewishCalendar jc = new JewishCalendar ();
        jc.setGregorianDate (dd.year, dd.month, dd.day);
        jc.setInIsrael (loc_.isInIsrael ());
        // On Shabbat itself this is 0, so the date's own Shabbat counts.
        int toShabbat = 7 - jc.getDayOfWeek ();     // day of week runs 1 (Sunday) to 7 (Shabbat)
        if (toShabbat > 0) jc.forward (Calendar.DATE, toShabbat);
        Parsha p;
        // Each step moves a whole week, so jc stays on a Shabbat.
        while ((p = jc.getParshah ()) == Parsha.NONE || p == Parsha.VZOS_HABERACHA)
            jc.forward (Calendar.DATE, 7);
        // Assumes MText.SedrotNames lists single portions in Parsha order from BERESHIS.
        int idx = p.ordinal () - Parsha.BERESHIS.ordinal ();
        if (p.ordinal () <= Parsha.HAAZINU.ordinal ()) return (new String[] {MText.SedrotNames[idx]});
        // For example, VAYAKHEL_PEKUDEI gives JOINED_FIRST[0] = 21, so names 21 and 22.
        int first = JOINED_FIRST[p.ordinal () - Parsha.VAYAKHEL_PEKUDEI.ordinal ()];
        return (new String[] {MText.SedrotNames[first], MText.SedrotNames[first + 1]});
    }
}
