/*
 * Formats a Date into fixed text patterns. Each call builds a new SimpleDateFormat that uses the
 * default locale and time zone.
 */
package com.Dorririx;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class dateFormat {
	public String Date2yyyyMMddhhmmss(Date date){
		DateFormat d=new SimpleDateFormat("yyyyMMddHHmmss");
		return d.format(date);
	}
	public String Date2yyyyMMdd(Date date){
		DateFormat d=new SimpleDateFormat("yyyyMMdd");
		return d.format(date);
	}
	public String Date2yyMMdd(Date date){
		DateFormat d=new SimpleDateFormat("yyMMdd");
		return d.format(date);
	}
	public String Date2hhmmsszzz(Date date){
		// hh is the 12-hour clock with no AM/PM marker, so 13:05:09 and 01:05:09 both begin
		// 010509, followed by the zone name.
		DateFormat d=new SimpleDateFormat("hhmmsszzz");
		return d.format(date);
	}
	public String PRINCE(Date date){
		DateFormat d=new SimpleDateFormat("yy-MM-dd/hh:mm:ss");
		return d.format(date);
	}
}
