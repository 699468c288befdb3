/*
 * Holds five lists of strings, one per field, where each set method appends a value instead of
 * replacing one. Getters return the stored lists themselves. getName also records the name list's
 * text form in GlobalVar.NAME_XML.
 */
package com.xml;

import com.ixnovik.sba3.GPSandroid.GlobalVar;

import java.util.ArrayList;

public class SitesList {

    private ArrayList<String> name = new ArrayList<String>();
    private ArrayList<String> mile = new ArrayList<String>();
    private ArrayList<String> distance = new ArrayList<String>();
    private ArrayList<String> user = new ArrayList<String>();
    private ArrayList<String> password = new ArrayList<String>();

    public ArrayList<String> getName() {
        // The list's text form looks like "[a, b]"; it is refreshed only when getName is called,
        // so it matches the list at that moment.
        GlobalVar.NAME_XML = String.valueOf(name);
        return name;
    }

    public void setName(String s) {
        // Appends, so a repeated value is added again.
        name.add(s);
    }

    public ArrayList<String> getmile() {
        return mile;
    }

    public void setmile(String s) {
        mile.add(s);
    }
    public ArrayList<String> getdistance() {
        return distance;
    }

    public void setdistance(String s) {
        distance.add(s);
    }

    public ArrayList<String> getUser() {
        return user;
    }

    public void setUser(String s) {
        user.add(s);
    }

    public ArrayList<String> getPassword() {
        return password;
    }

    public void setPassword(String s) {
        password.add(s);
    }
}
