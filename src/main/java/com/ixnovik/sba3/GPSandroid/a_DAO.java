/*
 * Stores customer branch records in the local SQLite table a_tr, kept in database "dtcdb10" at
 * schema version 10. SQLiteOpenHelper calls onCreate the first time the database is opened and
 * onUpgrade when the stored version is lower; both issue the same CREATE TABLE. add_new_visit
 * inserts one a_tr record, and update_visit rewrites every row that shares its branchname and
 * custname. Each of the two opens the writable database and closes it again before returning.
 */
package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class a_DAO  extends SQLiteOpenHelper 

{   

	static final String dbName = "dtcdb10";

	public a_DAO( Context context) {    
		// A null cursor factory gives default cursors; raising the version number 10 is what makes
		// SQLiteOpenHelper call onUpgrade on databases that already exist.
		super( context, dbName, null, 10);   
		}   
	@Override  
			public void onCreate( SQLiteDatabase db) { 
			// Every column is text and NOT NULL, and there is no primary key, so duplicate rows
			// are accepted.
			db.execSQL(
									"CREATE TABLE a_tr (branchname nvarchar(50)  NOT NULL"+
									",custname nvarchar(50)  NOT NULL"+
									",contname nvarchar(50)  NOT NULL"+
									",branchtel nvarchar(50)  NOT NULL"+
									",district nvarchar(50)  NOT NULL"+
									",ampur nvarchar(50)  NOT NULL"+
									",province nvarchar(50)  NOT NULL"+
									",lat nvarchar(50)  NOT NULL"+
									",lon nvarchar(50)  NOT "+
									" NULL )"); 
}   
			@Override  
			public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion) { 
				// Creates a_tr again without dropping or altering the existing one; SQLite rejects
				// CREATE TABLE for a name already present in the database.
				db.execSQL(
										"CREATE TABLE a_tr (branchname nvarchar(50)  NOT NULL"+
										",custname nvarchar(50)  NOT NULL"+
										",contname nvarchar(50)  NOT NULL"+
										",branchtel nvarchar(50)  NOT NULL"+
										",district nvarchar(50)  NOT NULL"+
										",ampur nvarchar(50)  NOT NULL"+
										",province nvarchar(50)  NOT NULL"+
										",lat nvarchar(50)  NOT NULL"+
										",lon nvarchar(50)  NOT "+
										" NULL )");
				}
public void add_new_visit(a_tr rec) { 
	getWritableDatabase(); 
	String sql = "INSERT INTO a_tr("; 
	sql = sql + "  branchname " ;
	sql = sql + ", custname ";
	sql = sql + ", contname ";
	sql = sql + ", branchtel ";
	sql = sql + ", district";
	sql = sql + ", ampur";
	sql = sql + ", province";
	sql = sql + ", lat";
	sql = sql + ", lon)";
	sql = sql + "VALUES (" ;
	sql = sql + " ?";
	sql = sql + ",?";
	sql = sql + ",?";
	sql = sql + ",?";
	sql = sql + ",?";
	sql = sql + ",?";
	sql = sql + ",?";
	sql = sql + ",?";
	sql = sql + ",?)";
	       
	       SQLiteDatabase db1 =getWritableDatabase();
	       // Values are bound to the nine placeholders in column order. String.valueOf turns a
	       // null field into the text "null", so the NOT NULL constraints never reject a record
	       // with unset fields.
	       db1.execSQL(sql, new Object[] {
	    		   String.valueOf(rec.branchname),
	    		   String.valueOf(rec.custname),
	    		   String.valueOf(rec.contname),
	    		   String.valueOf(rec.branchtel),
	    		   String.valueOf(rec.district),
	    		   String.valueOf(rec.ampur),
	    		   String.valueOf(rec.province),
	    		   String.valueOf(rec.lat),
	    		   String.valueOf(rec.lon) });       	       
	       // Closing here means each call reopens the database through getWritableDatabase.
	       db1.close();
	       }

public void update_visit(a_tr rec) { 
getWritableDatabase(); 
String sql = "UPDATE  a_tr SET "; 
sql = sql + "  branchname =?" ;
sql = sql + ", custname =?" ;
sql = sql + ", contname =?" ;
sql = sql + ", branchtel =?" ;
sql = sql + ", district =?" ;
sql = sql + ", ampur =?" ;
sql = sql + ", province =?" ;
sql = sql + ", lat =?" ;
sql = sql + ", lon =?" ;
// The key columns are bound from the same record as the new values, so this method cannot change
// branchname or custname. Every row matching both gets the other seven fields, and a record with
// no match changes nothing.
sql = sql + " WHERE branchname =? AND custname =?" ;

        SQLiteDatabase db1 =getWritableDatabase();
        // Eleven arguments: nine for SET in column order, then branchname and custname again for
        // the WHERE clause.
        db1.execSQL(sql, new Object[] {
        		String.valueOf(rec.branchname),
        		String.valueOf(rec.custname),
        		String.valueOf(rec.contname),
        		String.valueOf(rec.branchtel),
        		String.valueOf(rec.district),
        		String.valueOf(rec.ampur),
        		String.valueOf(rec.province),
        		String.valueOf(rec.lat),
        		String.valueOf(rec.lon),
        		String.valueOf(rec.branchname),
        		String.valueOf(rec.custname) });       	       
        db1.close();
	       }

}
