/*
 * Stores visit records in a local SQLite table on the device and reads them back as t_visit_tr
 * objects whose public fields map one-to-one onto the table's columns. The helper opens the
 * database "dtcdb" at schema version 55. onCreate builds t_visit_tr, and onUpgrade drops and
 * rebuilds it. add_new_visit inserts one record stamped with the current local time, update_visit
 * rewrites the rows that share a record's visit id, and Clear_visit empties the table. get_Lists
 * returns every row, newest first, and get_dateYYMMDD asks SQLite for today's local date as a
 * six-character string.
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
 * Because this extends SQLiteOpenHelper, the database file is created or upgraded on the first
 * getWritableDatabase or getReadableDatabase call, not in the constructor.
 */
public class t_visit_DAO extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper as the database name, so it becomes the file name in the app's
     * private database directory.
     */
    final  static String  dbName = "dtcdb";
    public  t_visit_DAO(Context context) {
        // Raising 55 makes onUpgrade run on existing installs, which wipes every stored visit.
        // Lowering it makes opening fail, because SQLiteOpenHelper's default onDowngrade throws.
        super(context, dbName, null, 55);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite applies type affinity and does not enforce these lengths, so an nvarchar(3)
        // column still accepts longer text. Only i_mile and i_customer_no allow NULL. There is no
        // primary key or unique constraint, so duplicate i_visit_id values are accepted.
        db.execSQL("CREATE TABLE t_visit_tr (" +
                "i_visit_id nvarchar(25)  NOT NULL" +
                ",i_visit_type nvarchar(10)  NOT NULL" +
                ",i_customer_code nvarchar(15)  NOT NULL" +
                ",i_customer_name nvarchar(100)  NOT NULL" +
                ",i_branch_name nvarchar(50)  NOT NULL" +
                ",i_branch_code nvarchar(3)  NOT NULL" +
                ",i_branch_tel NVARCHAR(10)  NOT NULL" +
                ",i_branch_fax NVARCHAR(10)  NOT NULL" +
                ",i_contact_code nvarchar(10)  NOT NULL" +
                ",i_contact_name nvarchar(100)  NOT NULL" +
                ",i_contact_mobile NVARCHAR(10)  NOT NULL" +
                ",i_contact_tel NVARCHAR(10)  NOT NULL" +
                ",i_note nvarchar(512)  NOT NULL" +
                ",i_complaint nvarchar(10)  NOT NULL" +
                ",i_visit_date datetime  NOT NULL" +
                ",i_lat decimal(18, 10)  NOT NULL" +
                ",i_lng decimal(18, 10)  NOT NULL" +
                ",i_imei nvarchar(50)  NOT NULL" +
                ",i_mile nvarchar(50)  NULL" +
                ",i_customer_no nvarchar(10)  NULL" +
                " )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Dropping first discards all existing rows on any version change. The CREATE that follows
        // must stay identical to the one in onCreate, or fresh and upgraded installs end up with
        // different tables.
        db.execSQL("DROP TABLE IF EXISTS t_visit_tr");
        db.execSQL("CREATE TABLE t_visit_tr (" +
                "i_visit_id nvarchar(25)  NOT NULL" +
                ",i_visit_type nvarchar(10)  NOT NULL" +
                ",i_customer_code nvarchar(15)  NOT NULL" +
                ",i_customer_name nvarchar(100)  NOT NULL" +
                ",i_branch_name nvarchar(50)  NOT NULL" +
                ",i_branch_code nvarchar(3)  NOT NULL" +
                ",i_branch_tel NVARCHAR(10)  NOT NULL" +
                ",i_branch_fax NVARCHAR(10)  NOT NULL" +
                ",i_contact_code nvarchar(10)  NOT NULL" +
                ",i_contact_name nvarchar(100)  NOT NULL" +
                ",i_contact_mobile NVARCHAR(10)  NOT NULL" +
                ",i_contact_tel NVARCHAR(10)  NOT NULL" +
                ",i_note nvarchar(512)  NOT NULL" +
                ",i_complaint nvarchar(10)  NOT NULL" +
                ",i_visit_date datetime  NOT NULL" +
                ",i_lat decimal(18, 10)  NOT NULL" +
                ",i_lng decimal(18, 10)  NOT NULL" +
                ",i_imei nvarchar(50)  NOT NULL" +
                ",i_mile nvarchar(50)  NULL" +
                ",i_customer_no nvarchar(10)  NULL" +
                " )");

    }

    public  void add_new_visit( t_visit_tr rec)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Perform this simple INSERT operation.
        String    sql = "INSERT INTO t_visit_tr(";
        // The column order here fixes the order of args below. The first 14 placeholders bind the
        // first 14 args, i_visit_date takes no arg, and the last five placeholders bind lat, lng,
        // imei, mile and customer_no, which makes 19 args for 20 columns.
        sql = sql+"  i_visit_id ";
        sql = sql+", i_visit_type ";
        sql = sql+", i_customer_code ";
        sql = sql+", i_customer_name ";
        sql = sql+", i_branch_name";
        sql = sql+", i_branch_code";
        sql = sql+", i_branch_tel";
        sql = sql+", i_branch_fax";
        sql = sql+", i_contact_code";
        sql = sql+", i_contact_name";
        sql = sql+", i_contact_mobile";
        sql = sql+", i_contact_tel";
        sql = sql+", i_note";
        sql = sql+", i_complaint";
        sql = sql+", i_visit_date";
        sql = sql+", i_lat";
        sql = sql+", i_lng";
        sql = sql+", i_imei";
        sql = sql+", i_mile";
        sql = sql+", i_customer_no)";

        sql = sql+"VALUES (";
        sql = sql+" ?";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?";

        // SQLite stamps the visit date at insert time from the device's local clock, so
        // rec.i_visit_date is not used here. The format ends in a space, so the stored text
        // carries one trailing blank after the seconds. Because every field is zero-padded and
        // ordered from largest to smallest, sorting this text in get_Lists orders visits by time.
        sql = sql+",strftime ('%Y-%m-%d %H:%M:%S ','now','localtime')";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?";
        sql = sql+",?)";

        // Values are bound as text, exactly as they were written into the quoted literals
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
                String.valueOf(rec.i_customer_no)
        };

        SQLiteDatabase db2= getWritableDatabase();
        // Bind args are passed as parameters, so quotes in names or notes need no escaping. A null
        // String field goes through String.valueOf as the text "null" rather than SQL NULL, so the
        // NOT NULL constraints never reject it.
        db2.execSQL(sql, args);
        // Closing ends this connection. The next method call reopens it through
        // getWritableDatabase.
        db2.close();
    }


    public  void update_visit( t_visit_tr rec)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Every column, including i_visit_id itself, is set from rec, and rows are matched by that
        // same id, so this method cannot change an id. All rows sharing the id are overwritten,
        // and if none match, nothing changes and no error is raised. Unlike add_new_visit,
        // i_visit_date is taken from rec, so the caller must supply it in the stored text format
        // to keep the ordering in get_Lists.
        String    sql = "UPDATE  t_visit_tr SET ";
        sql = sql+"  i_visit_id =?";
        sql = sql+", i_visit_type =?";
        sql = sql+", i_customer_code =?";
        sql = sql+", i_customer_name =?";
        sql = sql+", i_branch_name =?";
        sql = sql+", i_branch_code =?";
        sql = sql+", i_branch_tel =?";
        sql = sql+", i_branch_fax =?";
        sql = sql+", i_contact_code =?";
        sql = sql+", i_contact_name =?";
        sql = sql+", i_contact_mobile =?";
        sql = sql+", i_contact_tel =?";
        sql = sql+", i_note =?";
        sql = sql+", i_complaint =?";
        sql = sql+", i_visit_date =?";
        sql = sql+", i_lat =?";
        sql = sql+", i_lng =?";
        sql = sql+", i_imei =?";
        sql = sql+", i_mile =?";
        sql = sql+", i_customer_no =?";

        sql = sql+" WHERE  i_visit_id = ?";

        // There are 21 values: the 20 SET columns in order, then the id again for the WHERE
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
                String.valueOf(rec.i_visit_id)
        };

        SQLiteDatabase db2= getWritableDatabase();
        db2.execSQL(sql, args);
        db2.close();
    }


    public  void  Clear_visit(Context context)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row but keeps the table and its schema.
        String    sql = "delete from t_visit_tr;";
        // Exceptions are caught here and shown as a toast instead of reaching the caller, so the
        // caller cannot tell whether the delete succeeded.
        try{
            SQLiteDatabase db2= getWritableDatabase();
            db2.execSQL(sql);
            db2.close();
            // Both toasts need a thread with a Looper, normally the UI thread, so calling this
            // from a background thread without one fails inside the handler.
            Toast.makeText(context,"Clear all Complete!!",Toast.LENGTH_LONG).show();
        }
        catch (Exception e)
        {
            Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    public List<t_visit_tr> get_Lists()
    {
        List<t_visit_tr> data = new ArrayList<t_visit_tr>();
        t_visit_tr o;
        SQLiteDatabase db = getWritableDatabase();
        // An empty selection with null args means no WHERE clause, so all rows come back, ordered
        // by the visit date text in descending order.
        Cursor mCursor = db.query("t_visit_tr", null, "", null, null, null, "i_visit_date desc");
        try
        {

            // An empty table skips all reading, and the empty list is returned. The first row is
            // read after moveToFirst, and the while loop then reads each following row. Both
            // copies of the field mapping must be kept in step when a column is added.
            if(mCursor.getCount()>0) {
                mCursor.moveToFirst();

                o = new t_visit_tr();
                o.i_visit_id =mCursor.getString( mCursor.getColumnIndex("i_visit_id") );
                o.i_visit_type =mCursor.getString( mCursor.getColumnIndex("i_visit_type") );
                o.i_customer_code =mCursor.getString( mCursor.getColumnIndex("i_customer_code") );
                o.i_customer_name =mCursor.getString( mCursor.getColumnIndex("i_customer_name") );
                o.i_branch_name =mCursor.getString( mCursor.getColumnIndex("i_branch_name") );
                o.i_branch_code =mCursor.getString( mCursor.getColumnIndex("i_branch_code") );
                o.i_branch_tel =mCursor.getString( mCursor.getColumnIndex("i_branch_tel") );
                o.i_branch_fax =mCursor.getString( mCursor.getColumnIndex("i_branch_fax") );
                o.i_contact_code =mCursor.getString( mCursor.getColumnIndex("i_contact_code") );
                o.i_contact_name =mCursor.getString( mCursor.getColumnIndex("i_contact_name") );
                o.i_contact_mobile =mCursor.getString( mCursor.getColumnIndex("i_contact_mobile") );
                o.i_contact_tel =mCursor.getString( mCursor.getColumnIndex("i_contact_tel") );
                o.i_note =mCursor.getString( mCursor.getColumnIndex("i_note") );
                o.i_complaint =mCursor.getString( mCursor.getColumnIndex("i_complaint") );
                o.i_visit_date = mCursor.getString( mCursor.getColumnIndex("i_visit_date") );
                // If this parse throws, the inner try below does not catch it. Control jumps to
                // the outer catch, reading stops, and only the rows gathered so far are returned.
                o.i_lat = Double.valueOf( "" +mCursor.getString( mCursor.getColumnIndex("i_lat") ) );
                o.i_lng = Double.valueOf( "" +mCursor.getString( mCursor.getColumnIndex("i_lng") ) );
                o.i_imei = mCursor.getString( mCursor.getColumnIndex("i_imei") );
                o.i_mile = mCursor.getString( mCursor.getColumnIndex("i_mile") );
                o.i_customer_no = mCursor.getString( mCursor.getColumnIndex("i_customer_no") );
                // The coordinates are parsed a second time. Any failure here is swallowed, and the
                // values set just above stay in place.
                try
                {
                    o.i_lat= Double.parseDouble(mCursor.getString( mCursor.getColumnIndex("i_lat")));
                    o.i_lng= Double.parseDouble(mCursor.getString( mCursor.getColumnIndex("i_lng")));
                }
                catch (Exception e)
                {

                }
                // The record is added even when the inner coordinate parse failed.
                data.add(o);

                while(mCursor.moveToNext())
                {
                    o = new t_visit_tr();
                    o.i_visit_id =mCursor.getString( mCursor.getColumnIndex("i_visit_id") );
                    o.i_visit_type =mCursor.getString( mCursor.getColumnIndex("i_visit_type") );
                    o.i_customer_code =mCursor.getString( mCursor.getColumnIndex("i_customer_code") );
                    o.i_customer_name =mCursor.getString( mCursor.getColumnIndex("i_customer_name") );
                    o.i_branch_name =mCursor.getString( mCursor.getColumnIndex("i_branch_name") );
                    o.i_branch_code =mCursor.getString( mCursor.getColumnIndex("i_branch_code") );
                    o.i_branch_tel =mCursor.getString( mCursor.getColumnIndex("i_branch_tel") );
                    o.i_branch_fax =mCursor.getString( mCursor.getColumnIndex("i_branch_fax") );
                    o.i_contact_code =mCursor.getString( mCursor.getColumnIndex("i_contact_code") );
                    o.i_contact_name =mCursor.getString( mCursor.getColumnIndex("i_contact_name") );
                    o.i_contact_mobile =mCursor.getString( mCursor.getColumnIndex("i_contact_mobile") );
                    o.i_contact_tel =mCursor.getString( mCursor.getColumnIndex("i_contact_tel") );
                    o.i_note =mCursor.getString( mCursor.getColumnIndex("i_note") );
                    o.i_complaint =mCursor.getString( mCursor.getColumnIndex("i_complaint") );
                    o.i_visit_date = mCursor.getString( mCursor.getColumnIndex("i_visit_date") );
                    o.i_lat = Double.valueOf( "" +mCursor.getString( mCursor.getColumnIndex("i_lat") ) );
                    o.i_lng = Double.valueOf( "" +mCursor.getString( mCursor.getColumnIndex("i_lng") ) );
                    o.i_imei = mCursor.getString( mCursor.getColumnIndex("i_imei") );
                    o.i_mile = mCursor.getString( mCursor.getColumnIndex("i_mile") );
                    o.i_customer_no = mCursor.getString( mCursor.getColumnIndex("i_customer_no") );
                    try
                    {
                        o.i_lat= Double.parseDouble(mCursor.getString( mCursor.getColumnIndex("i_lat")));
                        o.i_lng= Double.parseDouble(mCursor.getString( mCursor.getColumnIndex("i_lng")));
                    }
                    catch (Exception e)
                    {

                    }

                    data.add(o);
                }
            }
        }
        catch (Exception e)
        {
            // The error is only printed. The caller gets whatever rows were added before the
            // failure, possibly none.
            System.out.println(e.getMessage());
        }
        finally {
            // This runs on every path, including after an exception, so the database is closed
            // before the list is returned.
            db.close();
        }

        return data;
    }

    // Today's local date as yyMMdd
    String get_dateYYMMDD()
    {
        // The readable database is enough here because the query reads no table.
        SQLiteDatabase db = this.getReadableDatabase();
        // strftime gives an eight-character YYYYMMDD string in local time. SUBSTR from position 3
        // for 6 characters drops the century, leaving YYMMDD.
        String sql   = "select SUBSTR(strftime('%Y%m%d',datetime('now','localtime')),3,6)";

        Cursor cur = db.rawQuery(sql, new String[] {});

        // A SELECT with no FROM always yields exactly one row, so this branch is the normal path.
        if(cur.getCount() >0 )
        {
            cur.moveToFirst();
            // Returns the six-character text as soon as it is read, before reaching the close
            // below.
            if (!cur.isNull(0))
            {
                sql = cur.getString(0);
                return sql;
            }

        }

        db.close();
        return  sql;
    }
}
