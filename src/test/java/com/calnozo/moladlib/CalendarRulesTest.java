/*
 * Checks Hebrew-calendar rules in moladlib: Adar in leap years, fasts and days that move, joined
 * Torah portions, Israel versus the diaspora, and the holidays around the new year. Dates go in
 * through DateHolder as a secular day, month and year, with a LocationHolder for an Israeli place
 * or one outside Israel. EventData.getListOfEvents then returns a Vector of events, each with a
 * name index in eventData[0], an isKatan flag and its own date. next returns the first event
 * matching an index and a flag.
 */
package com.calnozo.moladlib;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/** Expected dates are real calendar facts, each cross-checked with kosherjava's JewishCalendar. */
public class CalendarRulesTest {
    /**
     * Values compared against eventData[0]; index 16 is checked only by number in turnOfTheYear.
     */
    private static final int RC = 0, BECHOROT = 1, SHOAH = 3, ZIKARON = 4, ATZMAUT = 5, TAMMUZ_17 = 9, TISHA_BAV = 10,
        ROSH_HASHANAH = 12, GEDALIAH = 13, YOM_KIPPUR = 14, SUKKOT = 15, SHMINI = 17, SIMCHAT_TORAH = 18,
        ESTHER = 22, PURIM = 23, SHUSHAN = 24;

    private static DateHolder day (int y, int m, int d) {
        DateHolder dh = new DateHolder ();
        // DateData takes its month from 0, so m - 1 lets the tests use months from 1.
        dh.acceptSecularDate (new DateData (d, m - 1, y));
        return (dh);
    }

    private static LocationHolder place (boolean israel) {
        LocationHolder lh = new LocationHolder ();
        lh.acceptLatitude (israel ? new int[] {31, 46, 0, 0} : new int[] {40, 43, 0, 0});
        lh.acceptLongitude (israel ? new int[] {35, 13, 0, 0} : new int[] {74, 0, 0, 1});
        return (lh);
    }

    /** "d/m/y" of the first coming event with that name index and Katan flag. */
    private static String next (int y, int m, int d, boolean israel, int idx, boolean katan) {
        // false lists the events from the date onward; turnOfTheYear shows true giving earlier
        // ones, latest first.
        Vector v = EventData.getListOfEvents (day (y, m, d), place (israel), false);
        for (int i = 0; i < v.size (); i++) {
            EventData e = (EventData) v.elementAt (i);
            // The first match wins; null when none matches.
            if (e.eventData[0] == idx && e.isKatan == katan) return (text (e));
        }
        return (null);
    }

    private static String text (EventData e) {
        DateData s = e.eventDate.dateSecular;
        return (s.day + "/" + (s.month + 1) + "/" + s.year);
    }

    private static String parasha (int y, int m, int d, boolean israel) {
        // Joined portions come back as separate names, joined here with a hyphen.
        return (String.join ("-", Sedrot.getSedrotNames (day (y, m, d), place (israel))));
    }

    @Test
    public void leapYearAdarAndKatan () {
        // 5784 is a leap year: Purim Katan is 14 Adar I (23/2) and Purim is 14 Adar II (24/3).
        assertEquals ("23/2/2024", next (2024, 2, 1, false, PURIM, true));
        assertEquals ("24/2/2024", next (2024, 2, 1, false, SHUSHAN, true));
        assertEquals ("24/3/2024", next (2024, 2, 1, false, PURIM, false));
        assertEquals ("25/3/2024", next (2024, 2, 1, true, SHUSHAN, false));
        assertEquals ("14/3/2025", next (2025, 2, 20, false, PURIM, false));
        // After Purim the next one is a year on, in Adar II when that year is leap
        assertEquals ("3/3/2026", next (2025, 3, 20, false, PURIM, false));
        assertEquals ("23/3/2027", next (2026, 3, 9, true, PURIM, false));
        // 5785 has a single Adar, so there is no Katan event.
        assertNull (next (2025, 2, 20, false, PURIM, true));
    }

    @Test
    public void postponedAndAdvancedDays () {
        // Rosh HaShanah was 3/10, so 3 Tishrei was Shabbat 5/10 and the fast moves to Sunday.
        assertEquals ("6/10/2024", next (2024, 9, 1, false, GEDALIAH, false));
        assertEquals ("17/7/2022", next (2022, 7, 1, true, TAMMUZ_17, false));
        assertEquals ("7/8/2022", next (2022, 7, 1, false, TISHA_BAV, false));
        // 13 Adar II fell on Shabbat 23/3, so the fast moves back to Thursday; Bechorot below
        // moves the same way.
        assertEquals ("21/3/2024", next (2024, 3, 1, false, ESTHER, false));
        assertEquals ("10/4/2025", next (2025, 3, 1, true, BECHOROT, false));
        assertEquals ("24/4/2025", next (2025, 4, 1, true, SHOAH, false));
        assertEquals ("30/4/2025", next (2025, 4, 1, true, ZIKARON, false));
        assertEquals ("1/5/2025", next (2025, 4, 1, true, ATZMAUT, false));
        // Yom HaShoah and Yom HaAtzmaut shift off Friday and Sunday and onto weekdays, in these
        // three years.
        assertEquals ("6/5/2024", next (2024, 4, 1, false, SHOAH, false));
        assertEquals ("5/5/2022", next (2022, 4, 1, true, ATZMAUT, false));
        assertEquals ("14/5/2024", next (2024, 4, 1, true, ATZMAUT, false));
        // On Shabbat 9 Av itself the fast kept tomorrow is still to come
        assertEquals ("7/8/2022", next (2022, 8, 6, true, TISHA_BAV, false));
    }

    @Test
    public void joinedPortions () {
        assertEquals ("Tazria-Metzora", parasha (2025, 4, 28, true));
        assertEquals ("Matot-Masei", parasha (2025, 7, 26, false));
        // Shabbat 19 Apr 2025 was Pesach: the next portion read is Shmini
        assertEquals ("Shmini", parasha (2025, 4, 14, false));
    }

    @Test
    public void israelAndDiaspora () {
        // Simchat Torah falls a day later outside Israel.
        assertEquals ("24/10/2024", next (2024, 10, 1, true, SIMCHAT_TORAH, false));
        assertEquals ("25/10/2024", next (2024, 10, 1, false, SIMCHAT_TORAH, false));
        // In 2022 Israel read a portion ahead of the diaspora until Matot-Masei rejoined the two.
        assertEquals ("Kedoshim", parasha (2022, 4, 24, true));
        assertEquals ("Achrei Mot", parasha (2022, 4, 24, false));
        assertEquals ("Masei", parasha (2022, 7, 24, true));
        assertEquals ("Matot-Masei", parasha (2022, 7, 24, false));
    }

    @Test
    public void turnOfTheYear () {
        Vector v = EventData.getListOfEvents (day (2024, 9, 28), place (true), false);
        int[] idx = {ROSH_HASHANAH, GEDALIAH, YOM_KIPPUR, SUKKOT, 16, SHMINI, SIMCHAT_TORAH, RC};
        String[] when = {"3/10/2024", "6/10/2024", "12/10/2024", "17/10/2024", "23/10/2024",
                         "24/10/2024", "24/10/2024", "1/11/2024"};
        for (int i = 0; i < idx.length; i++) {
            EventData e = (EventData) v.elementAt (i);
            assertEquals (idx[i], e.eventData[0]);
            assertEquals (when[i], text (e));
        }
        // With true, the event on 6/10 comes first and Rosh HaShanah on 3/10 second.
        Vector p = EventData.getListOfEvents (day (2024, 10, 7), place (false), true);
        assertEquals ("6/10/2024", text ((EventData) p.elementAt (0)));
        assertEquals ("3/10/2024", text ((EventData) p.elementAt (1)));
        assertEquals (ROSH_HASHANAH, ((EventData) p.elementAt (1)).eventData[0]);
    }

    @Test
    public void hebrewDateOfKnownDays () {
        DateHolder rh = day (2024, 10, 3), katan = day (2024, 2, 23), purim = day (2024, 3, 24);
        // compare returns 0 for equal dates; Rosh HaShanah is day 1 of month 6 and Purim 5784 is
        // day 14 of month 12, which getMonthName calls AdarB.
        assertEquals (0, rh.dateHebrew.compare (new DateData (1, 6, 5785)));
        assertEquals (0, katan.dateHebrew.compare (new DateData (14, 11, 5784)));
        assertEquals (0, purim.dateHebrew.compare (new DateData (14, 12, 5784)));
        assertEquals ("AdarB", HebCalendar.getMonthName (purim.dateHebrew.month));
        // 23/2 to 24/3/2024 is 30 days, the length of Adar I.
        assertEquals (30, purim.dateAbsolute - katan.dateAbsolute);
        // A leap year holds 13 month lengths, a plain year 12.
        assertEquals (13, purim.hebMonthDurations.length);
        assertEquals (12, rh.hebMonthDurations.length);
        int days = 0;
        for (int n : rh.hebMonthDurations) days += n;
        assertEquals (355, days);   // 3 Oct 2024 to Rosh HaShanah 5786 on 23 Sep 2025
    }
}
