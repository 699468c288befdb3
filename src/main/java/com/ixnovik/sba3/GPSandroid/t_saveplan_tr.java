/*
 * Plain mutable record of a planned visit: a latitude and longitude held as doubles and every
 * other item, including the visit date and mileage, held as a String, with no methods or checks.
 */
package com.ixnovik.sba3.GPSandroid;

	public class t_saveplan_tr 
	{ 
		 /**
		  * Both coordinates read as 0.0 until assigned, while each String field starts as null.
		  */
		 public double i_lat;
	   	    public double i_lng;
	   	    public String i_visit_date;
	   	    public String i_visit_type;
	   	    public String i_customer_code;
	   	    public String i_customer_name;
	   	    public String i_contact_code;
	   	    public String i_contact_name;
	   	    public String i_contact_tel;
	   	    public String i_contact_mobile;
	   	    public String i_branch_code;
	   	    public String i_branch_name;
	   	    public String i_branch_tel;
	   	    public String i_branch_fax;
	   	    public String i_mile;
	   	    public String i_note;
	   	    public String i_imei;
	   	    public String i_visit_id;
	   	    public String i_customer_no;
	   	    public String i_complaint;
	   	   
	   	    
}
