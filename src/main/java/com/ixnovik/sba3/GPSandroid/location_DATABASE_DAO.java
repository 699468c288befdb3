/*
 * Stores one location row in t_location_DATABASE_tr. save deletes every row and then inserts the
 * record's id, latitude and longitude, and getsingle parses the first row back into a
 * location_DATABASE_tr or returns null.
 */
package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the one-row stored location in database "dtcdb8".
 */
public class location_DATABASE_DAO extends SQLiteOpenHelper {
	static final String dbName = "dtcdb8";
	
	public location_DATABASE_DAO(Context context) {
		super(context, dbName, null, 21);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE t_location_DATABASE_tr (location_id INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,location_lat decimal(18, 10)  NULL,location_lon decimal (18, 10)  NULL)";
		
	    db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards the stored row and recreates the same empty table that onCreate
		// builds.
		db.execSQL("DROP TABLE IF EXISTS t_location_DATABASE_tr");
		String sql = "CREATE TABLE t_location_DATABASE_tr (location_id INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,location_lat decimal(18, 10)  NULL,location_lon decimal (18, 10)  NULL)";
		db.execSQL(sql);
	}
	
	

	public void save(location_DATABASE_tr rec) throws Exception {

		String sql = "";

		try {
			// Deleting first keeps at most one row, so inserting an explicit location_id such as 0
			// never collides with an earlier row's key.
			delete();
			this.getWritableDatabase();

			sql = "INSERT INTO t_location_DATABASE_tr(";
			sql += "  location_id ";
			sql += ", location_lat";
			sql += ", location_lon)";
			sql += "VALUES (";
			// The values are written as quoted text; the numeric affinity of the decimal columns
			// converts text such as '13.75' back to a number.
			sql += " '" + rec.location_id + "'";
			sql += ",'" + rec.location_lat + "'";
			sql += ",'" + rec.location_lon  + "')";

			
			SQLiteDatabase db = this.getWritableDatabase();
			db.execSQL(sql);
			db.close();

		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}


	public void delete() throws Exception {
		this.getWritableDatabase();
		String sql = "";

		sql = "delete from t_location_DATABASE_tr;";

		try {
			SQLiteDatabase db = this.getWritableDatabase();
			db.execSQL(sql);
			db.close();

		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}

	}
	
	public location_DATABASE_tr getsingle() {
		location_DATABASE_tr o = new location_DATABASE_tr();
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select * from t_location_DATABASE_tr";
		Cursor cur = db.rawQuery(sql, new String[] {});
		if (cur.getCount() > 0) {
			cur.moveToFirst();
			if (cur.isNull(0) == false) {
				// Every column is read as a string and then parsed. A NULL latitude or longitude
				// becomes the text "null", which Double.valueOf rejects with a
				// NumberFormatException.
				o.location_id = Integer.parseInt(cur.getString(cur.getColumnIndex("location_id")));
				o.location_lat =Double.valueOf(""+cur.getString(cur.getColumnIndex("location_lat")));
				o.location_lon =Double.valueOf(""+cur.getString(cur.getColumnIndex("location_lon")));
				return o;
			}
		}

		return null;
	}
	
}
