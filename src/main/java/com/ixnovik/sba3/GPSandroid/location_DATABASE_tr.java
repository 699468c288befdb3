/*
 * Plain holder for one stored location row: its id, latitude and longitude.
 */
package com.ixnovik.sba3.GPSandroid;

public class location_DATABASE_tr {
	public int location_id;
	public double location_lat;
	public double location_lon;
}
