/*
 * Row object for one t_send_message_tr record as read by get_List and bound by the DAO's insert
 * and update; i_id carries the INTEGER key as text.
 */
package com.ixnovik.sba3.GPSandroid;

public class t_send_message_tr {

 
	public String   i_id;
	public String   i_message_no;
	public String   i_send_date;
	public String   i_phon_no;
	public String   i_message	;
	public String   i_result_message;
 	public double i_result_Lat;                                                         	 
	public double i_result_Lon ;                                                        	 
	public int    i_result_Status		;                                               	 
	public int    i_flag_receive		;
	public int    i_speed;

}
