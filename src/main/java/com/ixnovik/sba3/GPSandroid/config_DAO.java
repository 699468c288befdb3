/*
 * Keeps the server address setting as a single row in the SQLite table t_config_tr. save deletes
 * every row and then inserts the new one, and getsingle reads the first row back or returns null.
 * Both columns come back as strings, the port included.
 */
package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class config_DAO extends SQLiteOpenHelper {
	static final String dbName = "dtcdb4";
	
	public config_DAO(Context context) {
		// Raising this version number makes onUpgrade drop and rebuild the table, so the stored
		// setting is lost.
		super(context, dbName, null, 24);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE t_config_tr (i_server_ip nvarchar(30)  NOT NULL,i_server_port int Default 0)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		db.execSQL("DROP TABLE IF EXISTS t_config_tr");
		onCreate(db);
	}

	public void save(t_config_tr rec) throws Exception {

		String sql = "";

		try {
			// Clearing first keeps the table at one row at most, so the first row that getsingle
			// reads is the latest save.
			delete();
			this.getWritableDatabase();

			sql = "INSERT INTO t_config_tr(";
			sql += "  i_server_ip ";
			sql += ", i_server_port)";
			sql += "VALUES (";
			sql += " ?";
			sql += ",?)";

			SQLiteDatabase db = this.getWritableDatabase();
			db.execSQL(sql, new Object[] { rec.i_server_ip, rec.i_server_port });
			db.close();

		} catch (Exception e) {
			// Only the message is passed on; the original exception type and stack are not kept.
			throw new Exception(e.getMessage());
		}
	}


	public void delete() throws Exception {
		this.getWritableDatabase();
		String sql = "";

		sql = "delete from t_config_tr;";

		try {
			SQLiteDatabase db = this.getWritableDatabase();
			db.execSQL(sql);
			db.close();

		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}

	}
	
	public t_config_tr getsingle() {
		t_config_tr o = new t_config_tr();
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select * from t_config_tr";
		Cursor cur = db.rawQuery(sql, new String[] {});
		if (cur.getCount() > 0) {
			cur.moveToFirst();
			if (cur.isNull(0) == false) {
				o.i_server_ip = cur.getString(cur.getColumnIndex("i_server_ip"));
				o.i_server_port = cur.getString(cur.getColumnIndex("i_server_port"));
				return o;
			}
		}
		return null;
	}
	
}
