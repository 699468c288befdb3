/*
 * Stores GPS tracking points in the local SQLite database dtcdb23, table t_sp_tr, and maps each
 * row to a t_sp_tr object. The helper creates the table on first open and rebuilds it empty when
 * the schema version rises. add_new_sp appends one point stamped with the device's local time,
 * update_visit rewrites rows, and Clear_sp empties the table. get_Lists reads every row back with
 * the newest first, and get_dateYYMMDD asks SQLite for today's date.
 */
package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class t_sp_dao extends SQLiteOpenHelper {

	static final String dbName="dtcdb23";

	public t_sp_dao(Context context) {
		// Version 15: raising this number makes Android call onUpgrade on existing installs, which
		// drops the table along with its stored points.
		super(context, dbName, null, 15);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite treats nvarchar and decimal only as type-affinity hints and does not enforce the
		// declared lengths.
		db.execSQL("CREATE TABLE t_sp_tr (_SP nvarchar(2)  NOT NULL,"+
				"_LAT decimal(18, 10)  NOT NULL,"+
				"_LON decimal(18, 10)  NOT NULL,"+
				"_TIME datetime  NOT NULL,"+
				"_PDASTATUS nvarchar(2)  NOT NULL,"+
				"_GPSSTATUS nvarchar(2)  NOT NULL,"+
				"_SPEED NVARCHAR(10)  NOT NULL,"+
				"_SERIAL NVARCHAR(20)  NOT NULL,"+
				"_EMEI nvarchar(20)  NOT NULL,"+
				"_DISTANCE nvarchar(50)  NOT NULL,"+
				"_VERSION nvarchar(3)  NOT NULL )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The table is dropped rather than migrated, so every stored point is lost on a version
		// increase.
		db.execSQL("DROP TABLE IF EXISTS t_sp_tr");
		db.execSQL("CREATE TABLE t_sp_tr (_SP nvarchar(2)  NOT NULL,"+
				"_LAT decimal(18, 10)  NOT NULL,"+
				"_LON decimal(18, 10)  NOT NULL,"+
				"_TIME datetime  NOT NULL,"+
				"_PDASTATUS nvarchar(2)  NOT NULL,"+
				"_GPSSTATUS nvarchar(2)  NOT NULL,"+
				"_SPEED NVARCHAR(10)  NOT NULL,"+
				"_SERIAL NVARCHAR(20)  NOT NULL,"+
				"_EMEI nvarchar(20)  NOT NULL,"+
				"_DISTANCE nvarchar(50)  NOT NULL,"+
				"_VERSION nvarchar(3)  NOT NULL )");
	}


	public void add_new_sp(t_sp_tr rec)
	{
		getWritableDatabase();
		String sql="INSERT INTO t_sp_tr(";
		sql+="  _SP ";
		sql+=", _LAT ";
		sql+=", _LON ";
		sql+=", _TIME ";
		sql+=", _PDASTATUS";
		sql+=", _GPSSTATUS";
		sql+=", _SPEED";
		sql+=", _SERIAL";
		sql+=", _EMEI";
		sql+=", _DISTANCE";
		sql+=", _VERSION)";		
		sql+="VALUES (";
		sql+=" ?";		
		sql+=",?";
		sql+=",?";
		// _TIME is not bound: SQLite fills it with local time as 'YYYY-MM-DD HH:MM:SS' plus the
		// trailing space in the format string, so rec._TIME is ignored. The ten placeholders match
		// the ten args below, which skip _TIME and must keep this column order.
		sql+=","+"strftime ('%Y-%m-%d %H:%M:%S ','now','localtime')";
		sql+=",?";
		sql+=",?";
		sql+=",?";
		sql+=",?";
		sql+=",?";
		sql+=",?";
		sql+=",?)";

		// values are bound as text, as the quoted literals were
		Object[] args = new Object[]{
				String.valueOf(rec._SP),
				String.valueOf(rec._LAT),
				String.valueOf(rec._LON),
				String.valueOf(rec._PDASTATUS),
				String.valueOf(rec._GPSSTATUS),
				String.valueOf(rec._SPEED),
				String.valueOf(rec._SERIAL),
				String.valueOf(rec._EMEI),
				String.valueOf(rec._DISTANCE),
				String.valueOf(rec._VERSION)};

		SQLiteDatabase db = this.getWritableDatabase();		
		db.execSQL(sql, args);
		db.close();		
	}

	/**
	 * Sets all eleven columns from rec, taking _TIME as given; with no WHERE clause the statement
	 * applies to every row in the table.
	 */
	public void update_visit(t_sp_tr rec)
	{
		getWritableDatabase();
		String sql="UPDATE  t_sp_tr SET ";
		sql+="  _SP =?";
		sql+=", _LAT =?";
		sql+=", _LON =?";		
		sql+=", _TIME =?";		
		sql+=", _PDASTATUS =?";
		sql+=", _GPSSTATUS =?";
		sql+=", _SPEED =?";
		sql+=", _SERIAL =?";
		sql+=", _EMEI =?";
		sql+=", _DISTANCE =?";
		sql+=", _VERSION =?";

		Object[] args = new Object[]{
				String.valueOf(rec._SP),
				String.valueOf(rec._LAT),
				String.valueOf(rec._LON),
				String.valueOf(rec._TIME),
				String.valueOf(rec._PDASTATUS),
				String.valueOf(rec._GPSSTATUS),
				String.valueOf(rec._SPEED),
				String.valueOf(rec._SERIAL),
				String.valueOf(rec._EMEI),
				String.valueOf(rec._DISTANCE),
				String.valueOf(rec._VERSION)};

		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql, args);
		db.close();		
	}

	public void Clear_sp(Context context)
	{
		getWritableDatabase();
		// Removes every stored point; the Toast reports success or the exception message, and
		// failures are not rethrown to the caller.
		String sql="delete from t_sp_tr;";
		try{
			SQLiteDatabase db =this.getWritableDatabase();
			db.execSQL(sql);
			db.close();
			Toast.makeText(context,"Clear all Complete!!", Toast.LENGTH_LONG).show();
		}catch(Exception ex)
		{
			Toast.makeText(context,ex.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

	public List<t_sp_tr> get_Lists()
	{
		List<t_sp_tr> data = new ArrayList<t_sp_tr>();
		SQLiteDatabase db=this.getWritableDatabase();
		// No filter, sorted by _TIME descending; since _TIME text is year-first with fixed-width
		// fields, text order matches time order.
		Cursor mCursor =db.query("t_sp_tr", null, "", null, null,null,"_TIME desc");
		try
		{

			if (mCursor.getCount() > 0)
			{

				mCursor.moveToFirst();

				t_sp_tr o = new t_sp_tr();            
				o._SP = mCursor.getString(mCursor.getColumnIndex("_SP"));
				// _LAT and _LON are read as text and parsed; a value that isn't a number throws to
				// the outer catch, which prints it and returns the rows read so far.
				o._LAT =Double.valueOf(mCursor.getString(mCursor.getColumnIndex("_LAT"))+"");
				o._LON =Double.valueOf(mCursor.getString(mCursor.getColumnIndex("_LON"))+"");
				o._TIME = mCursor.getString(mCursor.getColumnIndex("_TIME"));
				o._PDASTATUS = mCursor.getString(mCursor.getColumnIndex("_PDASTATUS"));
				o._GPSSTATUS = mCursor.getString(mCursor.getColumnIndex("_GPSSTATUS"));
				o._SPEED = mCursor.getString(mCursor.getColumnIndex("_SPEED")); 
				o._SERIAL = mCursor.getString(mCursor.getColumnIndex("_SERIAL"));
				o._EMEI = mCursor.getString(mCursor.getColumnIndex("_EMEI"));
				o._DISTANCE = mCursor.getString(mCursor.getColumnIndex("_DISTANCE"));
				o._VERSION = mCursor.getString(mCursor.getColumnIndex("_VERSION"));            
				try{
					o._LAT=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("_LAT")));
					o._LON=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("_LON")));
				}catch(Exception ex){}

				data.add(o);

				// The first row is built above from moveToFirst; this loop walks the remaining
				// rows in the same order.
				while (mCursor.moveToNext()) 
				{

					t_sp_tr row = new t_sp_tr();
					row._SP = mCursor.getString(mCursor.getColumnIndex("_SP"));
					row._LAT =Double.valueOf(mCursor.getString(mCursor.getColumnIndex("_LAT"))+"");
					row._LON =Double.valueOf(mCursor.getString(mCursor.getColumnIndex("_LON"))+"");
					row._TIME = mCursor.getString(mCursor.getColumnIndex("_TIME"));
					row._PDASTATUS = mCursor.getString(mCursor.getColumnIndex("_PDASTATUS"));
					row._GPSSTATUS = mCursor.getString(mCursor.getColumnIndex("_GPSSTATUS"));
					row._SPEED = mCursor.getString(mCursor.getColumnIndex("_SPEED")); 
					row._SERIAL = mCursor.getString(mCursor.getColumnIndex("_SERIAL"));
					row._EMEI = mCursor.getString(mCursor.getColumnIndex("_EMEI"));
					row._DISTANCE = mCursor.getString(mCursor.getColumnIndex("_DISTANCE"));
					row._VERSION = mCursor.getString(mCursor.getColumnIndex("_VERSION"));
					try
					{
						row._LAT=Double.valueOf(mCursor.getString(mCursor.getColumnIndex("_LAT"))+"");
						row._LON=Double.valueOf(mCursor.getString(mCursor.getColumnIndex("_LON"))+"");        
					}catch(Exception ex){}
					data.add(row);
				}

			}    	 
		}
		catch(Exception es)
		{
			System.out.println(es.getMessage());
		} 
		finally
		{
			// Closes the connection whether reading finished or stopped on an exception; the list,
			// possibly empty, is returned either way.
			db.close();
		}
		return data;    	
	}

	// Today's local date as yyMMdd; falls back to the query text if nothing is read
	String get_dateYYMMDD()
	{   
		SQLiteDatabase db = this.getReadableDatabase(); 
		// SUBSTR from position 3 for 6 characters drops the first two digits of the eight-digit
		// yyyyMMdd string, leaving a two-digit year, month and day.
		String sql = "select SUBSTR(strftime('%Y%m%d',datetime('now','localtime')),3,6)";
		Cursor cur = db.rawQuery(sql,new String[]{});
		if(cur.getCount() > 0)
		{
			cur.moveToFirst();
			if (!cur.isNull(0))
			{
				sql = cur.getString(0);
				return sql;
			}
		}
		db.close(); 
		return sql;
	}

}
