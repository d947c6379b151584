package com.calnozo.moladlib;

/**
 * Coordinates arrive as {degrees, minutes, seconds, 1 if south/west else 0}; a time zone as
 * {hours, minutes, 1 if west of Greenwich (behind UTC) else 0}.
 */
public class LocationHolder {
    private double latitude, longitude;     // degrees, north and east positive
    private int timeZoneMinutes;            // ahead of UTC positive

    public LocationHolder () {}

    public void acceptLatitude (int[] lat_) {
        latitude = toDegrees (lat_);
    }
    public void acceptLongitude (int[] lon_) {
        longitude = toDegrees (lon_);
    }
    public void acceptTimeZone (int[] tz_) {
        // For example, {5, 30, 1} gives -330 minutes.
        timeZoneMinutes = (tz_[0] * 60 + tz_[1]) * (tz_[2] != 0 ? -1 : 1);
    }

    /** Local mean time of the longitude: 15 degrees make an hour, 15 arc minutes a minute. */
    public static void getIntrinsicTimeZone (int[] lon_, int[] tz_) {
        int arcSeconds = lon_[0] * 3600 + lon_[1] * 60 + lon_[2];
        // 900 arc seconds are one minute of time; +450 rounds to the nearest minute. 35°13'0"
        // gives 126780 s, then 141 minutes, so 2 h 21 min.
        int minutes = (arcSeconds + 450) / 900;
        tz_[0] = minutes / 60;
        tz_[1] = minutes % 60;
        // West of Greenwich, local time is behind UTC, so the same flag carries over.
        tz_[2] = lon_[3] != 0 ? 1 : 0;
    }

    /** A rough box around the Land of Israel, where one festival day is kept. */
    boolean isInIsrael () {
        // Bounds are inclusive.
        return (latitude >= 29.4 && latitude <= 33.4 && longitude >= 34.2 && longitude <= 35.9);
    }

    private static double toDegrees (int[] v_) {
        double d = v_[0] + v_[1] / 60.0 + v_[2] / 3600.0;
        return (v_[3] != 0 ? -d : d);
    }
}
