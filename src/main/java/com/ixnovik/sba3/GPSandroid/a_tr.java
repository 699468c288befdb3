/*
 * Plain holder of nine public strings, one per column of the a_tr table that a_DAO writes.
 */
package com.ixnovik.sba3.GPSandroid;

public class a_tr {
	 public  String branchname ;
	 public  String custname ;
	 public  String contname ;
	 public  String branchtel;
	 public  String district;
	 public  String ampur;
	 public  String province;
	 public  String lat;
	 public  String lon;
}
