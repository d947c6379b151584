/*
 * Resolves a yearly Hebrew-date event record to its latest occurrence before the target date, and
 * keeps accepted events in the inherited eventList with the newest first. processEvent picks the
 * year, acceptEventDate may reject that date, and only accepted dates reach insertEvent.
 */
package com.calnozo.moladlib;

class PastEventsProcessor extends EventProcessor {
    
    PastEventsProcessor (DateHolder dateHolder_, LocationHolder locationHolder_) {
        super (dateHolder_, locationHolder_);
    }
    
    private void insertEvent (byte[] evtData_, DateHolder evtDate_, byte evtSample_, boolean isAlt_) {
        int idx = eventList.size();
        int i1   =  evtDate_.dateAbsolute;
        while (--idx >= 0 && ((EventData)eventList.elementAt(idx)).eventDate.dateAbsolute < i1) ;
        EventData evtData = new EventData (evtDate_, evtData_, evtSample_, isAlt_);
        eventList.insertElementAt (evtData, ++idx);
    }
    
    boolean processEvent (byte[] evtData_, byte evtSample_, byte eventIdx_, boolean isDayBefore_, boolean isAlt_) {
        boolean res = false;
        int evtHebMonth = evtData_[2];
        if (isAlt_) {
            if (targetDateHolder.hebMonthDurations.length < 13) return (res);
            evtHebMonth--;
        }
        DateData dd = targetDateHolder.dateHebrew;
        int evtHebYear = dd.year;
        int evtHebDay = evtData_[1];
        int diff = evtHebMonth - dd.month;
        if (diff == 0) diff = evtHebDay - dd.day;
        if (diff < 0) {
            // For example, with target Kislev and event Nissan, the earlier Nissan belongs to the
            // previous year, because the year number changes at month 6. An event on the target
            // day itself is also moved back a year.
            if (evtHebMonth < 6 && dd.month >= 6) --evtHebYear;
        }
        else if (evtHebMonth >= 6 && dd.month < 6) ;
        else --evtHebYear;
        byte evtLen = evtData_[0];
        byte shab = evtData_.length > 5 ? evtData_[5] : 0;
        DateHolder evtDate = acceptEventDate (evtHebDay, evtHebMonth, evtHebYear, shab, isDayBefore_);
        if (evtDate != null) {
            insertEvent (evtData_, evtDate, eventIdx_, isAlt_);
            res = true;
        }
        return (res);
    }
}
