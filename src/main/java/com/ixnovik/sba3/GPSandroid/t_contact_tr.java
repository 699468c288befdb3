/*
 * Holds a name and a telephone, each beside a double field.
 */
package com.ixnovik.sba3.GPSandroid;

public class t_contact_tr {
    public double i_result_Name;
    public String Name;
    public double i_result_Telephone;
    public String Telephone;
}
