/*
 * Stores distance entries, each a distance text with a latitude and a longitude, in an SQLite
 * database file of its own. save replaces the table's contents with one record by calling delete
 * and then inserting. add_new_visit appends a row, and update_visit rewrites rows keyed by the
 * distance text. get_Lists reads every row. Each method opens and closes its own connection.
 */
package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class t_distance_DAO extends SQLiteOpenHelper {
	static final String dbName = "dtcdb13";

	public t_distance_DAO(Context context) {
		super(context, dbName, null, 25);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String sql = "";
		sql = "CREATE TABLE t_distance_tr (i_distance nvarchar(30)  NOT NULL,"
				+ "i_lat decimal(18, 10)  NOT NULL,"
				+ "i_lon decimal(18, 10)  NOT NULL)";
		db.execSQL(sql);

	}

	/**
	 * Any upgrade drops the table and recreates it with the onCreate schema, discarding all saved
	 * rows.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		String sql = "";
		sql = "DROP TABLE IF EXISTS t_distance_tr";

		db.execSQL(sql);
		
		  sql = "CREATE TABLE t_distance_tr (i_distance nvarchar(30)  NOT NULL," +
				  "i_lat decimal(18, 10)  NOT NULL," +
				  "i_lon decimal(18, 10)  NOT NULL)";
		
		  db.execSQL(sql);

	}

	public void add_new_visit(t_distance_tr rec) {

		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "";
		sql = "INSERT INTO t_distance_tr(";
		sql += "  i_distance ";
		sql += ", i_lat ";
		sql += ", i_lon)";

		sql += "VALUES (";
		sql += " ?";
		sql += ",?";
		sql += ",?)";

		db = this.getWritableDatabase();
		// String.valueOf stores a null i_distance as the text "null", which passes the NOT NULL
		// constraint.
		db.execSQL(sql, new Object[] { String.valueOf(rec.i_distance),
				String.valueOf(rec.i_lat), String.valueOf(rec.i_lon) });
		db.close();
	}

	public void update_visit(t_distance_tr rec) {

		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "";
		sql = "UPDATE  t_distance_tr SET ";
		sql += "  i_distance =?";
		sql += ", i_lat =?";
		sql += ", i_lon =?";
		sql += " WHERE  i_distance = ?";

		db = this.getWritableDatabase();
		// The WHERE value is the record's own i_distance, so only rows whose distance text already
		// matches are changed. In effect, only their coordinates are rewritten.
		db.execSQL(sql, new Object[] { String.valueOf(rec.i_distance),
				String.valueOf(rec.i_lat), String.valueOf(rec.i_lon),
				String.valueOf(rec.i_distance) });
		db.close();
	}

	public void save(t_distance_tr rec) throws Exception {

		try {

			// delete runs on its own connection before the insert, and the two do not share a
			// transaction, so a failed insert leaves the table empty. After a successful call the
			// table holds only this record.
			delete();
			SQLiteDatabase db = this.getWritableDatabase();
			String sql = "";
			sql = "INSERT INTO t_distance_tr(";
			sql += "  i_distance ";
			sql += ", i_lat ";
			sql += ", i_lon)";
			sql += "VALUES (";
			sql += " ?";
			sql += ",?";
			sql += ",?)";
			db = this.getWritableDatabase();
			db.execSQL(sql, new Object[] { String.valueOf(rec.i_distance),
					String.valueOf(rec.i_lat), String.valueOf(rec.i_lon) });
			db.close();

		} catch (Exception ex) {
			// The caught exception is replaced by a plain Exception that carries only its message,
			// so callers lose its type and stack trace.
			throw new Exception(ex.getMessage());
		}
	}

	public void delete() throws Exception {

		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "";
		sql = "delete from t_distance_tr;";
		try {
			db = this.getWritableDatabase();
			db.execSQL(sql);
			db.close();

		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}

	public List<t_distance_tr> get_Lists() {

		List<t_distance_tr> data = new ArrayList<t_distance_tr>();

		SQLiteDatabase db = this.getWritableDatabase();

		// With no selection and no ordering, every row is returned in no guaranteed order.
		Cursor mCursor = db.query("t_distance_tr", null,"", null, null, null, null);

		try {
			if (mCursor.getCount() > 0) {
				mCursor.moveToFirst();

				t_distance_tr o = new t_distance_tr();

				o.i_distance = mCursor.getString(mCursor
						.getColumnIndex("i_distance"));

				// Both coordinate columns are NOT NULL, but a non-numeric stored value still
				// throws here. This parse is outside the inner try, so the read ends at the outer
				// catch.
				o.i_lat = Double.valueOf(""
						+ mCursor.getString(mCursor.getColumnIndex("i_lat")));
				o.i_lon = Double.valueOf(""
						+ mCursor.getString(mCursor.getColumnIndex("i_lon")));

				try {
					o.i_lat = Double.valueOf(""
							+ mCursor.getString(mCursor
									.getColumnIndex("i_lat")));
					o.i_lon = Double.valueOf(""
							+ mCursor.getString(mCursor
									.getColumnIndex("i_lon")));

				} catch (Exception ex) {
				}
				data.add(o);

				while (mCursor.moveToNext()) {

					o = new t_distance_tr();

					o.i_distance = mCursor.getString(mCursor
							.getColumnIndex("i_distance"));

					o.i_lat = Double.valueOf(""
							+ mCursor.getString(mCursor.getColumnIndex("i_lat")));
					o.i_lon = Double.valueOf(""
							+ mCursor.getString(mCursor
									.getColumnIndex("i_lon")));

					try {
						o.i_lat = Double.valueOf(""
								+ mCursor.getString(mCursor
										.getColumnIndex("i_lat")));
						o.i_lon = Double.valueOf(""
								+ mCursor.getString(mCursor
										.getColumnIndex("i_lon")));

					} catch (Exception ex) {
					}

					data.add(o);

				}

				return data;

			}

		}

		catch (Exception ex) {
			// Errors are printed, and the rows gathered so far are returned. The finally block
			// closes the cursor and the database on every path, including the early return.
			System.out.println(ex.getMessage());
		}

		finally {

			mCursor.close();
			db.close();
		}

		return data;
	}

}
