/*
 * Builds a SitesList2 from a SAX parse by collecting each element's text and appending it to one
 * of five lists when a matching tag closes. The result lives in a static field that getSitesList
 * returns once parsing ends. A maintag start replaces it with a fresh object, so only records
 * after the last maintag are kept. currentElement and currentValue carry text from startElement
 * through characters to endElement.
 */
package com.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyXMLHandler2 extends DefaultHandler {

    /**
     * Static, so all handler instances and getSitesList share one result object.
     */
    public static SitesList2 sitesList2 = null;
    Boolean currentElement = false;
    String currentValue = null;

    public static SitesList2 getSitesList() {
        return MyXMLHandler2.sitesList2;
    }

    public static void setSitesList2(SitesList2 sitesList2) {
        MyXMLHandler2.sitesList2 = sitesList2;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        currentElement = true;
        // Reset on every start tag, so text a parent holds before a nested child is discarded.
        currentValue = "";
        // Case-sensitive here, while the field tags below match ignoring case.
        if (localName.equals("maintag")) {
        /** Start */
            sitesList2 = new SitesList2();
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Clearing the flag stops characters from gathering whitespace between a closing tag and
        // the next opening tag.
        currentElement = false;
        if (localName.equalsIgnoreCase("code")) {
            sitesList2.setcode(currentValue);
        }
        if (localName.equalsIgnoreCase("rdate")) {
            sitesList2.setrdate(currentValue);
        }
        if (localName.equalsIgnoreCase("customer")) {
            sitesList2.setcustomer(currentValue);
        }
        if (localName.equalsIgnoreCase("branch")) {
            sitesList2.setbranch(currentValue);
        }
        if (localName.equalsIgnoreCase("contact")) {
            sitesList2.setcontact(currentValue);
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
