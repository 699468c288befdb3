package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Open helper for database "dtcdb38", which holds the single table T_LOGIN_TR with four NOT NULL
 * text columns.
 */
public class T_LOGIN_DAO extends SQLiteOpenHelper
{   static final String dbName="dtcdb38";

  public T_LOGIN_DAO(Context context) {
    	 // Version 101. Changing this number runs onUpgrade, which drops the table, so every
    	 // stored row is lost.
    	 super(context,dbName,null,101);
    
  }
  
  @Override
  public void onCreate(SQLiteDatabase db)
  {
       db.execSQL("CREATE TABLE T_LOGIN_TR (i_id nvarchar(25)  NOT NULL,i_code nvarchar(30)  NOT NULL,i_name nvarchar(30)  NOT NULL,i_distance nvarchar(50)  NOT NULL )");
  
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  	// Any version change discards all rows. Keep this CREATE statement identical to the one in
  	// onCreate.
  	db.execSQL("DROP TABLE IF EXISTS T_LOGIN_TR");
  	db.execSQL("CREATE TABLE T_LOGIN_TR (i_id nvarchar(25)  NOT NULL,i_code nvarchar(30)  NOT NULL,i_name nvarchar(30)  NOT NULL,i_distance nvarchar(50)  NOT NULL )");
  
  }
  
  public void add_new_visit(T_LOGIN_TR rec)
  {
	    String sql="";
	    getWritableDatabase();
	    sql="INSERT INTO T_LOGIN_TR(";
        sql=sql+ "  i_id ";
        sql=sql+ ", i_code";
        sql=sql+ ", i_name";
        sql=sql+ ", i_distance)";
        sql=sql+ "VALUES (";
        sql=sql+ " ?";
        sql=sql+ ",?";
        sql=sql+ ",?";
        sql=sql+ ",?)";
       
	    SQLiteDatabase db = this.getWritableDatabase();
        
	    // String.valueOf turns a null field into the text "null", so the NOT NULL columns never
	    // reject a missing value here.
	    db.execSQL(sql, new Object[] { String.valueOf(rec.i_id), String.valueOf(rec.i_code), String.valueOf(rec.i_name), String.valueOf(rec.i_distance) });
        db.close();
  }
  
  public void update_visit(T_LOGIN_TR rec)
  {
	    String sql="";
	    getWritableDatabase();
        sql="UPDATE  T_LOGIN_TR SET ";
	    sql=sql+  "  i_id =?";
	    sql=sql+  ", i_code =?";
	    sql=sql+  ", i_name =?";
	    sql=sql+  ", i_distance =?";
        // Rows are matched by i_id, and i_id is rewritten with the same value. With no unique key,
        // every row sharing that i_id is updated.
        sql=sql+  " WHERE  i_id = ?";
		SQLiteDatabase db = this.getWritableDatabase();
	    db.execSQL(sql, new Object[] { String.valueOf(rec.i_id), String.valueOf(rec.i_code), String.valueOf(rec.i_name), String.valueOf(rec.i_distance), String.valueOf(rec.i_id) });
	    db.close();
  }
  
  /**
   * Deletes every row of T_LOGIN_TR. The context is used only to build the toasts.
   */
  public void Clear_login(Context context)
  {
   	    String sql="";
	    getWritableDatabase();
        sql="delete from T_LOGIN_TR";
        sql=sql+ ";";
     try
     {
		 SQLiteDatabase db = this.getWritableDatabase();
		 
		 db.execSQL(sql);
		 db.close();
        	  Toast.makeText(context, "Clear all Complete!!",Toast.LENGTH_LONG);
      }
      catch (Exception e) 
      {
    	Toast.makeText(context, e.getMessage(),Toast.LENGTH_LONG);
 
	  }
  
  }
  
  public List<T_LOGIN_TR> get_Lists()
  {
	  List<T_LOGIN_TR> data=new ArrayList<T_LOGIN_TR>();
	  
	  SQLiteDatabase db = this.getWritableDatabase();
	  // The empty selection means no WHERE clause, so all rows come back sorted by i_name
	  // descending. On an error, the rows read so far are returned.
	  Cursor mCursor= db.query("T_LOGIN_TR",null, "", null, null, null  ,  "i_name desc");
	  try
      {
		 if (mCursor.getCount() > 0) 
	     {
	    	mCursor.moveToFirst();
	    	T_LOGIN_TR rec=new T_LOGIN_TR();
	  		rec.i_id=mCursor.getString( mCursor.getColumnIndex("i_id"));
	  	    rec.i_code=mCursor.getString( mCursor.getColumnIndex("i_code"));
	  	    rec.i_name=mCursor.getString( mCursor.getColumnIndex("i_name"));
	  	    rec.i_distance=mCursor.getString( mCursor.getColumnIndex("i_distance"));
	  	    data.add(rec);
	  	while(mCursor.moveToNext())
	  	{                                                         
	  	  rec=new T_LOGIN_TR();
	  	  rec.i_id=mCursor.getString( mCursor.getColumnIndex("i_id"));
		  rec.i_code=mCursor.getString( mCursor.getColumnIndex("i_code"));
		  rec.i_name=mCursor.getString( mCursor.getColumnIndex("i_name"));
		  rec.i_distance=mCursor.getString( mCursor.getColumnIndex("i_distance"));
	      
	  	  data.add(rec);
	  	}
	     } 
      }
      catch (Exception e) 
      {   	
	    System.out.println(e.getMessage());
     }
     finally 
	   {
	 	  db.close();
	   }

	  return data;
 
  }

  
  /**
   * strftime gives eight digits (yyyymmdd); SUBSTR from position 3 for 6 characters keeps yymmdd
   * in local time.
   */
  String get_dateYYMMDD()
  {
	    SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select SUBSTR(strftime('%Y%m%d',datetime('now','localtime')),3,6)";
        Cursor cur = db.rawQuery(sql, new String[] {  });
     	   if (cur.getCount() > 0)
    	    {
        		cur.moveToFirst();
        		if(!cur.isNull(0))  
        		{
        			sql=cur.getString(0);
        			return sql;
        		}
       	    }
     	  
     	  db.close();
     	  return sql;
  }

}
