/*
 * Row holder used by t_barcode_DAO; i_barcode_id is parsed from a stored text column.
 */
package com.ixnovik.sba3.GPSandroid;

public class t_barcode_tr {
	   public  int i_barcode_id;
	   public String i_barcode_no;
	   public double i_lati;
	   public double i_logi;
	   public String i_barcode_date;
	   public String i_sim;
	   public String i_emei;
	   public String i_notey;
}
