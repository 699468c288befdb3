/*
 * Plain data holder for an id, a coordinate pair, a mile text and a date text.
 */
package com.ixnovik.sba3.GPSandroid;

public class w_work_tr {
	public int id;
	public double i_lat;
	public double i_lng;
	public String i_mile;
	public String i_date;
}
