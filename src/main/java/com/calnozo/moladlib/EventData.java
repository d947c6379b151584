package com.calnozo.moladlib;

import java.util.Vector;

public class EventData {
    /** Display setting: list Israel's modern days (Yom HaShoah to Yom Yerushalaim) too. */
    static boolean showModernDays = true;

    public DateHolder eventDate;
    /** The table row, with [0] replaced by the index into MText.HolidayNames. */
    public byte[] eventData;
    /** Purim Katan or Shushan Purim Katan (14/15 Adar I of a leap year). */
    public boolean isKatan;

    public EventData (DateHolder date_, byte[] row_, byte eventIdx_, boolean isAlt_) {
        eventDate = date_;
        // A copy, so writing [0] never changes the shared EVENTS table.
        eventData = row_.clone ();
        eventData[0] = eventIdx_;
        isKatan = isAlt_;
    }

    /**
     * Events within about a year after the date in date order, or before it (past_) latest
     * first. Events on the date itself are in neither list.
     */
    public static Vector getListOfEvents (DateHolder date_, LocationHolder loc_, boolean past_) {
        EventProcessor ep = past_ ? (EventProcessor) new PastEventsProcessor (date_, loc_)
                                  : new ComingEventsProcessor (date_, loc_);
        ep.processTable ();
        return (ep.eventList);
    }

    public static String getHolidayName (byte idx_, int form_) {
        // form_ picks the column of the name table.
        return (MText.HolidayNames[idx_][form_]);
    }

    public static void resetDisplaySettings () {
        showModernDays = true;
    }
}
