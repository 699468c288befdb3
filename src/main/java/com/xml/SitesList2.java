/*
 * Holds five append-only string lists, filled by MyXMLHandler2 as each matching closing tag is
 * parsed. Getters return the stored lists, so callers see later additions.
 */
package com.xml;

import java.util.ArrayList;

public class SitesList2 {

    private ArrayList<String> code = new ArrayList<String>();
    private ArrayList<String> rdate = new ArrayList<String>();
    private ArrayList<String> customer = new ArrayList<String>();
    private ArrayList<String> branch = new ArrayList<String>();
    private ArrayList<String> contact = new ArrayList<String>();

    public ArrayList<String> getcode() {
        return code;
    }

    /**
     * Each call adds one entry; the i-th entries across the lists line up only when every record
     * supplies all five tags.
     */
    public void setcode(String s) {
        code.add(s);
    }

    public ArrayList<String> getrdate() {
        return rdate;
    }

    public void setrdate(String s) {
        rdate.add(s);
    }

    public ArrayList<String> getcustomer() {
        return customer;
    }

    public void setcustomer(String s) {
        customer.add(s);
    }

    public ArrayList<String> getbranch() {
        return branch;
    }

    public void setbranch(String s) {
        branch.add(s);
    }

    public ArrayList<String> getcontact() {
        return contact;
    }

    public void setcontact(String s) {
        contact.add(s);
    }
}
