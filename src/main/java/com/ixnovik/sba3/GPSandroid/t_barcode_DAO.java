/*
 * Keeps barcode entries in one SQLite table; each entry has a barcode number, optional
 * coordinates, a timestamp, two identifier texts and an optional note. add_new_barcode takes the
 * time from SQLite's local clock, and update_barcode rewrites every column of rows that share the
 * record's id. Clear_barcode empties the table, and get_Lists reads all rows newest first. Each
 * write and read opens the database through the helper and closes it again, so no connection is
 * kept between those calls. get_dateYYMMDD asks SQLite for today's date in short form.
 */
package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper for the t_barcode_tr table in database "dtcdb6" at schema version 42.
 */
public class t_barcode_DAO extends SQLiteOpenHelper {
	static final String dbName = "dtcdb6";

	public t_barcode_DAO(Context context) {
		super(context, dbName, null, 42);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String sql = "";
		// SQLite maps these declared types to affinities: nvarchar gives TEXT, while decimal and
		// datetime give NUMERIC. The declared lengths are not enforced.
		sql = "CREATE TABLE t_barcode_tr (i_barcode_id  nvarchar(25)  NOT NULL"
				+ ",i_barcode_no nvarchar(50)  NOT NULL"
				+ ",i_lati decimal(18, 10)  NULL"
				+ ",i_logi decimal(18, 10)  NULL"
				+ ",i_barcode_date datetime  NOT NULL"
				+ ",i_sim nvarchar(50)  NOT NULL"
				+ ",i_emei nvarchar(50)  NOT NULL"
				+ ",i_notey nvarchar(255)   NULL )";

		db.execSQL(sql);

	
	}

	/**
	 * On an upgrade, the table is dropped and recreated with the same schema, so every stored row
	 * is lost. This statement and the one in onCreate must stay identical.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		String sql = "";
		sql = "DROP TABLE IF EXISTS t_barcode_tr";
		
		db.execSQL(sql);

		
		sql = "CREATE TABLE t_barcode_tr (i_barcode_id  nvarchar(25)  NOT NULL"
				+ ",i_barcode_no nvarchar(50)  NOT NULL"
				+ ",i_lati decimal(18, 10)  NULL"
				+ ",i_logi decimal(18, 10)  NULL"
				+ ",i_barcode_date datetime  NOT NULL"
				+ ",i_sim nvarchar(50)  NOT NULL"
				+ ",i_emei nvarchar(50)  NOT NULL"
				+ ",i_notey nvarchar(255)   NULL )";

		db.execSQL(sql);

	
	}

	public void add_new_barcode(t_barcode_tr rec) {

		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "";
		sql = "INSERT INTO t_barcode_tr(";
		sql += "  i_barcode_id";
		sql += ", i_barcode_no";
		sql += ", i_lati";
		sql += ", i_logi";
		sql += ", i_barcode_date";
		sql += ", i_sim";
		sql += ", i_emei";
		sql += ", i_notey)";

		sql += "VALUES (";
		sql += " ?";
		sql += ",?";
		sql += ",?";
		sql += ",?";
		// The date is not a parameter. SQLite fills it from the local clock as year-month-day
		// hour:minute:second followed by one space, and this text sorts by time for get_Lists. The
		// seven remaining placeholders are matched in order by the array below.
		sql += ",strftime ('%Y-%m-%d %H:%M:%S ','now','localtime')";
		sql += ",?";
		sql += ",?";
		sql += ",?)";
		db = this.getWritableDatabase();
		// String.valueOf turns a null text field into the word "null", so such a field is stored
		// as that text rather than SQL NULL. The doubles are stored in their text form; for
		// example, 12.5 becomes "12.5".
		db.execSQL(sql, new Object[] { String.valueOf(rec.i_barcode_id),
				String.valueOf(rec.i_barcode_no), String.valueOf(rec.i_lati),
				String.valueOf(rec.i_logi), String.valueOf(rec.i_sim),
				String.valueOf(rec.i_emei), String.valueOf(rec.i_notey) });
		db.close();
	}

	public void update_barcode(t_barcode_tr rec) {

		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "";
		sql = "UPDATE  t_barcode_tr SET ";
		sql += "  i_barcode_id =?";
		sql += ", i_barcode_no =?";
		sql += ", i_lati =?";
		sql += ", i_logi =?";
		sql += ", i_barcode_date =?";
		sql += ", i_sim =?";
		sql += ", i_emei =?";
		sql += ", i_notey =?";
		sql += " WHERE  i_barcode_id = ?";

		db = this.getWritableDatabase();
		// The id is bound twice: first as the new value and last in the WHERE clause. i_barcode_id
		// has no unique constraint, so every row sharing that id is overwritten. Unlike the
		// insert, i_barcode_date is taken from the record.
		db.execSQL(sql, new Object[] { String.valueOf(rec.i_barcode_id),
				String.valueOf(rec.i_barcode_no), String.valueOf(rec.i_lati),
				String.valueOf(rec.i_logi), String.valueOf(rec.i_barcode_date),
				String.valueOf(rec.i_sim), String.valueOf(rec.i_emei),
				String.valueOf(rec.i_notey), String.valueOf(rec.i_barcode_id) });
		db.close();
	}

	public void Clear_barcode(Context context) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "";
		sql = "delete from t_barcode_tr;";
		// Success and failure are both reported by a long toast on the given context, so this must
		// run on a thread that can show toasts.
		try {
			db = this.getWritableDatabase();
			db.execSQL(sql);
			db.close();
			Toast.makeText(context, "Clear all Complete!!", Toast.LENGTH_LONG).show();
		} catch (Exception ex) {
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public List<t_barcode_tr> get_Lists() {

		List<t_barcode_tr> data = new ArrayList<t_barcode_tr>();

		SQLiteDatabase db = this.getWritableDatabase();

		// An empty selection adds no WHERE clause, so all rows come back, newest i_barcode_date
		// first.
		Cursor mCursor =   db.query("t_barcode_tr", null,"", null, null, null, "i_barcode_date desc");

		try {
			if (mCursor.getCount() > 0) {
				mCursor.moveToFirst();

				t_barcode_tr o = new t_barcode_tr();
				// i_barcode_id is stored as text but parsed as an int, so a non-numeric id throws
				// and ends the read at the outer catch.
				o.i_barcode_id = Integer.parseInt(mCursor.getString(mCursor
						.getColumnIndex("i_barcode_id")));
				o.i_barcode_no = mCursor.getString(mCursor
						.getColumnIndex("i_barcode_no"));

				// A NULL coordinate arrives as the text "null", which Double.valueOf rejects. This
				// parse is outside the inner try, so that exception also ends the read at the
				// outer catch.
				o.i_lati = Double.valueOf("" + mCursor.getString(mCursor.getColumnIndex("i_lati")));
				o.i_logi = Double.valueOf("" + mCursor.getString(mCursor.getColumnIndex("i_logi")));
				o.i_barcode_date = mCursor.getString(mCursor
						.getColumnIndex("i_barcode_date"));
				o.i_sim = mCursor.getString(mCursor.getColumnIndex("i_sim"));
				o.i_emei = mCursor.getString(mCursor.getColumnIndex("i_emei"));
				o.i_notey = mCursor.getString(mCursor.getColumnIndex("i_notey"));
				try {
					o.i_lati = Double.valueOf(""	+ mCursor.getString(mCursor.getColumnIndex("i_lati")));
					o.i_logi = Double.valueOf(""	+ mCursor.getString(mCursor.getColumnIndex("i_logi")));
				} catch (Exception ex) {
				}
				data.add(o);

				// moveToFirst already placed the cursor on the first row, which is read above.
				// moveToNext then walks the remaining rows in the same order.
				while (mCursor.moveToNext()) {

					o = new t_barcode_tr();
					o.i_barcode_id = Integer.parseInt(mCursor.getString(mCursor
							.getColumnIndex("i_barcode_id")));
					o.i_barcode_no = mCursor.getString(mCursor
							.getColumnIndex("i_barcode_no"));

					o.i_lati = Double.valueOf(""
							+ mCursor.getString(mCursor.getColumnIndex("i_lati")));
					o.i_logi = Double.valueOf(""
							+ mCursor.getString(mCursor.getColumnIndex("i_logi")));
					o.i_barcode_date = mCursor.getString(mCursor
							.getColumnIndex("i_barcode_date"));
					o.i_sim = mCursor.getString(mCursor.getColumnIndex("i_sim"));
					o.i_emei = mCursor.getString(mCursor.getColumnIndex("i_emei"));
					o.i_notey = mCursor.getString(mCursor
							.getColumnIndex("i_notey"));
					try {
						o.i_lati = Double.valueOf(""
								+ mCursor.getString(mCursor
										.getColumnIndex("i_lati")));
						o.i_logi = Double.valueOf(""
								+ mCursor.getString(mCursor
										.getColumnIndex("i_logi")));
					} catch (Exception ex) {
					}

					data.add(o);
				}

				return data;
			}

		}

		catch (Exception ex) {
			// On any exception, the message is printed and the rows built so far are returned, so
			// a caller gets a partial list instead of an error.
			System.out.println(ex.getMessage());
		}

		finally {

			db.close();
		}

		// An empty table reaches this point with an empty list.
		return data;
	}

	// Today's local date as yyMMdd; falls back to the query text when no value comes back.
	String get_dateYYMMDD() {
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "";

		// strftime gives eight digits, yyyymmdd. SUBSTR, which counts from 1, starts at position 3
		// and takes 6 characters, which drops the century and leaves yymmdd.
		sql = "select SUBSTR(strftime('%Y%m%d',datetime('now','localtime')),3,6)";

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
