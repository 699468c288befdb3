/*
 * Holds the timer value as text, as read by t_timer_DAO.
 */
package com.ixnovik.sba3.GPSandroid;

public class t_timer_tr {
	public String i_timer;
}
