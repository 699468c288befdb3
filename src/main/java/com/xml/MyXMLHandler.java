/*
 * SAX handler that collects the text of the name, mile, distance, user and password elements into
 * a SitesList. The list is created when maintag opens. Elements are matched by localName, which
 * SAX parsers fill only when they process namespaces. The result sits in a static field read
 * through getSitesList, so it is available after the parse from anywhere.
 */
package com.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyXMLHandler extends DefaultHandler {

    /**
     * Static, so all handler instances and callers share one result; each parse replaces it when
     * maintag opens.
     */
    public static SitesList sitesList = null;
    /**
     * True only between an element's start and end, so whitespace between tags is not collected.
     */
    Boolean currentElement = false;
    String currentValue = null;

    public static SitesList getSitesList() {
        return MyXMLHandler.sitesList;
    }

    public static void setSitesList(SitesList sitesList) {
        MyXMLHandler.sitesList = sitesList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        currentElement = true;
        // Each start clears the text, so a value holds only what came after the last opening tag.
        currentValue = "";
        // maintag is matched exactly, while the field tags below ignore case. A field tag is only
        // stored once maintag has created the list.
        if (localName.equals("maintag")) {
        /** Start */
            sitesList = new SitesList();
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        currentElement = false;
        if (localName.equalsIgnoreCase("name")) {
            sitesList.setName(currentValue);
        }
        if (localName.equalsIgnoreCase("mile")) {
            sitesList.setmile(currentValue);
        }
        if (localName.equalsIgnoreCase("distance")) {
            sitesList.setdistance(currentValue);
        }
        if (localName.equalsIgnoreCase("user")) {
            sitesList.setUser(currentValue);
        }
        if (localName.equalsIgnoreCase("password")) {
            sitesList.setPassword(currentValue);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (currentElement) {
            // A parser may split one element's text into several calls, so the pieces are
            // appended; for example "Som" then "chai" gives "Somchai".
            currentValue = currentValue + new String(ch, start, length);
        }
    }
}
