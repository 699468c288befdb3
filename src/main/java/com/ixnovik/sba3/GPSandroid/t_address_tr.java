/*
 * Plain holder for a station's id, coordinates, names, address and time text.
 */
package com.ixnovik.sba3.GPSandroid;

public class t_address_tr {
	   public int i_id_station;
	   public double i_lat; 
	   public double i_lon; 
	   public String i_station;
	   public String i_add_station;
	   public String i_address; 
	   public String i_time; 
	   
}
