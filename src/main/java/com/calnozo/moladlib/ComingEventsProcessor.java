/*
 * Resolves a yearly Hebrew-date event record to its next occurrence after the target date, and
 * keeps accepted events in the inherited eventList, sorted by ascending absolute date.
 * processEvent picks the year and lets the inherited acceptEventDate build or reject the concrete
 * date. Only accepted dates reach insertEvent.
 */
package com.calnozo.moladlib;

class ComingEventsProcessor extends EventProcessor {
    
    ComingEventsProcessor (DateHolder dateHolder_, LocationHolder locationHolder_) {
        super (dateHolder_, locationHolder_);
    }
    
    private void insertEvent (byte[] evtData_, DateHolder evtDate_, byte evtSample_, boolean isAlt_) {
        int i1 =  evtDate_.dateAbsolute;
        int idx = eventList.size();
        while (--idx >= 0 && ((EventData)eventList.elementAt(idx)).eventDate.dateAbsolute > i1) ;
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
        if (diff > 0) {
            // The year number changes at month 6 (Tishri). For example, with target Av and event
            // Tishri 1, the event goes to next year. An event on the target day itself also falls
            // through to the following year.
            if (dd.month < 6 && evtHebMonth >= 6) ++evtHebYear;
        }
        else if (dd.month >= 6 && evtHebMonth < 6) ;
        else ++evtHebYear;
        byte shab = evtData_.length > 5 ? evtData_[5] : 0;
        DateHolder evtDate = acceptEventDate (evtHebDay, evtHebMonth, evtHebYear, shab, isDayBefore_);
        if (evtDate != null) {
            insertEvent (evtData_, evtDate, eventIdx_, isAlt_);
            res = true;
        }
        return (res);
    }
}
