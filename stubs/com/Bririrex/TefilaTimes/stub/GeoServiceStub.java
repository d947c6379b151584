/*
 * Stand-in for the geocoding and time-zone web services, used by the tests and at start-up
 * where the real services can't be reached. Serves their XML answers on 127.0.0.1 from the
 * city table in stubs/cities.csv and points Geocoder at itself via system properties.
 */
package com.Bririrex.TefilaTimes.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Instant;
import java.time.ZoneId;
import java.util.*;

public class GeoServiceStub {
	private final HttpServer server;
	private final List<String[]> cities = new ArrayList<>();

	private GeoServiceStub() throws IOException {
		Path p = Paths.get("stubs", "cities.csv");
		InputStream in = Files.exists(p) ? Files.newInputStream(p)
				: GeoServiceStub.class.getClassLoader().getResourceAsStream("cities.csv");
		if (in == null) throw new FileNotFoundException("stubs/cities.csv");
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			for (String line; (line = r.readLine()) != null; ) {
				String[] f = line.split(",");
				if (f.length == 4 && f[1].trim().matches("-?[0-9.]+")) cities.add(f);
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
	}

	/** Starts the stub and sets geocoder.url and geocoder.timezone.url to it. */
	public static GeoServiceStub start() throws IOException {
		GeoServiceStub s = new GeoServiceStub();
		s.server.start();
		String base = "http://127.0.0.1:" + s.port();
		System.setProperty("geocoder.url", base + "/geocode/xml");
		System.setProperty("geocoder.timezone.url", base + "/timezone");
		return s;
	}

	public int port() { return server.getAddress().getPort(); }

	public void stop() { server.stop(0); }

	private String[] nearest(double lat, double lon) {
		String[] best = null;
		double bd = Double.MAX_VALUE;
		for (String[] c : cities) {
			double la1 = Math.toRadians(lat), la2 = Math.toRadians(Double.parseDouble(c[1]));
			double dl = Math.toRadians(lon - Double.parseDouble(c[2]));
			double d = Math.acos(Math.max(-1, Math.min(1,
					Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl))));
			if (d < bd) { bd = d; best = c; }
		}
		return best;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String geo(String[] c) {
		if (c == null) return "<GeocodeResponse><status>ZERO_RESULTS</status></GeocodeResponse>";
		return "<GeocodeResponse><status>OK</status><result><formatted_address>" + esc(c[0].trim())
				+ "</formatted_address><geometry><location><lat>" + c[1].trim() + "</lat><lng>"
				+ c[2].trim() + "</lng></location></geometry></result></GeocodeResponse>";
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String kv : raw == null ? new String[0] : raw.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
		String body;
		int code = 200;
		try {
			if (q.containsKey("address")) {
				String[] hit = null;
				for (String[] c : cities)
					if (c[0].trim().equalsIgnoreCase(q.get("address").trim())) hit = c;
				body = geo(hit);
			} else if (q.containsKey("latlng")) {
				String[] ll = q.get("latlng").split(",");
				body = geo(nearest(Double.parseDouble(ll[0]), Double.parseDouble(ll[1])));
			} else if (q.containsKey("lat") && q.containsKey("lng")) {
				// The zone comes from the nearest table city however far away it is, so any
				// coordinates get a zone; with an empty table c is null and the request answers
				// 400.
				String[] c = nearest(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng")));
				ZoneId z = ZoneId.of(c[3].trim());
				Instant now = Instant.now();
				double dst = z.getRules().getOffset(now).getTotalSeconds() / 3600.0;
				double gmt = z.getRules().getStandardOffset(now).getTotalSeconds() / 3600.0;
				body = "<geonames><timezone><dstOffset>" + dst + "</dstOffset><gmtOffset>" + gmt
						+ "</gmtOffset><timezoneId>" + z.getId() + "</timezoneId></timezone></geonames>";
			} else {
				code = 400;
				body = "<error>bad query</error>";
			}
		} catch (RuntimeException e) {
			code = 400;
			body = "<error>bad query</error>";
		}
		byte[] b = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(code, b.length);
		try (OutputStream o = ex.getResponseBody()) { o.write(b); }
	}
}
