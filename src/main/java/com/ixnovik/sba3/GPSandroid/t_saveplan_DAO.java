/*
 * Keeps visit plan records in one local SQLite table, t_saveplan_tr, through an Android open
 * helper, and offers insert, update, delete and read calls on it. onCreate and onUpgrade build the
 * same twenty-column table, and an upgrade drops the table first, so stored rows are lost whenever
 * the version rises. The write methods bind every field as text and close the connection after
 * each call, so each call reopens it through getWritableDatabase. get_Lists returns all rows with
 * the newest visit first. Clear_plan deletes the rows whose customer code equals GlobalVar.planID,
 * which the caller must set first.
 */
package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class t_saveplan_DAO  extends SQLiteOpenHelper  {
	 /**
	  * Raising this number makes Android run onUpgrade on installed copies, which drops and
	  * rebuilds the table with all its rows.
	  */
	 private static final int dbVersion = 60;   
		/**
		 * Name of the database file in the app's private storage; a different name would open a
		 * separate, empty database.
		 */
		static final String dbName="dtcdb26";   
	/**
	 * Only stores the name and version; the file is opened or created on the first
	 * getWritableDatabase or getReadableDatabase call.
	 */
	public t_saveplan_DAO(Context c){   
	    super(c,dbName,null,dbVersion);   
	  }    
	 
	/**
	 * Runs only when the database file does not exist yet; its column list must match onUpgrade,
	 * the INSERT and UPDATE statements, and the column names read in get_Lists.
	 */
	public void onCreate(SQLiteDatabase db) {  

		// ============
		//  ตารางเก็บข้อมูลบันทึกการ Plan  t_saveplan_tr
		// ============
		db.execSQL("CREATE TABLE t_saveplan_tr (" +
				"i_visit_id nvarchar(25)  NOT NULL," +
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
				"i_mile nvarchar(50)  NULL," +
				"i_customer_no nvarchar(10)  NULL " +
				")");



	}  
	  
	 /**
	  * Runs when dbVersion is higher than the version stored in the file; instead of migrating, it
	  * discards every saved row and recreates a schema identical to onCreate.
	  */
	 public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion){  

		 db.execSQL("DROP TABLE IF EXISTS t_saveplan_tr");
		 db.execSQL("CREATE TABLE t_saveplan_tr (" +
				 "i_visit_id nvarchar(25)  NOT NULL," +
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
				 "i_mile nvarchar(50)  NULL," +
				 "i_customer_no nvarchar(10)  NULL " +
				 ")");
	  }  

	/**
	 * Inserts one row from rec with nineteen bound values, while SQLite fills i_visit_date from
	 * the device clock, so rec.i_visit_date is ignored here. String.valueOf turns a null field
	 * into the text null, so the NOT NULL columns accept it instead of failing.
	 */
	public void add_new_visit(t_saveplan_tr rec){
		SQLiteDatabase db   = this.getWritableDatabase();
		String sql="";

		sql="INSERT INTO t_saveplan_tr(";
		sql=sql+"  i_visit_id "  ;
		sql=sql+", i_visit_type "  ;
		sql=sql+", i_customer_code "  ;
		sql=sql+", i_customer_name "  ;
		sql=sql+", i_branch_name"  ;
		sql=sql+", i_branch_code"  ;
		sql=sql+", i_branch_tel"  ;
		sql=sql+", i_branch_fax"  ;
		sql=sql+", i_contact_code"  ;
		sql=sql+", i_contact_name"  ;
		sql=sql+", i_contact_mobile"  ;
		sql=sql+", i_contact_tel"  ;
		sql=sql+", i_note"  ;
		sql=sql+", i_complaint"  ;
		sql=sql+", i_visit_date"  ;
		sql=sql+", i_lat"  ;
		sql=sql+", i_lng"  ;
		sql=sql+", i_imei"  ;
		sql=sql+", i_mile"  ;
		sql=sql+", i_customer_no)"  ;
		sql=sql+"VALUES ("  ;

		sql=sql+" ?";
		sql=sql+",?";

		sql=sql+",?";
		sql=sql+",?";
		sql=sql+",?";
		sql=sql+",?";
		sql=sql+",?";
		sql=sql+",?";


		sql=sql+",?";
		sql=sql+",?";
		sql=sql+",?";
		sql=sql+",?";
		sql=sql+",?";
		sql=sql+",?";
		// Fifteenth value, for i_visit_date: SQLite writes the local time as zero-padded,
		// year-first text, so get_Lists can sort it as text. It takes no placeholder, so the bound
		// array skips this column.
		sql=sql+",strftime ('%Y-%m-%d %H:%M:%S ','now','localtime')";
		sql=sql+",?";

		sql=sql+",?";
		sql=sql+",?";
		sql=sql+",?";
		// This gives twenty value slots, nineteen of them placeholders, and their order must stay
		// in step with the column list and the bound array.
		sql=sql+",?)";
		// getWritableDatabase hands back the helper's cached connection, so sd and db are the same
		// object and the close below releases it.
		SQLiteDatabase sd = this.getWritableDatabase();

		// values are bound as text, the same as the quoted literals they stand for
		sd.execSQL(sql, new Object[]{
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
				String.valueOf(rec.i_customer_no)});
		sd.close();
	}
	/**
	 * Overwrites every column of the rows whose i_visit_id equals rec.i_visit_id. The table has no
	 * key, so all rows sharing that id are rewritten, and an id with no match changes nothing and
	 * raises no error.
	 */
	public void update_visit(t_saveplan_tr rec){
		SQLiteDatabase db   = this.getWritableDatabase();
		String sql="";

		sql="UPDATE  t_saveplan_tr SET ";
		sql=sql+"  i_visit_id =?";
		sql=sql+", i_visit_type =?";
		sql=sql+", i_customer_code =?";
		sql=sql+", i_customer_name =?";
		sql=sql+", i_branch_name =?";
		sql=sql+", i_branch_code =?";
		sql=sql+", i_branch_tel =?";
		sql=sql+", i_branch_fax =?";
		sql=sql+", i_contact_code =?";
		sql=sql+", i_contact_name =?";
		sql=sql+", i_contact_mobile =?";
		sql=sql+", i_contact_tel =?";
		sql=sql+", i_note =?";
		sql=sql+", i_complaint =?";
		// Here the date comes from rec as text; get_Lists sorts on this text, so a value in
		// another format falls out of time order.
		sql=sql+", i_visit_date =?";
		sql=sql+", i_lat =?";							  sql=sql+", i_lng =?";
		sql=sql+", i_imei =?";
		sql=sql+", i_mile =?";
		sql=sql+", i_customer_no =?";

		// Twenty-first placeholder, bound last after the twenty SET values, so the id appears
		// twice in the array.
		sql=sql+" WHERE  i_visit_id = ?" ;


		SQLiteDatabase sd = this.getWritableDatabase();

		// values are bound as text, the same as the quoted literals they stand for
		sd.execSQL(sql, new Object[]{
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
				String.valueOf(rec.i_visit_id)});
		sd.close();
	}
	/**
	 * Deletes every row, then shows a success toast. A failure is caught and its message is
	 * toasted instead, so callers never see an exception. Toast needs a thread with a Looper, such
	 * as the UI thread.
	 */
	public void Clear_visit(Context context){
		String sql="";
		SQLiteDatabase db   = this.getWritableDatabase();
		sql="delete from t_saveplan_tr;";

		try{  
			//db   is instantiated as writable above  

			SQLiteDatabase sd = this.getWritableDatabase();
			sd.execSQL(sql);
			// Closing db also closes sd, because both name the cached connection.
			db.close();

			Toast.makeText(context,"Clear all Complete!!",Toast.LENGTH_LONG).show();
		} catch(Exception e){  
			Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
		}  
	}
	/**
	 * Deletes the rows whose i_customer_code equals GlobalVar.planID; t_saveplan_list sets planID
	 * to the chosen row's code just before calling this. A null planID binds the text null and
	 * matches only rows stored with that same text.
	 */
	public void Clear_plan(Context context){
		String sql="";
		SQLiteDatabase db   = this.getWritableDatabase();
		sql="delete from t_saveplan_tr WHERE i_customer_code =?";

		try{
			//db   is instantiated as writable above

			SQLiteDatabase sd = this.getWritableDatabase();
			sd.execSQL(sql, new Object[]{String.valueOf(GlobalVar.planID)});
			db.close();

			Toast.makeText(context,"Clear all Complete!!",Toast.LENGTH_LONG).show();
		} catch(Exception e){
			Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reads every row into a new t_saveplan_tr and returns the list, or an empty list for an empty
	 * table. If an exception occurs, it prints the message and returns the rows built so far. The
	 * finally block closes the connection whichever way the method exits.
	 */
	public List<t_saveplan_tr> get_Lists(){
		List<t_saveplan_tr> data=new ArrayList<t_saveplan_tr>();
		SQLiteDatabase db   = this.getWritableDatabase();

		// An empty selection adds no WHERE clause. Ordering by the date text is chronological
		// because the stored timestamps are zero-padded and year-first.
		Cursor mCursor = db.query("t_saveplan_tr",null, "", null, null, null, "i_visit_date desc");
		try {
			// The first row is read in this branch and the rest in the loop below, so both copies
			// must change together when a column is added.
			if (mCursor.getCount()>0) {
				mCursor.moveToFirst();
				t_saveplan_tr o=new t_saveplan_tr();
				o.i_visit_id = mCursor.getString(mCursor.getColumnIndex("i_visit_id"));
				o.i_visit_type= mCursor.getString(mCursor.getColumnIndex("i_visit_type"));
				o.i_customer_code= mCursor.getString(mCursor.getColumnIndex("i_customer_code"));
				o.i_customer_name= mCursor.getString(mCursor.getColumnIndex("i_customer_name"));
				o.i_branch_name= mCursor.getString(mCursor.getColumnIndex("i_branch_name"));
				o.i_branch_code= mCursor.getString(mCursor.getColumnIndex("i_branch_code"));
				o.i_branch_tel= mCursor.getString(mCursor.getColumnIndex("i_branch_tel"));
				o.i_branch_fax= mCursor.getString(mCursor.getColumnIndex("i_branch_fax"));
				o.i_contact_code= mCursor.getString(mCursor.getColumnIndex("i_contact_code"));
				o.i_contact_name= mCursor.getString(mCursor.getColumnIndex("i_contact_name"));
				o.i_contact_mobile= mCursor.getString(mCursor.getColumnIndex("i_contact_mobile"));
				o.i_contact_tel= mCursor.getString(mCursor.getColumnIndex("i_contact_tel"));
				o.i_note= mCursor.getString(mCursor.getColumnIndex("i_note"));
				o.i_complaint= mCursor.getString(mCursor.getColumnIndex("i_complaint"));
				o.i_visit_date= mCursor.getString(mCursor.getColumnIndex("i_visit_date"));
				// Prefixing "" turns a null column into the text null, which Double.valueOf
				// rejects; the outer catch then ends the read at this row.
				o.i_lat=Double.valueOf(""+ mCursor.getString(mCursor.getColumnIndex("i_lat")));
				o.i_lng=Double.valueOf(""+ mCursor.getString(mCursor.getColumnIndex("i_lng")));
				o.i_imei= mCursor.getString(mCursor.getColumnIndex("i_imei"));
				o.i_mile= mCursor.getString(mCursor.getColumnIndex("i_mile"));
				o.i_customer_no= mCursor.getString(mCursor.getColumnIndex("i_customer_no"));
				// Parses the same coordinate text again; a failure here is swallowed and keeps the
				// values set just above.
				try{
					o.i_lat=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lat")));
					o.i_lng=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lng")));
				} catch (Exception e) {}
				data.add(o);
				while (mCursor.moveToNext()) {
					t_saveplan_tr o2=new t_saveplan_tr();
					o2.i_visit_id = mCursor.getString(mCursor.getColumnIndex("i_visit_id"));
					o2.i_visit_type= mCursor.getString(mCursor.getColumnIndex("i_visit_type"));
					o2.i_customer_code= mCursor.getString(mCursor.getColumnIndex("i_customer_code"));
					o2.i_customer_name= mCursor.getString(mCursor.getColumnIndex("i_customer_name"));
					o2.i_branch_name= mCursor.getString(mCursor.getColumnIndex("i_branch_name"));
					o2.i_branch_code= mCursor.getString(mCursor.getColumnIndex("i_branch_code"));
					o2.i_branch_tel= mCursor.getString(mCursor.getColumnIndex("i_branch_tel"));
					o2.i_branch_fax= mCursor.getString(mCursor.getColumnIndex("i_branch_fax"));
					o2.i_contact_code= mCursor.getString(mCursor.getColumnIndex("i_contact_code"));
					o2.i_contact_name= mCursor.getString(mCursor.getColumnIndex("i_contact_name"));
					o2.i_contact_mobile= mCursor.getString(mCursor.getColumnIndex("i_contact_mobile"));
					o2.i_contact_tel= mCursor.getString(mCursor.getColumnIndex("i_contact_tel"));
					o2.i_note= mCursor.getString(mCursor.getColumnIndex("i_note"));
					o2.i_complaint= mCursor.getString(mCursor.getColumnIndex("i_complaint"));
					o2.i_visit_date= mCursor.getString(mCursor.getColumnIndex("i_visit_date"));
					o2.i_lat=Double.valueOf(""+ mCursor.getString(mCursor.getColumnIndex("i_lat")));
					o2.i_lng=Double.valueOf(""+ mCursor.getString(mCursor.getColumnIndex("i_lng")));
					o2.i_imei= mCursor.getString(mCursor.getColumnIndex("i_imei"));
					o2.i_mile= mCursor.getString(mCursor.getColumnIndex("i_mile"));
					o2.i_customer_no= mCursor.getString(mCursor.getColumnIndex("i_customer_no"));
					try{
						o2.i_lat=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lat")));
						o2.i_lng=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lng")));
					} catch (Exception e) {}

					data.add(o2);
				}

			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		} finally {
			// Runs after both a normal return and a caught exception.
			db.close();
		}
		return data;

	}
	/**
	 * Returns today's local date as six digits, year, month and day, with the first two digits of
	 * the year dropped.
	 */
	String get_dateYYMMDD(){
		SQLiteDatabase nweek_db = getReadableDatabase(); // ทำสำหรับ อ่าน อย่างเดียว
		// strftime gives eight digits, a four-digit year followed by the month and the day; SUBSTR
		// from position 3 for 6 characters keeps the last two year digits and the month and day.
		String sql="select SUBSTR(strftime('%Y%m%d',datetime('now','localtime')),3,6)";
		Cursor cur = nweek_db.rawQuery(sql, new String[] {});
		if (cur.getCount()>0){
			cur.moveToFirst();

			if (!cur.isNull(0)) {
				sql=cur.getString(0);
				return sql;
			}

		}
		nweek_db.close();
		// without a value the query text itself is returned
		return sql;
	}

}
