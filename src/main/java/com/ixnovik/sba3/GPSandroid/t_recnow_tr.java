package com.ixnovik.sba3.GPSandroid;

/**
 * Data model for the latest record received from a blackbox.
 */
public class t_recnow_tr { 
	
	public String blackbox_id ;
	public int r_status ;
	/**
	 * t_recnow_DAO fills r_lon and r_lat with whole numbers.
	 */
	public double r_lon ;
	public double r_lat ;
	public String r_time ;
	public String tambol ;
	public String amphur ;
	public String province ;
	
}
