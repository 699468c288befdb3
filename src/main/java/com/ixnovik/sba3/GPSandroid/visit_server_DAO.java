/*
 * Keeps visit records in table t_visit_tr of the SQLite database "dtcdb50" through
 * SQLiteOpenHelper. onCreate and onUpgrade run the same CREATE TABLE for twenty columns.
 * add_new_visit inserts a t_visit_tr record with its visit date stamped by SQLite's local clock.
 * update_visit overwrites every column of rows matching the record's i_visit_id, and
 * get_dateYYMMDD asks SQLite for today's date as six digits. Both write methods bind every value
 * as a string and close the database afterwards.
 */
package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for the t_visit_tr table in its own database file, "dtcdb50".
 */
public class visit_server_DAO extends SQLiteOpenHelper {
	/**
	 * File name handed to SQLiteOpenHelper; every instance of this helper opens the same database.
	 */
	static final String dbName = "dtcdb50";
	
	public visit_server_DAO(Context context) {
        // Schema version 50: when an existing file carries a lower version, SQLiteOpenHelper calls
        // onUpgrade on first open.
        super(context, dbName, null, 50);
    }
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// No primary key or unique constraint is declared, so several rows may share an
		// i_visit_id; i_mile and i_customer_no are the only nullable columns.
		String create = "CREATE TABLE t_visit_tr (i_visit_id nvarchar(25)  NOT NULL," +
							"i_visit_type nvarchar(10)  NOT NULL," +
							"i_customer_code nvarchar(15)  NOT NULL," +
							"i_customer_name nvarchar(100)  NOT NULL," +
							"i_branch_name nvarchar(50)  NOT NULL," +
							"i_branch_code nvarchar(3)  NOT NULL," +
							"i_branch_tel NVARCHAR(10)  NOT NULL," +
							"i_branch_fax NVARCHAR(10)  NOT NULL," +
							"i_contact_code nvarchar(10)  NOT NULL," +
							"i_contact_name nvarchar(100)  NOT NULL," +
							"i_contact_mobile NVARCHAR(10)  NOT NULL," +
							"i_contact_tel NVARCHAR(10)  NOT NULL," +
							"i_note nvarchar(512)  NOT NULL," +
							"i_complaint nvarchar(10)  NOT NULL," +
							"i_visit_date datetime  NOT NULL," +
							"i_lat decimal(18, 10)  NOT NULL," +
							"i_lng decimal(18, 10)  NOT NULL," +
							"i_imei nvarchar(50)  NOT NULL," +
							"i_mile nvarchar(50)  NULL,"+
							"i_customer_no nvarchar(10)  NULL"+
								" )";
	        db.execSQL(create);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Same column list as onCreate; change both statements together so new and upgraded
		// databases get the same table.
		String create = "CREATE TABLE t_visit_tr (i_visit_id nvarchar(25)  NOT NULL," +
		"i_visit_type nvarchar(10)  NOT NULL," +
		"i_customer_code nvarchar(15)  NOT NULL," +
		"i_customer_name nvarchar(100)  NOT NULL," +
		"i_branch_name nvarchar(50)  NOT NULL," +
		"i_branch_code nvarchar(3)  NOT NULL," +
		"i_branch_tel NVARCHAR(10)  NOT NULL," +
		"i_branch_fax NVARCHAR(10)  NOT NULL," +
		"i_contact_code nvarchar(10)  NOT NULL," +
		"i_contact_name nvarchar(100)  NOT NULL," +
		"i_contact_mobile NVARCHAR(10)  NOT NULL," +
		"i_contact_tel NVARCHAR(10)  NOT NULL," +
		"i_note nvarchar(512)  NOT NULL," +
		"i_complaint nvarchar(10)  NOT NULL," +
		"i_visit_date datetime  NOT NULL," +
		"i_lat decimal(18, 10)  NOT NULL," +
		"i_lng decimal(18, 10)  NOT NULL," +
		"i_imei nvarchar(50)  NOT NULL," +
		"i_mile nvarchar(50)  NULL,"+
		"i_customer_no nvarchar(10)  NULL"+
			" )";
		db.execSQL(create);

	}
	public void add_new_visit(t_visit_tr rec) {
        getWritableDatabase();
        // The column list, the placeholder list and the bind array below must stay in the same
        // order.
        String sql  ="INSERT INTO t_visit_tr(";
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
        sql = sql + " ?";
        sql = sql + ",?";
        sql = sql + ",?";       
        sql = sql + ",?";	
        sql = sql + ",?";	
        sql = sql + ",?";	
        sql = sql + ",?";	
        sql = sql + ",?";	
        sql = sql + ",?";	
        sql = sql + ",?";	
        sql = sql + ",?";	
        sql = sql + ",?";	
        sql = sql + ",?";	
        sql = sql + ",?";
        // i_visit_date is filled by SQLite instead of being bound, so the array below has 19
        // values for 20 columns; the stored text is local year-month-day hour:minute:second with a
        // trailing space kept in the value.
        sql = sql + ",strftime ('%Y-%m-%d %H:%M:%S ','now','localtime')";//visit_date
        sql = sql + ",?";	
        sql = sql + ",?";	
        sql = sql + ",?";
        sql = sql + ",?";
        sql = sql + ",?)"; 
        SQLiteDatabase db = getWritableDatabase();
        // String.valueOf turns a null String field into the text "null", which then passes the NOT
        // NULL checks.
        db.execSQL(sql, new Object[] {
        		String.valueOf(rec.i_visit_id),
        		String.valueOf(rec.i_visit_type),
        		String.valueOf(rec.i_customer_code),
        		String.valueOf(rec.i_customer_name),
        		String.valueOf(rec.i_branch_name),
        		String.valueOf(rec.i_branch_code),
        		String.valueOf(rec.i_branch_tel),
        		String.valueOf(rec.i_branch_fax),
        		String.valueOf(rec.i_contact_code),
        		String.valueOf(rec.i_contact_name),
        		String.valueOf(rec.i_contact_mobile),
        		String.valueOf(rec.i_contact_tel),
        		String.valueOf(rec.i_note),
        		String.valueOf(rec.i_complaint),
        		String.valueOf(rec.i_lat),
        		String.valueOf(rec.i_lng),
        		String.valueOf(rec.i_imei),
        		String.valueOf(rec.i_mile),
        		String.valueOf(rec.i_customer_no) });
        db.close();
        
    }

	public void update_visit(t_visit_tr rec) {
		getWritableDatabase();
		String sql  ="UPDATE  t_visit_tr SET ";
		sql = sql + "  i_visit_id =?";
      	sql = sql + ", i_visit_type =?";
    	sql = sql + ", i_customer_code =?";
    	sql = sql + ", i_customer_name =?";
    	sql = sql + ", i_branch_name =?";
    	sql = sql + ", i_branch_code =?";
    	sql = sql + ", i_branch_tel =?";
    	sql = sql + ", i_branch_fax =?";
    	sql = sql + ", i_contact_code =?";
    	sql = sql + ", i_contact_name =?";
    	sql = sql + ", i_contact_mobile =?";
    	sql = sql + ", i_contact_tel =?";
    	sql = sql + ", i_note =?";
    	sql = sql + ", i_complaint =?";
    	sql = sql + ", i_visit_date =?";
    	sql = sql + ", i_lat =?";	
    	sql = sql + ", i_lng =?";	
    	sql = sql + ", i_imei =?";
    	sql = sql + ", i_mile =?";
    	sql = sql + ", i_customer_no =?";
    	// The record's i_visit_id is both the new value and the WHERE key, so the id never changes
    	// here, and every row holding that id is overwritten.
    	sql = sql + " WHERE  i_visit_id = ?";
    	
		SQLiteDatabase db = getWritableDatabase();
        // 21 values: the 20 SET placeholders in column order, then i_visit_id again for the WHERE
        // clause; unlike add_new_visit, i_visit_date comes from the record.
        db.execSQL(sql, new Object[] {
        		String.valueOf(rec.i_visit_id),
        		String.valueOf(rec.i_visit_type),
        		String.valueOf(rec.i_customer_code),
        		String.valueOf(rec.i_customer_name),
        		String.valueOf(rec.i_branch_name),
        		String.valueOf(rec.i_branch_code),
        		String.valueOf(rec.i_branch_tel),
        		String.valueOf(rec.i_branch_fax),
        		String.valueOf(rec.i_contact_code),
        		String.valueOf(rec.i_contact_name),
        		String.valueOf(rec.i_contact_mobile),
        		String.valueOf(rec.i_contact_tel),
        		String.valueOf(rec.i_note),
        		String.valueOf(rec.i_complaint),
        		String.valueOf(rec.i_visit_date),
        		String.valueOf(rec.i_lat),
        		String.valueOf(rec.i_lng),
        		String.valueOf(rec.i_imei),
        		String.valueOf(rec.i_mile),
        		String.valueOf(rec.i_customer_no),
        		String.valueOf(rec.i_visit_id) });
        db.close();

	}
	String get_dateYYMMDD(){
		SQLiteDatabase db = getReadableDatabase();
    	// strftime gives an eight-character YYYYMMDD string; SUBSTR from position 3 (1-based) for
    	// 6 characters drops the century and leaves YYMMDD.
    	String sql= "select SUBSTR(strftime('%Y%m%d',datetime('now','localtime')),3,6)";
    	Cursor cur = db.rawQuery(sql, new String[] {});
		// A non-null value is returned at once; with no row or a null value, sql still holds the
		// query text, and that text is what gets returned.
		if(cur.getCount()>0){
			cur.moveToFirst();
			if(!cur.isNull(0)){
				sql = cur.getString(0);
				return sql;
			}
		}
		db.close();
		return sql;
	}
	
}
