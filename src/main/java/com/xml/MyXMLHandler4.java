/*
 * Gathers the text of every response element from a SAX parse into the list of a static
 * SitesList4. A maintag start replaces that object with a fresh one. startElement, characters and
 * endElement share currentElement and currentValue to build each value. Callers read the result
 * through getSitesList once parsing is finished.
 */
package com.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyXMLHandler4 extends DefaultHandler {

    /**
     * Shared by all instances; stays null if no maintag was seen.
     */
    public static SitesList4 sitesList4 = null;
    Boolean currentElement = false;
    String currentValue = null;

    public static SitesList4 getSitesList() {
        return MyXMLHandler4.sitesList4;
    }

    public static void setSitesList4(SitesList4 sitesList4) {
        MyXMLHandler4.sitesList4 = sitesList4;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        currentElement = true;
        currentValue = "";
        if (localName.equals("maintag")) {
        /** Start */
            sitesList4 = new SitesList4();
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        currentElement = false;
        // Each response tag appends once; an empty element appends "".
        if (localName.equalsIgnoreCase("response")) {
            sitesList4.setresponse(currentValue);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Chunks are concatenated only while inside an element, since endElement clears the flag.
        if (currentElement) {
            currentValue = currentValue + new String(ch, start, length);
        }
    }
}
