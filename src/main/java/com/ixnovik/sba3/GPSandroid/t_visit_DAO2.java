/*
 * Keeps a local SQLite store of visit records in one table, t_visit_tr2, through Android's
 * SQLiteOpenHelper. The helper builds the table when the database file is first created. Whenever
 * the version passed to the constructor rises, it drops and rebuilds the table, so stored rows do
 * not survive an upgrade. Records travel as t_visit_tr2 objects: add_new_visit and update_visit
 * bind their fields as text into SQL statements, and get_Lists reads every row back, newest visit
 * date first. Each method opens the database through the helper on every call, so no setup or call
 * order is needed beyond constructing the helper with a Context.
 */
package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class t_visit_DAO2 extends SQLiteOpenHelper {

    /**
     * Name of the database file in the app's storage; every instance of this helper opens the same
     * file, and so the same table.
     */
    static final String dbName = "dtcdb31";
    public t_visit_DAO2(Context context) {
        // With version 67, a new file triggers onCreate, and a file stored under a lower version
        // triggers onUpgrade on its next open; raising this number is how a schema change reaches
        // copies already installed.
        super(context, dbName, null, 67);
    }

    /**
     * Runs only when the database file is first created. The column set here must stay identical
     * to the one in onUpgrade and to the twenty column names used by the insert, update and read
     * code, or those statements fail on an unknown column.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    // Type names such as nvarchar(25) or decimal(18, 10) matter only for SQLite affinity: length
    // limits are not enforced, the nvarchar columns get text affinity, and decimal and datetime
    // get numeric affinity. There is no primary key or unique constraint, so several rows can
    // share one i_visit_id. Only i_mile and i_customer_no accept NULL.
    String readSQL =  "CREATE TABLE t_visit_tr2 (" +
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
            ")";
        db.execSQL(readSQL);

    }
    /**
     * Called when the stored version is below 67. It drops the table together with all its rows
     * and rebuilds it with the same definition as onCreate, so every stored visit is lost on a
     * version bump.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps the drop from failing when the old file never had this table.
        db.execSQL("DROP TABLE IF EXISTS t_visit_tr2");
        String readSQL =  "CREATE TABLE t_visit_tr2 (" +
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
                ")";
        db.execSQL(readSQL);
    }


    /**
     * Inserts one row built from rec's twenty fields. The column list, the placeholders and the
     * args array must stay in the same order and the same count, so adding a column means changing
     * all three together. No duplicate check is made, so inserting a record whose i_visit_id
     * already exists adds a second row with that id.
     */
    public void add_new_visit(t_visit_tr2 rec) {
        SQLiteDatabase db = this.getWritableDatabase();

        String sql ="INSERT INTO t_visit_tr2(";
        sql+="  i_visit_id ";
        sql+=", i_visit_type ";
        sql+=", i_customer_code ";
        sql+=", i_customer_name ";
        sql+=", i_branch_name";
        sql+=", i_branch_code";
        sql+=", i_branch_tel";
        sql+=", i_branch_fax";
        sql+=", i_contact_code";
        sql+=", i_contact_name";
        sql+=", i_contact_mobile";
        sql+=", i_contact_tel";
        sql+=", i_note";
        sql+=", i_complaint";
        sql+=", i_visit_date";
        sql+=", i_lat";
        sql+=", i_lng";
        sql+=", i_imei";
        sql+=", i_mile";
        sql+=", i_customer_no)";
        sql+="VALUES (";
        sql+=" ?";
        sql+=",?";
        sql+=",?";
        sql+=",?";
        sql+=",?";
        sql+=",?";
        sql+=",?";
        sql+=",?";
        sql+=",?";
        sql+=",?";
        sql+=",?";

        sql+=",?";
        sql+=",?";
        sql+=",?";
        sql+=",?";
        sql+=",?";
        sql+=",?";
        sql+=",?";
        sql+=",?";
        // This is the twentieth placeholder, matching the twentieth entry of args and the
        // twentieth column named above.
        sql+=",?)";

        // every value is bound as its text form
        Object[] args = new Object[]{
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
                String.valueOf(rec.i_customer_no)
        };

        // Because each value passes through String.valueOf, a null String field is stored as the
        // four letters null rather than SQL NULL, so the NOT NULL constraints do not reject it. A
        // coordinate of 13.75 is bound as the text 13.75, and the numeric affinity of i_lat stores
        // it as a number. There is no catch here, so a database error reaches the caller.
        SQLiteDatabase db1 = this.getWritableDatabase();
        db1.execSQL(sql, args);
        db1.close();
    }

    /**
     * Rewrites every column of each row whose i_visit_id equals rec.i_visit_id. If no row matches,
     * nothing changes and no error is raised. If several rows share the id, all of them receive
     * the same values.
     */
    public void update_visit(t_visit_tr2 rec) {
        SQLiteDatabase db = this.getWritableDatabase();

        String sql ="UPDATE  t_visit_tr2 SET ";
        sql+="  i_visit_id =?";
        sql+=", i_visit_type =?";
        sql+=", i_customer_code =?";
        sql+=", i_customer_name =?";
        sql+=", i_branch_name =?";
        sql+=", i_branch_code =?";
        sql+=", i_branch_tel =?";
        sql+=", i_branch_fax =?";
        sql+=", i_contact_code =?";
        sql+=", i_contact_name =?";
        sql+=", i_contact_mobile =?";
        sql+=", i_contact_tel =?";
        sql+=", i_note =?";
        sql+=", i_complaint =?";
        sql+=", i_visit_date =?";
        sql+=", i_lat =?";
        sql+=", i_lng =?";
        sql+=", i_imei =?";
        sql+=", i_mile =?";
        sql+=", i_customer_no =?";

        // This twenty-first placeholder binds to the last args entry, the same i_visit_id that
        // also sets the first column. The id in rec is therefore both the key that finds the row
        // and its new value, so a row's id cannot be changed through this method.
        sql+=" WHERE  i_visit_id = ?";

        // every value is bound as its text form
        Object[] args = new Object[]{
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
                String.valueOf(rec.i_visit_id)
        };
        // open or create the database
        SQLiteDatabase db1 = this.getWritableDatabase();
        // As with the insert, there is no exception handling, so an SQL error propagates to the
        // caller.
        db1.execSQL(sql, args);
        db1.close();
    }
    public void select_visit(t_visit_tr2 rec) {
        SQLiteDatabase db = this.getWritableDatabase();              // open or create the database
        // query all records, order by date descending
        String ordersql = "i_visit_date desc"   ;
        // Null columns select every field. The ordering compares the stored i_visit_date values as
        // written, so newest first matches time order only when those values sort like time, as
        // year-first text does.
        Cursor mCursor = db.query("t_visit_tr2", null, "", null, null, null, ordersql);
        try {
            // check if there is any record
            if (mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                t_visit_tr2 o = new t_visit_tr2();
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
                // The empty-string prefix turns a NULL column into the text null, which
                // Double.valueOf rejects with NumberFormatException; that exception escapes to the
                // outer catch and ends the read.
                o.i_lat = Double.valueOf("" + mCursor.getString(mCursor.getColumnIndex("i_lat")));
                o.i_lng = Double.valueOf("" + mCursor.getString(mCursor.getColumnIndex("i_lng")));
                o.i_imei = mCursor.getString(mCursor.getColumnIndex("i_imei"));
                o.i_mile = mCursor.getString(mCursor.getColumnIndex("i_mile"));
                o.i_customer_no = mCursor.getString(mCursor.getColumnIndex("i_customer_no"));

                // This inner try catches only failures of the second parse, leaving the values
                // already set above in place.
                try {
                    o.i_lat = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lat")));
                    o.i_lng = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lng")));
                } catch (Exception e) {
                }

                // The cursor already stands on the first row, so moveToNext steps through the
                // second row onward and returns false after the last one, ending the loop.
                while (mCursor.moveToNext()) {

                    t_visit_tr2 o1 = new t_visit_tr2();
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
                    } catch (Exception e) {
                    }
                }

            }

        }catch (Exception e) {
            // A failure is printed to standard output and not rethrown, so the caller gets no sign
            // of it; the finally block still closes the database.
            System.out.println(e.getMessage());
        }
        finally {
            db.close();
        }
    }

    /**
     * Deletes every row but keeps the table, then reports the outcome in a long Toast shown on
     * context. Since Toast needs a thread with a Looper, this must be called from such a thread,
     * for example the main thread.
     */
    public void Clear_visit(Context context) {
        getWritableDatabase();
        String sql = "delete from t_visit_tr2;";

        try {
            SQLiteDatabase db1 = this.getWritableDatabase();
            db1.execSQL(sql);
            db1.close();
            // Reached only after the delete succeeded; on failure the exception message is shown
            // instead.
            Toast.makeText(context, "Clear all Complete!!", Toast.LENGTH_LONG ).show();
        }catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG ).show();

        }
    }

    /**
     * Returns a new list with one t_visit_tr2 per row, newest visit date first; an empty table
     * gives an empty list, not null. If reading a row fails, the error is printed and the list
     * keeps only the rows read before it: a failure on the third row returns the first two. An
     * error from the query itself occurs outside the try and reaches the caller.
     */
    public List<t_visit_tr2> get_Lists() {
        List<t_visit_tr2> data = new ArrayList<t_visit_tr2>();
        SQLiteDatabase db = this.getWritableDatabase();              // open or create the database
        // query all records, order by date descending
        String ordersql = "i_visit_date desc"   ;
        Cursor mCursor = db.query("t_visit_tr2", null, "", null, null, null, ordersql);
        try {
            // check if there is any record
            if (mCursor.getCount() > 0) {
                // The cursor starts before the first row, so it must be moved there before any
                // getString call.
                mCursor.moveToFirst();
                // populate the list
                t_visit_tr2 o = new t_visit_tr2();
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
                o.i_lat = Double.valueOf("" + mCursor.getString(mCursor.getColumnIndex("i_lat")));
                o.i_lng = Double.valueOf("" + mCursor.getString(mCursor.getColumnIndex("i_lng")));
                o.i_imei = mCursor.getString(mCursor.getColumnIndex("i_imei"));
                o.i_mile = mCursor.getString(mCursor.getColumnIndex("i_mile"));
                o.i_customer_no = mCursor.getString(mCursor.getColumnIndex("i_customer_no"));
                try {
                    o.i_lat = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lat")));
                    o.i_lng = Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lng")));
                } catch (Exception e) {
                }
                // The first row is added outside the loop because moveToFirst already stands on
                // it; the loop below then adds the second row onward.
                data.add(o);
                while (mCursor.moveToNext()) {
                    t_visit_tr2 o1 = new t_visit_tr2();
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
                    } catch (Exception e) {
                    }
                    // Each row's object is added only after all its fields were read, so a failure
                    // part way through a row leaves that row out.
                    data.add(o1);
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        finally {
            // The finally block runs on both the normal and the failing path. The returned objects
            // hold plain strings and doubles, so they stay usable after the database is closed.
            db.close();
        }
        return data;

    }

    /**
     * Asks SQLite for the device's local date as six digits, two each for year, month and day.
     * strftime yields the eight-character form YYYYMMDD, and SUBSTR from position 3 for 6
     * characters drops the first two year digits, leaving YYMMDD.
     */
    String get_dateYYMMDD() {
        SQLiteDatabase db = this.getReadableDatabase();   // open the database
        String sql ="select SUBSTR(strftime('%Y%m%d',datetime('now','localtime')),3,6)";

        // The query names no table and takes no parameters, so it yields one row with one column.
        Cursor cur =db.rawQuery(sql, new String[]{});
        if(cur.getCount()>0) {
            cur.moveToFirst();
            if(!cur.isNull(0)) {
                sql = cur.getString(0);
                return sql;
            }
        }
        db.close();
        // without a result the query text itself is returned
        return sql;
    }
}
