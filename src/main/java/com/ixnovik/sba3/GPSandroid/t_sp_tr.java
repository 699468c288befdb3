/*
 * Holds one tracking point as read from or written to t_sp_tr, one public field per column.
 */
package com.ixnovik.sba3.GPSandroid;

public class t_sp_tr {
	public String _SP;
	public Double _LAT;
	public Double _LON;
	public String _TIME;
	public String _PDASTATUS;
	public String _GPSSTATUS;
	public String _SPEED;
	public String _SERIAL;
	public String _EMEI;
	public String _DISTANCE;
	public String _VERSION;

}
