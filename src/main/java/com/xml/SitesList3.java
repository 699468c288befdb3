/*
 * Holds nine append-only string lists, one per field that MyXMLHandler3 reads from the XML. Each
 * set method adds a value at the end. Each getter returns the stored list itself. Position i
 * refers to the same record in every list only when each record carries all nine tags. A missing
 * tag shifts the later entries of that one list.
 */
package com.xml;

import java.util.ArrayList;

public class SitesList3 {

    private ArrayList<String> branchname = new ArrayList<String>();
    private ArrayList<String> custname = new ArrayList<String>();
    private ArrayList<String> contname = new ArrayList<String>();
    private ArrayList<String> branchtel = new ArrayList<String>();
    private ArrayList<String> district = new ArrayList<String>();
    private ArrayList<String> ampur = new ArrayList<String>();
    private ArrayList<String> province = new ArrayList<String>();
    private ArrayList<String> lat = new ArrayList<String>();
    private ArrayList<String> lon = new ArrayList<String>();

    public ArrayList<String> getbranchname() {
        return branchname;
    }

    public void setbranchname(String s) {
        branchname.add(s);
    }

    public ArrayList<String> getcustname() {
        return custname;
    }

    public void setcustname(String s) {
        custname.add(s);
    }

    public ArrayList<String> getcontname() {
        return contname;
    }

    public void setcontname(String s) {
        contname.add(s);
    }

    public ArrayList<String> getbranchtel() {
        return branchtel;
    }

    public void setbranchtel(String s) {
        branchtel.add(s);
    }

    public ArrayList<String> getdistrict() {
        return district;
    }

    public void setdistrict(String s) {
        district.add(s);
    }

    public ArrayList<String> getampur() {
        return ampur;
    }

    public void setampur(String s) {
        ampur.add(s);
    }

    public ArrayList<String> getprovince() {
        return province;
    }

    public void setprovince(String s) {
        province.add(s);
    }

    public ArrayList<String> getlat() {
        return lat;
    }

    /**
     * Latitude and longitude stay text; any numeric use must parse them.
     */
    public void setlat(String s) {
        lat.add(s);
    }

    public ArrayList<String> getlon() {
        return lon;
    }

    public void setlon(String s) {
        lon.add(s);
    }

}
