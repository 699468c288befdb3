/*
 * One t_distance_DAO row: a distance text with a latitude and a longitude.
 */
package com.ixnovik.sba3.GPSandroid;

public class t_distance_tr {

	   public String i_distance;
	   public double i_lat; 
	   public double i_lon; 
	   
	
}
