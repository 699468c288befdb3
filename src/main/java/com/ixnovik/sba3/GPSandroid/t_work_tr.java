/*
 * Plain record for one visit row: each public field mirrors the t_work_tr table column of the same
 * name, with coordinates held as doubles and every other value, including the date, as text.
 */
package com.ixnovik.sba3.GPSandroid;

public class t_work_tr {

	public String i_visit_id;
	public String i_visit_type;

	public String i_customer_code;
	public String i_customer_name;

	public String i_branch_name;
	public String i_branch_code;
	public String i_branch_tel;
	public String i_branch_fax;

	public String i_contact_code;
	public String i_contact_name;
	public String i_contact_mobile;
	public String i_contact_tel;

	public String i_note;

	public String i_complaint;

	public String i_visit_date;
	public double i_lat;
	public double i_lng;
	public String i_imei;
	
	public String i_mile;
	
	public String i_customer_no;

	
}
