package com.Bririrex.TefilaTimes;

import android.location.Location;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.SAXParserFactory;

/**
 * Place lookups over HTTP: name to coordinates, coordinates to name, coordinates to time zone.
 * Service addresses come from the system properties geocoder.url and geocoder.timezone.url.
 */
public class Geocoder {

	private static String geoUrl() {
		// The property, when set, replaces the default service address.
		return System.getProperty("geocoder.url", "https://maps.googleapis.com/maps/api/geocode/xml");
	}

	private static String tzUrl() {
		return System.getProperty("geocoder.timezone.url", "http://api.geonames.org/timezone");
	}

	private static String enc(String s) throws Exception {
		// For example, "Tel Aviv" becomes "Tel+Aviv".
		return URLEncoder.encode(s, "UTF-8");
	}

	/** Fetches the XML at url and runs it through the handler; null on any error. */
	private static GoogleReverseGeocodeXmlHandler fetch(String url) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			// Times are in milliseconds: 10 s to connect and 15 s per read, so a silent server
			// cannot block the caller indefinitely.
			con.setConnectTimeout(10000);
			con.setReadTimeout(15000);
			GoogleReverseGeocodeXmlHandler handler = new GoogleReverseGeocodeXmlHandler();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			InputStream in = con.getInputStream();
			try {
				factory.newSAXParser().parse(in, handler);
			} finally {
				// The inner finally closes the stream even when parsing fails; the outer one
				// always disconnects.
				in.close();
			}
			return handler;
		} catch (Exception e) {
			return null;
		} finally {
			if (con != null)
				con.disconnect();
		}
	}

	/** Fills ret[0] with the longitude and ret[1] with the latitude of city. */
	public static boolean GetCoordinate(String city, String[] ret) {
		try {
			GoogleReverseGeocodeXmlHandler h = fetch(geoUrl() + "?address=" + enc(city) + "&sensor=false");
			// An empty latitude or longitude means the service found no place.
			if (h == null || h.getLat().equals("") || h.getLong().equals(""))
				return false;
			// Longitude goes first, as the method's contract says.
			ret[0] = h.getLong();
			ret[1] = h.getLat();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The name of the place at loc, or "" when unknown. */
	public static String reverseGeocode(Location loc) {
		try {
			GoogleReverseGeocodeXmlHandler h = fetch(geoUrl() + "?latlng=" + loc.getLatitude() + ","
					+ loc.getLongitude() + "&sensor=false");
			return h == null ? "" : h.getLocalityName();
		} catch (Exception e) {
			return "";
		}
	}

	/** A fixed-offset zone with the offset in force at lat/lon, or null. */
	public static TimeZone reverseTimeZone(String lat, String lon) {
		try {
			GoogleReverseGeocodeXmlHandler h = fetch(tzUrl() + "?lat=" + enc(lat) + "&lng=" + enc(lon)
					+ "&username=demo");
			if (h == null || h.getOffsetTimeZone() == null)
				return null;
			// The offset arrives in hours, possibly fractional: "5.5" gives 330 minutes and
			// "GMT+05:30", "-3.5" gives -210 and "GMT-03:30".
			long min = Math.round(Double.parseDouble(h.getOffsetTimeZone().trim()) * 60);
			long abs = Math.abs(min);
			// Locale.US keeps ASCII digits; TimeZone gives GMT for an ID it cannot parse.
			return TimeZone.getTimeZone(String.format(Locale.US, "GMT%c%02d:%02d",
					min < 0 ? '-' : '+', abs / 60, abs % 60));
		} catch (Exception e) {
			return null;
		}
	}
}
