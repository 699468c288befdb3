/*
 * Stores visit records in a local SQLite database, one row per visit in table t_work_tr, and maps
 * each row to and from a t_work_tr object. Writes build one SQL string per call, quoting each text
 * value through escapeSql, and run it with execSQL; get_Lists reads every row back, newest first.
 * Each public method opens the database itself and closes it before returning, so callers never
 * manage a connection. A change of schema version drops and recreates the table, which discards
 * every stored visit.
 */
package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class t_work_DAO extends SQLiteOpenHelper{
	
	/**
	 * File name of the SQLite database; the helper opens it at schema version 61, and raising that
	 * number makes Android call onUpgrade on the next open.
	 */
	static final String dbName="dtcdb7";
	
	public t_work_DAO(Context context) {
		super(context, dbName, null, 61);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only i_mile and i_customer_no may be NULL; every other column is NOT NULL, and all
		// values except coordinates and the date are text.
		String sqlt_works = "CREATE TABLE t_work_tr ("
				+ "i_visit_id nvarchar(25)  NOT NULL,"
				+ "i_visit_type nvarchar(10)  NOT NULL,"
				+ "i_customer_code nvarchar(15)  NOT NULL,"
				+ "i_customer_name nvarchar(100)  NOT NULL,"
				+ "i_branch_name nvarchar(50)  NOT NULL," 
				+ "i_branch_code nvarchar(3)  NOT NULL," 
				+ "i_branch_tel NVARCHAR(10)  NOT NULL," 
				+ "i_branch_fax NVARCHAR(10)  NOT NULL," 
				+ "i_contact_code nvarchar(10)  NOT NULL," 
				+ "i_contact_name nvarchar(100)  NOT NULL," 
				+ "i_contact_mobile NVARCHAR(10)  NOT NULL,"
				+ "i_contact_tel NVARCHAR(10)  NOT NULL," 
				+ "i_note nvarchar(512)  NOT NULL," 
				+ "i_complaint nvarchar(10)  NOT NULL," 
				+ "i_visit_date datetime  NOT NULL," 
				+ "i_lat decimal(18, 10)  NOT NULL," 
				+ "i_lng decimal(18, 10)  NOT NULL," 
				+ "i_imei nvarchar(50)  NOT NULL,"
				+ "i_mile nvarchar(50)  NULL,"
				+ "i_customer_no nvarchar(10)  NULL"
				+ " )";
		db.execSQL(sqlt_works);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Whatever oldVersion and newVersion are, the table and all its rows are dropped. The
		// table is then rebuilt with the same definition as onCreate, so the two statements must
		// be edited together.
		db.execSQL("DROP TABLE IF EXISTS t_work_tr");

		String sqlt_works = "CREATE TABLE t_work_tr ("
				+ "i_visit_id nvarchar(25)  NOT NULL,"
				+ "i_visit_type nvarchar(10)  NOT NULL,"
				+ "i_customer_code nvarchar(15)  NOT NULL,"
				+ "i_customer_name nvarchar(100)  NOT NULL,"
				+ "i_branch_name nvarchar(50)  NOT NULL," 
				+ "i_branch_code nvarchar(3)  NOT NULL," 
				+ "i_branch_tel NVARCHAR(10)  NOT NULL," 
				+ "i_branch_fax NVARCHAR(10)  NOT NULL," 
				+ "i_contact_code nvarchar(10)  NOT NULL," 
				+ "i_contact_name nvarchar(100)  NOT NULL," 
				+ "i_contact_mobile NVARCHAR(10)  NOT NULL,"
				+ "i_contact_tel NVARCHAR(10)  NOT NULL," 
				+ "i_note nvarchar(512)  NOT NULL," 
				+ "i_complaint nvarchar(10)  NOT NULL," 
				+ "i_visit_date datetime  NOT NULL," 
				+ "i_lat decimal(18, 10)  NOT NULL," 
				+ "i_lng decimal(18, 10)  NOT NULL," 
				+ "i_imei nvarchar(50)  NOT NULL,"
				+ "i_mile nvarchar(50)  NULL,"
				+ "i_customer_no nvarchar(10)  NULL"
				+ " )";
		db.execSQL(sqlt_works);
	}

	// Doubles single quotes so a value is safe inside an SQL string literal
	private static String escapeSql(String value) {
		// String.valueOf turns a null field into the text "null", so a null never reaches the NOT
		// NULL columns as SQL NULL. For example, O'Brien becomes O''Brien, which SQLite reads back
		// as O'Brien inside quotes.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Appends one row per call. The table has no key, so calling this twice with the same visit id
	 * stores two rows. The column list and the VALUES list must stay in the same order, 20 entries
	 * each.
	 */
	public void add_new_visit(t_work_tr rec) {
		// Opening the database here runs onCreate or onUpgrade, if they are due, before the
		// statement is assembled.
		getWritableDatabase();
		String sql = "INSERT INTO t_work_tr(";
		sql = sql + "  i_visit_id ";
		sql = sql + ", i_visit_type ";
		sql = sql + ", i_customer_code ";
		sql = sql + ", i_customer_name ";
		sql = sql + ", i_branch_name";
		sql = sql + ", i_branch_code";
		sql = sql + ", i_branch_tel";
		sql = sql + ", i_branch_fax";
		sql = sql + ", i_contact_code";
		sql = sql + ", i_contact_name";
		sql = sql + ", i_contact_mobile";
		sql = sql + ", i_contact_tel";
		sql = sql + ", i_note";
		sql = sql + ", i_complaint";
		sql = sql + ", i_visit_date";
		sql = sql + ", i_lat";
		sql = sql + ", i_lng";
		sql = sql + ", i_imei";
		sql = sql + ", i_mile";
		sql = sql + ", i_customer_no)";
		sql = sql + "VALUES (";
		sql = sql + " '" + escapeSql(rec.i_visit_id) + "'";
		sql = sql + ",'" + escapeSql(rec.i_visit_type) + "'";
		sql = sql + ",'" + escapeSql(rec.i_customer_code) + "'";
		sql = sql + ",'" + escapeSql(rec.i_customer_name) + "'";
		sql = sql + ",'" + escapeSql(rec.i_branch_name) + "'";
		sql = sql + ",'" + escapeSql(rec.i_branch_code) + "'";
		sql = sql + ",'" + escapeSql(rec.i_branch_tel) + "'";
		sql = sql + ",'" + escapeSql(rec.i_branch_fax) + "'";
		sql = sql + ",'" + escapeSql(rec.i_contact_code) + "'";
		sql = sql + ",'" + escapeSql(rec.i_contact_name) + "'";
		sql = sql + ",'" + escapeSql(rec.i_contact_mobile) + "'";
		sql = sql + ",'" + escapeSql(rec.i_contact_tel) + "'";
		sql = sql + ",'" + escapeSql(rec.i_note) + "'";
		sql = sql + ",'" + escapeSql(rec.i_complaint) + "'";
		// The visit date is always the device's current local time
		sql = sql + ",strftime ('%Y-%m-%d %H:%M:%S ','now','localtime')";

		// Coordinates are doubles, so they are written through Java's number text without
		// escaping, for example 13.75 becomes '13.75'. The decimal column's numeric affinity
		// stores the quoted text as a number.
		sql = sql + ",'" + rec.i_lat + "'";
		sql = sql + ",'" + rec.i_lng + "'";
		sql = sql + ",'" + escapeSql(rec.i_imei) + "'";
		sql = sql + ",'" + escapeSql(rec.i_mile) + "'";
		sql = sql + ",'" + escapeSql(rec.i_customer_no) + "')";

		
		// Each insert opens the database, runs one statement and closes it, so no connection
		// outlives the call.
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}
	
	/**
	 * Overwrites every column of the rows whose i_visit_id equals rec.i_visit_id. Unlike the
	 * insert, the date comes from rec.i_visit_date. If no row matches, nothing changes and no
	 * error is raised. If several rows share the id, all of them are overwritten.
	 */
	public void update_visit(t_work_tr rec) {
		getWritableDatabase();
		String sql = "UPDATE  t_work_tr SET ";
		sql = sql + "  i_visit_id ='" + escapeSql(rec.i_visit_id) + "'";
		sql = sql + ", i_visit_type ='" + escapeSql(rec.i_visit_type) + "'";
		sql = sql + ", i_customer_code ='" + escapeSql(rec.i_customer_code) + "'";
		sql = sql + ", i_customer_name ='" + escapeSql(rec.i_customer_name) + "'";
		sql = sql + ", i_branch_name ='" + escapeSql(rec.i_branch_name) + "'";
		sql = sql + ", i_branch_code ='" + escapeSql(rec.i_branch_code) + "'";
		sql = sql + ", i_branch_tel ='" + escapeSql(rec.i_branch_tel) + "'";
		sql = sql + ", i_branch_fax ='" + escapeSql(rec.i_branch_fax) + "'";
		sql = sql + ", i_contact_code ='" + escapeSql(rec.i_contact_code) + "'";
		sql = sql + ", i_contact_name ='" + escapeSql(rec.i_contact_name) + "'";
		sql = sql + ", i_contact_mobile ='" + escapeSql(rec.i_contact_mobile) + "'";
		sql = sql + ", i_contact_tel ='" + escapeSql(rec.i_contact_tel) + "'";
		sql = sql + ", i_note ='" + escapeSql(rec.i_note) + "'";
		sql = sql + ", i_complaint ='" + escapeSql(rec.i_complaint) + "'";
		sql = sql + ", i_visit_date ='" + escapeSql(rec.i_visit_date) + "'";
		sql = sql + ", i_lat ='" + rec.i_lat + "'";
		sql = sql + ", i_lng ='" + rec.i_lng + "'";
		sql = sql + ", i_imei ='" + escapeSql(rec.i_imei) + "'";
		sql = sql + ", i_mile ='" + escapeSql(rec.i_mile) + "'";
		sql = sql + ", i_customer_no ='" + escapeSql(rec.i_customer_no) + "'";
		
		// The id is both assigned and matched, so this method cannot change a visit's id; it only
		// rewrites the same value.
		sql = sql + " WHERE  i_visit_id = '" + escapeSql(rec.i_visit_id) + "'";
		
		
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}

	/**
	 * Deletes every visit row and reports the outcome with a Toast on the given context instead of
	 * throwing. The first open, outside the try, can still throw to the caller.
	 */
	public void Clear_visit(Context context) {
		getWritableDatabase();
		String sql = "delete from t_work_tr;";

		try {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sql);
		db.close();
		
		Toast.makeText(context, "Clear all Complete!!", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(context, e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Returns every row, newest visit first. The stored date text has the form yyyy-mm-dd
	 * hh:mm:ss, so sorting it as text is chronological. If an exception occurs while reading, the
	 * list holds only the rows read before it. The database is always closed in finally.
	 */
	public List<t_work_tr> get_Lists() {
		List<t_work_tr> data = new ArrayList<t_work_tr>();

		SQLiteDatabase db = getWritableDatabase();

		Cursor mCursor;
		
		// With an empty selection the query has no WHERE clause, so all rows are returned.
		mCursor = db.query("t_work_tr", null, "", null, null, null, "i_visit_date desc");

		try
		{
			if (mCursor.getCount() > 0)
			{
				// The first row is read here and the rest in the moveToNext loop below, so any new
				// column must be mapped in both blocks.
				mCursor.moveToFirst();
	        	t_work_tr o = new t_work_tr();
	        	
	        	o.i_visit_id = mCursor.getString(mCursor.getColumnIndex("i_visit_id"));
	        	o.i_visit_type = mCursor.getString(mCursor.getColumnIndex("i_visit_type"));
	        	o.i_customer_code = mCursor.getString(mCursor.getColumnIndex("i_customer_code"));
	        	o.i_customer_name = mCursor.getString(mCursor.getColumnIndex("i_customer_name"));
	        	o.i_branch_name = mCursor.getString(mCursor.getColumnIndex("i_branch_name"));
	        	o.i_branch_code = mCursor.getString(mCursor.getColumnIndex("i_branch_code"));
	        	o.i_branch_tel = mCursor.getString(mCursor.getColumnIndex("i_branch_tel"));
	        	o.i_branch_fax = mCursor.getString(mCursor.getColumnIndex("i_branch_fax"));
	        	o.i_contact_code = mCursor.getString(mCursor.getColumnIndex("i_contact_code"));
	        	o.i_contact_name = mCursor.getString(mCursor.getColumnIndex("i_contact_name"));
	        	o.i_contact_mobile = mCursor.getString(mCursor.getColumnIndex("i_contact_mobile"));
	        	o.i_contact_tel = mCursor.getString(mCursor.getColumnIndex("i_contact_tel"));
	        	o.i_note = mCursor.getString(mCursor.getColumnIndex("i_note"));
	        	o.i_complaint = mCursor.getString(mCursor.getColumnIndex("i_complaint"));
	        	o.i_visit_date = mCursor.getString(mCursor.getColumnIndex("i_visit_date"));
	        	// Prefixing "" turns a null value into the text "null". Parsing that text throws
	        	// NumberFormatException, which jumps to the outer catch and ends reading.
	        	o.i_lat = Double.valueOf("" + mCursor.getString(mCursor.getColumnIndex("i_lat")));
	        	o.i_lng = Double.valueOf( "" + mCursor.getString(mCursor.getColumnIndex("i_lng")));
	        	o.i_imei = mCursor.getString(mCursor.getColumnIndex("i_imei"));
	        	o.i_mile = mCursor.getString(mCursor.getColumnIndex("i_mile"));
	        	o.i_customer_no = mCursor.getString(mCursor.getColumnIndex("i_customer_no"));
	        	
	        	try {
	        	o.i_lat = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lat")));
	        	o.i_lng = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lng")));
				}catch(Exception e) {}
	           
	        	data.add(o);
	        	while (mCursor.moveToNext()) 
	        	{
	        		t_work_tr o1 = new t_work_tr();
	        		
	        		o1.i_visit_id = mCursor.getString(mCursor.getColumnIndex("i_visit_id"));
	        		o1.i_visit_type = mCursor.getString(mCursor.getColumnIndex("i_visit_type"));
	        		o1.i_customer_code = mCursor.getString(mCursor.getColumnIndex("i_customer_code"));
	        		o1.i_customer_name = mCursor.getString(mCursor.getColumnIndex("i_customer_name"));
	        		o1.i_branch_name = mCursor.getString(mCursor.getColumnIndex("i_branch_name"));
	        		o1.i_branch_code = mCursor.getString(mCursor.getColumnIndex("i_branch_code"));
	        		o1.i_branch_tel = mCursor.getString(mCursor.getColumnIndex("i_branch_tel"));
		        	o1.i_branch_fax = mCursor.getString(mCursor.getColumnIndex("i_branch_fax"));
		        	o1.i_contact_code = mCursor.getString(mCursor.getColumnIndex("i_contact_code"));
		        	o1.i_contact_name = mCursor.getString(mCursor.getColumnIndex("i_contact_name"));
		        	o1.i_contact_mobile = mCursor.getString(mCursor.getColumnIndex("i_contact_mobile"));
		        	o1.i_contact_tel = mCursor.getString(mCursor.getColumnIndex("i_contact_tel"));
		        	o1.i_note = mCursor.getString(mCursor.getColumnIndex("i_note"));
		        	o1.i_complaint = mCursor.getString(mCursor.getColumnIndex("i_complaint"));
		        	o1.i_visit_date = mCursor.getString(mCursor.getColumnIndex("i_visit_date"));
		        	o1.i_lat = Double.valueOf("" + mCursor.getString(mCursor.getColumnIndex("i_lat")));
		        	o1.i_lng = Double.valueOf("" + mCursor.getString(mCursor.getColumnIndex("i_lng")));
		        	o1.i_imei = mCursor.getString(mCursor.getColumnIndex("i_imei"));
		        	o1.i_mile = mCursor.getString(mCursor.getColumnIndex("i_mile"));
		        	o1.i_customer_no = mCursor.getString(mCursor.getColumnIndex("i_customer_no"));
		        	
		        	try {
	        		o1.i_lat = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lat")));
	        		o1.i_lng = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lng")));
	        		}catch(Exception e) {}
	        		
	        		data.add(o1);
	        		
	        	}
				
			}
		} catch( Exception e)
		{
			// The error is only printed; the caller gets the partial list with no sign of failure.
			System.out.println(e.getMessage());
		}
		finally {
			db.close();
		}

		return data;
	}

	 /**
	  * Asks SQLite for the device's local date as yyyymmdd, then SUBSTR from position 3 for 6
	  * characters keeps yymmdd. For example, the eight characters yyyymmdd become the six
	  * characters yymmdd.
	  */
	 String get_dateYYMMDD(){
			SQLiteDatabase db = this.getReadableDatabase();
	      	String sql = "select SUBSTR(strftime('%Y%m%d',datetime('now','localtime')),3,6)";
	      	
	      	Cursor cur = db.rawQuery(sql, new String[] {});
			if (cur.getCount() > 0) {
				cur.moveToFirst();
			if (!cur.isNull(0)) {
				sql = cur.getString(0);
				return sql;
			}
	      	}
			db.close();
	      	return sql;
 		}

}
