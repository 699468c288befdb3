/*
 * Plain data holder for one car tracking entry, with public fields.
 */
package com.ixnovik.sba3.GPSandroid;

public class t_tracking_tr {
	public int i_id_car;
	public String i_car_no;
	public String i_time;
	public String i_gps;
	public String i_temp;
	public String i_speeds;
}
