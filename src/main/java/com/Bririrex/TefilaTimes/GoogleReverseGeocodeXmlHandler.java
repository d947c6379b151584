/*
 * Collects address, coordinate and time-offset text from a reverse-geocoding XML response as a SAX
 * parser walks it. startDocument must run first to create the shared builder. characters appends
 * each element's text to it, and endElement copies that text into the matching field, then clears
 * it. Lat, Long, localityName and AdministrativeAreaName keep only their first value, while
 * dstOffset and ThoroughfareName take the latest one. Once finished is set, later text and element
 * ends are ignored, so later duplicates cannot overwrite results.
 */
package com.Bririrex.TefilaTimes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GoogleReverseGeocodeXmlHandler extends DefaultHandler{

	/**
	 * Set once lat, formatted address and area name all hold values, and never cleared again, not
	 * even by startDocument.
	 */
	private boolean finished = false;		
	
    private StringBuilder builder;			// Used to store element's value from SAX parser's buffer
    private String Lat = "";	
    private String Long = "";
    private String street = "";
	private String localityName = "";	
	private String AdministrativeAreaName = "";	
    private String offsetTimeZone;

	 public String getOffsetTimeZone() {
		return offsetTimeZone;
	}

	public String getLat() {
		return Lat;
	}

	public String getLong() {
		return Long;
	}

	public String getLocalityName() {
		return localityName;
	}

	public String getCountryName() {
		return AdministrativeAreaName;
	}
	
	public String getStreet() {
		return street;
	}

	@Override
	 public void characters(char[] ch, int start, int length) throws SAXException {
	        super.characters(ch, start, length);

	        // Grab the Element's value and store in string
	        if (!finished) {
	        	// Only the first character of the chunk is tested, so a chunk starting with a
	        	// newline or space is dropped whole, which skips the indentation between tags.
	        	if ((ch[start] != '\n') && (ch[start] != ' '))
	        		builder.append(ch, start, length);

	        }
	 }

	 @Override
	 public void startElement(String uri, String localName, String name,
	            Attributes attributes) throws SAXException {
	        super.startElement(uri, localName, name, attributes);

	        if (localName.equalsIgnoreCase("LocalityName")) {	
	        }
	        else if (localName.equalsIgnoreCase("coordinates")) {	        	
	        }
	        else if (localName.equalsIgnoreCase("ThoroughfareName")) {	        	
	        }	        
	 }

	 @Override
	 public void endElement(String uri, String localName, String name) throws SAXException {
	        super.endElement(uri, localName, name);

	        if (!finished) {
		        if (localName.equalsIgnoreCase("formatted_address")) {
		        	// formatted_address fills localityName, so getLocalityName returns the first
		        	// full address string seen, not a separate town element.
		        	if (localityName.equals(""))
		        		localityName = builder.toString();
		        }
		        else if (localName.equalsIgnoreCase("lat")) {
		        	
		        	if (Lat.equals(""))
		        		Lat = builder.toString();
		        }
		        else if (localName.equalsIgnoreCase("lng")) {
		        	
		        	if (Long.equals(""))
		        		Long = builder.toString();
		        	
		        }
		        else if (localName.equalsIgnoreCase("dstOffset")) {		        	
		        	// There is no empty check here, so the last dstOffset before finishing wins,
		        	// and the field stays null if none appears.
		        	offsetTimeZone = builder.toString();
		        }
		        else if (localName.equalsIgnoreCase("ThoroughfareName")) {
		        	street = builder.toString();
		        }
		        else if (localName.equalsIgnoreCase("AdministrativeAreaName")) {
		        	if (AdministrativeAreaName.equals(""))
		        		AdministrativeAreaName = builder.toString();
		        }

		         // Stop collecting once latitude, address and area name have been set
		        if (!Lat.equals("") && !localityName.equals("") && !AdministrativeAreaName.equals(""))
		        {
		    		finished = true;
		        }

		        // Clear the StringBuilder
		        
	        	if (builder != null) {    
	        		// Clearing after every element end, not only matched ones, keeps text from
	        		// unrelated elements out of the next field.
	        		builder.setLength(0);
		        }
	        	
	        }
	        

	 }
	 @Override
	 public void startDocument() throws SAXException {
	        super.startDocument();

	        // When the parser reaches the beginning of the XML, start building a new StringBuilder
	        builder = new StringBuilder();
	 }

}
