/*
 * Holds the text of every response element in parse order, filled by MyXMLHandler4.
 */
package com.xml;

import java.util.ArrayList;

public class SitesList4 {

    private ArrayList<String> response = new ArrayList<String>();

    public ArrayList<String> getresponse() {
        return response;
    }

    public void setresponse(String s) {
        response.add(s);
    }
}
