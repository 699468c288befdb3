/*
 * Builds pipe-delimited message lines. Each method takes a leading record-type field and its data
 * fields, and joins them in parameter order with a single "|" between adjacent fields and none at
 * either end. Values go in through plain string concatenation, so a null argument becomes the text
 * null. A value that itself contains "|" shifts every later field position for whoever splits the
 * line.
 */
package com.Dorririx;

import java.util.Date;

public class DataOfSocket {
	/**
	 * The one separator shared by every builder below.
	 */
	final String chr_for_spt = "|";

	public DataOfSocket() {

	}

	/**
	 * Joins 11 fields in this order: SP, lat, lon, formatted time, pdastatus, gpsstatus, speed,
	 * sim_no, IMEI, Distance, ver. The Double values are written as Java's decimal text, so a
	 * speed of 13.5 appears as 13.5.
	 */
	public String split_tracking(String SP, Double lat, Double lon, long time,
			String pdastatus, String gpsstatus, Double speed, String sim_no,
			String IMEI, String Distance, String ver) {
		// Turns epoch milliseconds into yyyyMMddHHmmss in the default time zone. For example, time
		// 0 in a UTC zone gives 19700101000000.
		String sTime = new dateFormat().Date2yyyyMMddhhmmss(new Date(time));
		String S = SP + chr_for_spt + lat + chr_for_spt + lon + chr_for_spt
				+ sTime + chr_for_spt + pdastatus + chr_for_spt + gpsstatus
				+ chr_for_spt + speed + chr_for_spt + sim_no + chr_for_spt
				+ IMEI + chr_for_spt + Distance + chr_for_spt + ver;
		return S;
	}

	/**
	 * Joins 14 fields. The first 13 positions match split_old, and Random is appended last.
	 */
	public String split_visit(String SVN, String CusName, String contactName,
			String TelephoneNo, String Latitude, String Longitude,
			String Date, String PictureBinary, String SimNo, String IMEI,
			String Detail, String Type, String Mile, String Random) {
		String S = SVN + chr_for_spt + CusName + chr_for_spt + contactName
				+ chr_for_spt + TelephoneNo + chr_for_spt + Latitude
				+ chr_for_spt + Longitude + chr_for_spt + Date + chr_for_spt
				+ PictureBinary + chr_for_spt + SimNo + chr_for_spt + IMEI
				+ chr_for_spt + Detail + chr_for_spt + Type + chr_for_spt
				+ Mile + chr_for_spt + Random;
		return S;
	}

	/**
	 * Joins 12 fields. visit_code takes the eighth position, where the picture sits in
	 * split_visit, and there is no Type or Random.
	 */
	public String split_visit_edit(String SVE, String CusName,
			String contactName, String TelephoneNo, String Latitude,
			String Longitude, String Date, String visit_code, String SimNo,
			String IMEI, String Detail, String Mile) {
		String S = SVE + chr_for_spt + CusName + chr_for_spt + contactName
				+ chr_for_spt + TelephoneNo + chr_for_spt + Latitude
				+ chr_for_spt + Longitude + chr_for_spt + Date + chr_for_spt
				+ visit_code + chr_for_spt + SimNo + chr_for_spt + IMEI
				+ chr_for_spt + Detail + chr_for_spt + Mile;
		return S;
	}

	/**
	 * Joins 13 fields: the split_visit layout without the trailing Random.
	 */
	public String split_old(String SV, String CusName, String contactName,
			String TelephoneNo, String Latitude, String Longitude,
			String Date, String PictureBinary, String SimNo, String IMEI,
			String Detail, String Type, String Mile) {
		String S = SV + chr_for_spt + CusName + chr_for_spt + contactName
				+ chr_for_spt + TelephoneNo + chr_for_spt + Latitude
				+ chr_for_spt + Longitude + chr_for_spt + Date + chr_for_spt
				+ PictureBinary + chr_for_spt + SimNo + chr_for_spt + IMEI
				+ chr_for_spt + Detail + chr_for_spt + Type + chr_for_spt
				+ Mile;
		return S;
	}

	/**
	 * Joins 8 fields, ending with the note.
	 */
	public String split_barcode(String SB, String barcode, String lati,
			String logi, String barcodedate, String sim, String imei,
			String note) {
		String S = SB + chr_for_spt + barcode + chr_for_spt + lati
				+ chr_for_spt + logi + chr_for_spt + barcodedate + chr_for_spt
				+ sim + chr_for_spt + imei + chr_for_spt + note;
		return S;
	}

	/**
	 * Joins 4 fields, with no type prefix: code comes first.
	 */
	public String split_image(String code, String binary, String type,
			String imei) {
		String S = code + chr_for_spt + binary + chr_for_spt + type
				+ chr_for_spt + imei;
		return S;
	}

	/**
	 * Joins 7 fields, with imei right after the prefix.
	 */
	public String split_sw(String SW, String imei, String lat, String lon,
			String Mile, String Type, String random) {
		String S = SW + chr_for_spt + imei + chr_for_spt + lat + chr_for_spt
				+ lon + chr_for_spt + Mile + chr_for_spt + Type + chr_for_spt
				+ random;
		return S;
	}

	/**
	 * Joins 10 fields. distance is a primitive double appended last, so 2 is written as 2.0.
	 */
	public String split_plan(String SVP, String Plancode, String detail,
			String mile, String imei, String time, String lat, String lon,
			String random, double distance) {
		String S = SVP + chr_for_spt + Plancode + chr_for_spt + detail
				+ chr_for_spt + mile + chr_for_spt + imei + chr_for_spt + time
				+ chr_for_spt + lat + chr_for_spt + lon + chr_for_spt + random
				+ chr_for_spt + distance;
		return S;
	}
}
