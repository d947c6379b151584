package com.calnozo.moladlib;

import java.util.Calendar;
import java.util.Vector;

import com.kosherjava.zmanim.hebrewcalendar.JewishDate;

/**
 * Walks EVENTS for the target date; subclasses place each event in a year and fill eventList.
 */
abstract class EventProcessor {
    // Row flags, byte [4]
    static final byte ISRAEL_ONLY = 1, DIASPORA_ONLY = 2, LAST_ADAR = 4, HAS_KATAN = 8, MODERN = 16;
    // Shabbat rules, byte [5]
    static final byte SAT_TO_SUN = 1, SAT_TO_THU = 2, SHOAH = 3, IYAR = 4;

    /**
     * {length in days (as kept in Israel), day, month index, MText.HolidayNames index, flags,
     * Shabbat rule}. LAST_ADAR rows carry month 12 and mean the last Adar of the year: Adar II in
     * a leap year, Adar otherwise. Day 30 rows exist only in years where the month has 30 days.
     */
    static final byte[][] EVENTS = {
        {1, 1, 0, 0, 0}, {1, 30, 0, 0, 0}, {1, 1, 1, 0, 0}, {1, 1, 2, 0, 0}, {1, 30, 2, 0, 0},
        {1, 1, 3, 0, 0}, {1, 1, 4, 0, 0}, {1, 30, 4, 0, 0}, {1, 1, 5, 0, 0}, {1, 30, 6, 0, 0},
        {1, 1, 7, 0, 0}, {1, 30, 7, 0, 0}, {1, 1, 8, 0, 0}, {1, 30, 8, 0, 0}, {1, 1, 9, 0, 0},
        {1, 1, 10, 0, 0}, {1, 30, 10, 0, 0}, {1, 1, 11, 0, 0}, {1, 30, 11, 0, 0}, {1, 1, 12, 0, 0},
        {1, 14, 0, 1, 0, SAT_TO_THU},               // Ta'anit Bechorot
        {7, 15, 0, 2, 0},                           // Pesach
        {1, 27, 0, 3, MODERN, SHOAH},
        {1, 4, 1, 4, MODERN, IYAR},                 // Yom HaZikaron
        {1, 5, 1, 5, MODERN, IYAR},                 // Yom HaAtzmaut
        {1, 18, 1, 6, 0},                           // Lag BaOmer
        {1, 28, 1, 7, MODERN},                      // Yom Yerushalaim
        {1, 6, 2, 8, 0},                            // Shavuot
        {1, 17, 3, 9, 0, SAT_TO_SUN},
        {1, 9, 4, 10, 0, SAT_TO_SUN},               // Tisha b'Av
        {1, 15, 4, 11, 0},
        {2, 1, 6, 12, 0},                           // Rosh HaShanah
        {1, 3, 6, 13, 0, SAT_TO_SUN},               // Tzom Gedaliah
        {1, 10, 6, 14, 0},
        {7, 15, 6, 15, 0},                          // Sukkot
        {1, 21, 6, 16, 0},
        {1, 22, 6, 17, 0},                          // Shmini Atzeret
        {1, 22, 6, 18, ISRAEL_ONLY}, {1, 23, 6, 18, DIASPORA_ONLY},     // Simchat Torah
        {8, 25, 8, 19, 0},                          // Chanukah
        {1, 10, 9, 20, 0},
        {1, 15, 10, 21, 0},
        {1, 13, 12, 22, LAST_ADAR, SAT_TO_THU},     // Ta'anit Esther
        {1, 14, 12, 23, LAST_ADAR | HAS_KATAN},     // Purim
        {1, 15, 12, 24, LAST_ADAR | HAS_KATAN},     // Shushan Purim
    };

    DateHolder targetDateHolder;
    LocationHolder locationHolder;
    Vector eventList = new Vector ();
    /**
     * instanceof already sees the subclass while this initializer runs, so past marks the
     * direction for the processor's whole life.
     */
    private final boolean past = this instanceof PastEventsProcessor;
    // The row being walked, for acceptEventDate
    private boolean lastAdar, alt;

    EventProcessor (DateHolder dateHolder_, LocationHolder locationHolder_) {
        targetDateHolder = dateHolder_;
        locationHolder = locationHolder_;
    }

    abstract boolean processEvent (byte[] evtData_, byte evtSample_, byte eventIdx_, boolean isDayBefore_, boolean isAlt_);

    void processTable () {
        boolean israel = locationHolder.isInIsrael ();
        // 13 month lengths mean the target's Hebrew year is leap.
        boolean leap = targetDateHolder.hebMonthDurations.length == 13;
        for (int i = 0; i < EVENTS.length; i++) {
            byte[] row = EVENTS[i];
            byte flags = row[4];
            // Outside Israel the Israel-only rows are skipped, and in Israel the diaspora-only
            // ones: Simchat Torah is 22 Tishri in Israel and 23 elsewhere.
            if ((flags & (israel ? DIASPORA_ONLY : ISRAEL_ONLY)) != 0) continue;
            if ((flags & MODERN) != 0 && !EventData.showModernDays) continue;
            lastAdar = (flags & LAST_ADAR) != 0;
            byte[] r = row;
            if (lastAdar && !leap) {
                // The processors place the event in a year by comparing month indexes with the
                // target date, so in a year without AdarB the row must name this year's Adar.
                r = row.clone ();
                r[2] = 11;
            }
            alt = false;
            processEvent (r, row[3], row[3], false, false);
            if ((flags & HAS_KATAN) != 0) {
                alt = true;
                // The Katan pass gets the unmodified row; eventDate returns null for it in a year
                // without Adar I.
                processEvent (row, row[3], row[3], false, true);
            }
        }
    }

    /** The event's date for a Hebrew date, or null where that date does not exist. */
    DateHolder acceptEventDate (int day_, int month_, int year_, byte shab_, boolean isDayBefore_) {
        DateHolder res = eventDate (day_, month_, year_, shab_, isDayBefore_);
        if (res != null && shab_ != 0) {
            // The year was chosen by the nominal date; a moved day may land on the other side of
            // the target date, and then the neighbouring year's occurrence is the one wanted.
            int step = past ? -1 : 1;
            // For example, coming events on 12 Adar: 13 Adar on Shabbat moves back to Thursday 11
            // Adar, which is before the target, so next year's Ta'anit Esther is taken.
            if (!isBeyondTarget (res)) res = eventDate (day_, month_, year_ + step, shab_, isDayBefore_);
            else {
                // The other way wins only if its moved day is also beyond the target, e.g. 9 Av on
                // Shabbat moved to Sunday 10 Av while the target is that Shabbat.
                DateHolder other = eventDate (day_, month_, year_ - step, shab_, isDayBefore_);
                if (other != null && isBeyondTarget (other)) res = other;
            }
        }
        return (res);
    }

    private boolean isBeyondTarget (DateHolder dh_) {
        // Both are absolute day numbers, so diff counts days; the target day itself is never
        // beyond.
        int diff = dh_.dateAbsolute - targetDateHolder.dateAbsolute;
        return (past ? diff < 0 : diff > 0);
    }

    private DateHolder eventDate (int day_, int month_, int year_, byte shab_, boolean isDayBefore_) {
        // Leap status of the event's year, which may differ from the target's.
        boolean leap = DateHolder.isLeapYear (year_);
        if (lastAdar) {
            if (alt && !leap) return (null);       // a Katan day needs Adar I
            // The main Purim-group day falls in AdarB (12) in a leap year and in Adar (11)
            // otherwise; a Katan call keeps the month it was given.
            if (!alt) month_ = leap ? 12 : 11;
        }
        if (month_ == 12 && !leap) return (null);
        // +1 converts back to kosherjava's month numbering.
        JewishDate jd = new JewishDate (year_, month_ + 1, 1);
        // A day 30 row in a 29-day month has no date this year.
        if (day_ > jd.getDaysInJewishMonth ()) return (null);
        jd.setJewishDayOfMonth (day_);
        int dow = jd.getDayOfWeek ();               // 1 Sunday ... 7 Shabbat
        // The eve starts one day earlier, before any Shabbat shift.
        int shift = isDayBefore_ ? -1 : 0;
        switch (shab_) {
        case SAT_TO_SUN:
            if (dow == 7) shift++;
            break;
        case SAT_TO_THU:
            // Shabbat back two days to Thursday.
            if (dow == 7) shift -= 2;
            break;
        case SHOAH:
            // Friday moves back to Thursday, Sunday on to Monday.
            if (dow == 6) shift--;
            else if (dow == 1) shift++;
            break;
        case IYAR:
            // Yom HaZikaron (4 Iyar) and Yom HaAtzmaut (5 Iyar) move together, by the day of
            // 5 Iyar: Friday or Shabbat back to Wednesday/Thursday, Monday on to Tuesday/Wednesday.
            int dow5 = (dow - 1 + 5 - day_) % 7 + 1;
            if (dow5 == 6) shift--;
            else if (dow5 == 7) shift -= 2;
            else if (dow5 == 2) shift++;
            break;
        }
        // Moving a day at a time lets the date cross into the next or previous month.
        for (; shift > 0; shift--) jd.forward (Calendar.DATE, 1);
        for (; shift < 0; shift++) jd.back ();
        DateHolder dh = new DateHolder ();
        dh.acceptJewishDate (jd);
        return (dh);
    }
}
