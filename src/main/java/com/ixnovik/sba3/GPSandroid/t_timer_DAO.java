/*
 * Keeps a single timer value in its own SQLite database dtcdb3, table t_timer_tr. save replaces
 * whatever is stored by deleting every row and then inserting the new value, and getsingle reads
 * the first row back.
 */
package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class t_timer_DAO extends SQLiteOpenHelper {
	// Database Name
	static final String dbName="dtcdb3";
	public t_timer_DAO(Context context) {
		// Version 28; raising it runs onUpgrade, which recreates the table and discards the stored
		// value.
		super(context, dbName, null, 28);        
	}

	@Override
	public void onCreate(SQLiteDatabase db){
		db.execSQL("CREATE TABLE t_timer_tr (i_timer int Default 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS t_timer_tr");
		db.execSQL("CREATE TABLE t_timer_tr (i_timer int Default 0)");
	}
	
	public void save(t_timer_tr rec) throws Exception {
		try
		{
			// Delete and insert run as separate statements, so if the insert fails the table is
			// left empty and getsingle returns null.
			delete();
			getWritableDatabase();
			String sql = "INSERT INTO t_timer_tr(";
			sql += "i_timer)";
			sql += "VALUES (";
			sql += "?)";

			
			SQLiteDatabase db =this.getWritableDatabase();
			db.execSQL(sql, new Object[]{String.valueOf(rec.i_timer)});
			db.close();
		} catch(Exception ex){
			// Callers receive a plain Exception carrying only the original message.
			throw new Exception(ex.getMessage());		
		}
	}

	public void delete() throws Exception 
	{
		getWritableDatabase();
		String sql="delete from t_timer_tr;";
		try
		{
			SQLiteDatabase db =this.getWritableDatabase();
			db.execSQL(sql);
			db.close();
		}catch(Exception ex)
		{
			throw new Exception(ex.getMessage());
		}
	}

	public t_timer_tr getsingle() {
		t_timer_tr o = new t_timer_tr();

		SQLiteDatabase db = this.getReadableDatabase(); 

		String sql = "select * from t_timer_tr";         
		Cursor cur = db.rawQuery(sql,new String[]{});
		try {
		if(cur.getCount() > 0)
		{
			cur.moveToFirst();
			// Returns null both when the table is empty and when the first row's value is SQL
			// NULL.
			if (cur.isNull(0) == false)
			{
				o.i_timer = (cur.getString(cur.getColumnIndex("i_timer")));

				return o;	
			}else{
				return null;
			}

		} 
		return null;
		} finally {
			cur.close();
		}
	}


}
