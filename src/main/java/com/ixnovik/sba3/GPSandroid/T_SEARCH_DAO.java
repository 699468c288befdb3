package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper for the separate database "dtcdb2", which keeps one saved search point.
 */
public class T_SEARCH_DAO extends SQLiteOpenHelper
{   static final String dbName="dtcdb2";

  public T_SEARCH_DAO(Context context) {
    	 // Version 33. Any change drops and recreates T_SEARCH_TR, losing the saved point.
    	 super(context,dbName,null,33);
    
  }
  
  @Override
  public void onCreate(SQLiteDatabase db)
  {
       db.execSQL("CREATE TABLE T_SEARCH_TR (id INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,a_lat decimal(18, 10)  NOT NULL,a_lon decimal(18, 10)  NOT NULL)");
  
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  	db.execSQL("DROP TABLE IF EXISTS  T_SEARCH_TR");
  	db.execSQL("CREATE TABLE T_SEARCH_TR (id INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,a_lat decimal(18, 10)  NOT NULL,a_lon decimal(18, 10)  NOT NULL)");
  
  }
  
  public void save(T_SEARCH_TR rec)throws Exception
  {
	    try
	    {
		    // Clearing first keeps at most one row, which is the row getsingle reads.
		    delete();
		    
		    String sql="";
		    getWritableDatabase();
		    sql="INSERT INTO T_SEARCH_TR(";
	        sql=sql+ "  id ";
	        sql=sql+ ", a_lat ";
	        sql=sql+ ", a_lon)";
	        sql=sql+ "VALUES (";
	        // Values are concatenated into the SQL as quoted text, and the id is taken from rec
	        // rather than generated.
	        sql=sql+ " '"+rec.id+"'";
	        sql=sql+ ",'"+rec.a_lat+"'";
	        sql=sql+ ",'"+rec.a_lon+"')";
		    SQLiteDatabase db = this.getWritableDatabase();
		    db.execSQL(sql);
	        db.close();
	    }
	    catch (Exception e) 
	    {
	    	// Only the message is kept; the original exception type and stack trace are dropped.
	    	throw new Exception(e.getMessage());
      }
  }
  
  public void delete()throws Exception
  {
    	String sql="";
	    getWritableDatabase();
        sql="delete from T_SEARCH_TR";
        sql=sql+ ";";
     try
     {
		 SQLiteDatabase db = this.getWritableDatabase();
		 
		 db.execSQL(sql);
		 db.close();
      }
      catch (Exception e) 
      {
    	 throw new Exception(e.getMessage());
 
	  }
  
  }
 
  /**
   * Returns null when the table is empty or the first column is null. Otherwise the fields are
   * parsed from their text form.
   */
  public T_SEARCH_TR getsingle()
  {
	  T_SEARCH_TR result=new T_SEARCH_TR();
	  
	    SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select * from T_SEARCH_TR";
        Cursor cur = db.rawQuery(sql, new String[] {});
   	   if (cur.getCount() > 0)
  	    {
      		cur.moveToFirst();
      		if(!cur.isNull(0))  
      		{
      			result.id =Integer.valueOf(""+cur.getString(cur.getColumnIndex("id")));
      			result.a_lat=Double.valueOf(""+cur.getString(cur.getColumnIndex("a_lat")));
          		result.a_lon=Double.valueOf(""+cur.getString(cur.getColumnIndex("a_lon")));
     	        return result;
        	}
     	  
     	   }
   	   return null;
  }

}
