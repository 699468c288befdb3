/*
 * Stores sales-visit records in the SQLite table t_plan_tr inside the database file dtcdb11, and
 * reads them back as t_plan_tr objects. SQLiteOpenHelper calls onCreate the first time the file is
 * opened, and onUpgrade when the schema version number is raised. Callers add rows with
 * add_new_visit, rewrite them by visit id with update_visit, delete every row with Clear_visit and
 * read all rows newest-first with get_Lists. These methods get a handle from the helper, run their
 * SQL and close the handle afterwards. get_dateYYMMDD asks SQLite for the current local date in
 * short form.
 */
package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class t_plan_DAO extends SQLiteOpenHelper {

	/**
	 * Name of the database file; changing it makes the helper open a different file, so rows in
	 * the old file are no longer seen.
	 */
	final static String dbName = "dtcdb11";

	public t_plan_DAO(Context context) {
		// Schema version 56; raising it makes SQLiteOpenHelper call onUpgrade on the next open,
		// which drops every stored visit.
		super(context, dbName, null, 56);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "";
		// The table has no primary key or unique constraint, so several rows may share one
		// i_visit_id. SQLite maps nvarchar, datetime and decimal to type affinities and does not
		// enforce the declared lengths.
		sql = "CREATE TABLE t_plan_tr ("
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
		
		
		db.execSQL(sql);
	}

    /**
     * Ignores both version numbers and rebuilds the table from scratch, so all rows are lost on
     * any upgrade; the column list here must stay identical to onCreate.
     */
    @Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed

		db.execSQL("DROP TABLE IF EXISTS " + "t_plan_tr");

	    String sql="CREATE TABLE t_plan_tr ("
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
		

		db.execSQL(sql);
	}

	/**
	 * Fills the 20 columns in the listed order: 19 come from bound values and one comes from an
	 * SQL expression.
	 */
	public void add_new_visit(t_plan_tr rec)
	{
		String sql = "";
		SQLiteDatabase db = this.getWritableDatabase();
		
			sql = "INSERT INTO t_plan_tr(";
			sql += "  i_visit_id ";
			sql += ", i_visit_type ";
			sql += ", i_customer_code ";
			sql += ", i_customer_name ";
			sql += ", i_branch_name";
			sql += ", i_branch_code";
			sql += ", i_branch_tel";
			sql += ", i_branch_fax";
			sql += ", i_contact_code";
			sql += ", i_contact_name";
			sql += ", i_contact_mobile";
			sql += ", i_contact_tel";
			sql += ", i_note";
			sql += ", i_complaint";
			sql += ", i_visit_date";
			sql += ", i_lat";
			sql += ", i_lng";
			sql += ", i_imei";
			sql += ", i_mile";
			sql += ", i_customer_no)";
			
			// values are bound as text, the visit date is taken from the database clock
			sql += "VALUES (";
			sql += " ?";
			sql += ",?";
			sql += ",?";
			sql += ",?";
			sql += ",?";
			sql += ",?";
			sql += ",?";
			sql += ",?";
			sql += ",?";
			sql += ",?";
			sql += ",?";
			sql += ",?";
			sql += ",?";
			sql += ",?";
			// The 15th column, i_visit_date, comes from the SQLite clock in local time as
			// year-month-day hour:minute:second, so rec.i_visit_date is not used. Because this
			// text sorts in time order, the descending sort in get_Lists puts the newest visit
			// first.
			sql += ",strftime ('%Y-%m-%d %H:%M:%S ','now','localtime')";
			
			sql += ",?";
			sql += ",?";
			sql += ",?";
			sql += ",?";
			sql += ",?)";
			
			// The array order must match the placeholders. Index 14, i_lat, binds to the first ?
			// after the strftime expression. String.valueOf turns a null field into the text
			// "null" and a double such as 13.75 into "13.75".
			Object[] args = new Object[] {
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
					String.valueOf(rec.i_customer_no) };
			
			SQLiteDatabase dbs = this.getWritableDatabase();
			// Passing the values as bind arguments means quotes or commas inside a note cannot
			// change the SQL statement.
			dbs.execSQL(sql, args);
			dbs.close();
	}
	
	/**
	 * Overwrites all 20 columns, including i_visit_date taken from rec, on every row whose
	 * i_visit_id matches. If no row matches, nothing changes and no error is raised.
	 */
	public void update_visit(t_plan_tr rec)
	{
	
		String sql = "";
		SQLiteDatabase db = this.getWritableDatabase();
		
			sql = "UPDATE  t_plan_tr SET ";
			sql += "  i_visit_id = ?";
			sql += ", i_visit_type = ?";
			sql += ", i_customer_code = ?";
			sql += ", i_customer_name = ?";
			sql += ", i_branch_name = ?";
			sql += ", i_branch_code = ?";
			sql += ", i_branch_tel = ?";
			sql += ", i_branch_fax = ?";
			sql += ", i_contact_code = ?";
			sql += ", i_contact_name = ?";
			sql += ", i_contact_mobile = ?";
			sql += ", i_contact_tel = ?";
			sql += ", i_note = ?";
			sql += ", i_complaint = ?";
			sql += ", i_visit_date = ?";
			sql += ", i_lat = ?";
			sql += ", i_lng = ?";
			sql += ", i_imei = ?";
			sql += ", i_mile = ?";
			sql += ", i_customer_no = ?";
			
			sql += " WHERE  i_visit_id = ?";
			
			// Holds 21 values: the first 20 follow the SET order and the last one feeds the WHERE
			// clause.
			Object[] args = new Object[] {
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
					String.valueOf(rec.i_visit_id) };
			
			SQLiteDatabase dbs = this.getWritableDatabase();
			dbs.execSQL(sql, args);
			dbs.close();
	}
	
	/**
	 * Deletes every row but keeps the table. It shows a long Toast on the given context, either
	 * with a completion message or with the exception message.
	 */
	public void Clear_visit(Context context)
	{
		this.getWritableDatabase();
		String sql="delete from t_plan_tr;";
		try
		{
			SQLiteDatabase db=this.getWritableDatabase();
			db.execSQL(sql);
			db.close();
			Toast.makeText(context,"Clear all Complete!!", Toast.LENGTH_LONG).show();
		}
		catch(Exception ex)
		{
			Toast.makeText(context,ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Never returns null. The list is empty when the table has no rows.
	 */
	public List<t_plan_tr> get_Lists() {
		List<t_plan_tr> data = new ArrayList<t_plan_tr>();
		SQLiteDatabase db = this.getWritableDatabase();
		
		// The empty selection string adds no WHERE clause, so every row is read, ordered by
		// i_visit_date compared as text.
		Cursor mCursor = db.query("t_plan_tr", null, "", null, null, null,"i_visit_date desc");

		try {

			// The first row is mapped here, before the loop, and the remaining rows inside the
			// while loop. Both blocks map the same columns, so a schema change needs both edited.
			if (mCursor.getCount() > 0) {

				mCursor.moveToFirst();
				t_plan_tr o = new t_plan_tr();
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
				// Parses the stored text, for example "13.75" becomes 13.75. A NULL cell becomes
				// the text "null", which throws NumberFormatException and is caught by the outer
				// catch.
				o.i_lat = Double.valueOf(""+mCursor.getString(mCursor.getColumnIndex("i_lat")));
				o.i_lng = Double.valueOf(""+mCursor.getString(mCursor.getColumnIndex("i_lng")));
				o.i_imei = mCursor.getString(mCursor.getColumnIndex("i_imei"));
				
				o.i_mile = mCursor.getString(mCursor.getColumnIndex("i_mile"));
				o.i_customer_no = mCursor.getString(mCursor.getColumnIndex("i_customer_no"));
				try {
				o.i_lat = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lat")));
				o.i_lng =  Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lng")));
				}catch(Exception ex) {};
				
				data.add(o);

				while (mCursor.moveToNext()) {
					t_plan_tr o1 = new t_plan_tr();
					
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
					o1.i_lat = Double.valueOf(""+mCursor.getString(mCursor.getColumnIndex("i_lat")));
					o1.i_lng = Double.valueOf(""+mCursor.getString(mCursor.getColumnIndex("i_lng")));
					o1.i_imei = mCursor.getString(mCursor.getColumnIndex("i_imei"));
					
					o1.i_mile = mCursor.getString(mCursor.getColumnIndex("i_mile"));
					o1.i_customer_no = mCursor.getString(mCursor.getColumnIndex("i_customer_no"));
					
					try {
					o1.i_lat = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lat")));
					o1.i_lng =  Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lng")));
					}catch(Exception ex) {};
					data.add(o1);
				}
				
				return data;
			} else {
				return data;
			}

		} catch (Exception ex) {
			// Any exception stops the reading. The method then returns the rows mapped before the
			// failure, and the message goes only to standard output.
			System.out.println(ex.getMessage());
		} finally {
			// Also runs after the returns inside the try block, so the cursor and handle are
			// closed on every path through the try.
			mCursor.close();
			db.close();
		}

		return data;
	}
	
	/**
	 * Returns today's local date from SQLite as six characters in YYMMDD form.
	 */
	String get_dateYYMMDD() {
		SQLiteDatabase db = this.getReadableDatabase();
		// strftime('%Y%m%d') gives eight digits, YYYYMMDD. SUBSTR(...,3,6) keeps characters 3
		// through 8, which drops the century.
		String sql = "select SUBSTR(strftime('%Y%m%d',datetime('now','localtime')),3,6)";
		Cursor cur = db.rawQuery(sql, new String[] {});
		if (cur.getCount() > 0) {
			cur.moveToFirst();

			if (!cur.isNull(0)) {
				sql = cur.getString(0);
				cur.close();
				return sql;
			} 
		}
		cur.close();
		db.close();
		return sql;
	}
}
