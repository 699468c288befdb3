/*
 * Builds a SitesList3 from a SAX parse by appending each closing field tag's text to one of nine
 * lists. The lists cover branch, customer, contact, phone, three area levels and coordinates.
 * startElement starts the text buffer and, on maintag, swaps in a fresh static SitesList3.
 * characters fills the buffer, and endElement routes it by tag name. The result is read through
 * getSitesList after the parse.
 */
package com.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyXMLHandler3 extends DefaultHandler {

    /**
     * One object shared by every instance, replaced whenever a maintag opens.
     */
    public static SitesList3 sitesList3 = null;
    Boolean currentElement = false;
    String currentValue = null;

    public static SitesList3 getSitesList() {
        return MyXMLHandler3.sitesList3;
    }

    public static void setSitesList3(SitesList3 sitesList3) {
        MyXMLHandler3.sitesList3 = sitesList3;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        currentElement = true;
        // Each start tag empties the buffer, so <district>North</district> stores just "North".
        currentValue = "";
        if (localName.equals("maintag")) {
        /** Start */
            sitesList3 = new SitesList3();
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // After this, characters ignores text until the next start tag reopens the buffer.
        currentElement = false;
        // Case-insensitive match, so <BranchName> and <branchname> land in the same list.
        if (localName.equalsIgnoreCase("branchname")) {
            sitesList3.setbranchname(currentValue);
        }
        if (localName.equalsIgnoreCase("custname")) {
            sitesList3.setcustname(currentValue);
        }
        if (localName.equalsIgnoreCase("contname")) {
            sitesList3.setcontname(currentValue);
        }
        if (localName.equalsIgnoreCase("branchtel")) {
            sitesList3.setbranchtel(currentValue);
        }
        if (localName.equalsIgnoreCase("district")) {
            sitesList3.setdistrict(currentValue);
        }
        if (localName.equalsIgnoreCase("ampur")) {
            sitesList3.setampur(currentValue);
        }
        if (localName.equalsIgnoreCase("province")) {
            sitesList3.setprovince(currentValue);
        }
        // Coordinates are stored as the raw text, unparsed.
        if (localName.equalsIgnoreCase("lat")) {
            sitesList3.setlat(currentValue);
        }
        if (localName.equalsIgnoreCase("lon")) {
            sitesList3.setlon(currentValue);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // The parser may hand an element's text over in several chunks (at an entity reference,
        // say); they are joined until the element ends.
        if (currentElement) {
            currentValue = currentValue + new String(ch, start, length);
        }
    }
}
