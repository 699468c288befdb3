/*
 * Stores outgoing messages with their later results, and a list of station addresses, in a local
 * SQLite database, and hands them back as t_send_message_tr and t_address_tr objects. Writers bind
 * record fields into hand-built INSERT and UPDATE statements and let SQLite stamp the time column.
 * Readers walk a cursor newest first and copy each row into a new object. get_i_message_no
 * combines a three-character type, today's YYMMDD from get_dateYYMMDD and a four-digit daily
 * counter into the key that update_sent_message later matches on.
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
 * Helper for database "dtcdb5". It owns the tables t_send_message_tr and t_address_tr, and every
 * method opens and closes the database itself.
 */
public class t_send_message_DAO extends  SQLiteOpenHelper {

    static final String dbName="dtcdb5"; 
    /**
     * Version 41: when the installed database carries a lower version, SQLiteOpenHelper calls
     * onUpgrade on the next open.
     */
    public  t_send_message_DAO(Context context){
    	super(context,dbName,null,41);
    }

    @Override
	public void onCreate(SQLiteDatabase db) {
    
    	 	
		// SQLite does not enforce declared lengths such as nvarchar(23); they only give the column
		// TEXT affinity, and the decimal columns get NUMERIC affinity.
		db.execSQL( 
			"CREATE TABLE "+"t_send_message_tr"+
			" (i_id INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT," +
			"i_message_no nvarchar(23)  NOT NULL," +
			"i_send_date datetime  NOT NULL," +
			"i_phon_no nvarchar(100)  NOT NULL," +
			"i_message nvarchar(50)  NOT NULL," +
			"i_result_message nvarchar(3)  NULL," +
			"i_result_lat decimal(18, 10)  NULL," +
			"i_result_lon decimal(18, 10)  NULL," +
			"i_result_status int  NULL," +
			"i_flag_receive int Default 0," +
			"i_speed int Default 0," +
			"i_name nvarchar (20) NULL)");
		  	 
		db.execSQL( 
					"CREATE TABLE "+"t_address_tr"+
					" (i_id_station INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT," +
					"i_station nvarchar(30)  NOT NULL," +
					"i_address nvarchar(100)  NOT NULL," +
					"i_lat decimal(18, 10)  NULL," +
					"i_lon decimal(18, 10)  NULL," +
					"i_add_station nvarchar(30)  NOT NULL," +
					"i_time datetime  NOT NULL)");
		
		
	}
   
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// Any upgrade discards every stored message and address, whatever oldVersion was: both
    	// tables are dropped and rebuilt with the same schema as onCreate.
    	db.execSQL("DROP TABLE IF EXISTS "+"t_send_message_tr");
    	db.execSQL( 
    			"CREATE TABLE "+"t_send_message_tr"+
    			" (i_id INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT," +
    			"i_message_no nvarchar(23)  NOT NULL," +
    			"i_send_date datetime  NOT NULL," +
    			"i_phon_no nvarchar(100)  NOT NULL," +
    			"i_message nvarchar(50)  NOT NULL," +
    			"i_result_message nvarchar(3)  NULL," +
    			"i_result_lat decimal(18, 10)  NULL," +
    			"i_result_lon decimal(18, 10)  NULL," +
    			"i_result_status int  NULL," +
    			"i_flag_receive int Default 0," +
    			"i_speed int Default 0," +
    			"i_name nvarchar (20) NULL)");
    	
    	db.execSQL("DROP TABLE IF EXISTS "+"t_address_tr");
    	db.execSQL( 
						"CREATE TABLE "+"t_address_tr"+
						" (i_id_station INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT," +
						"i_station nvarchar(30)  NOT NULL," +
						"i_address nvarchar(100)  NOT NULL," +
						"i_lat decimal(18, 10)  NULL," +
						"i_lon decimal(18, 10)  NULL," +
						"i_add_station nvarchar(30)  NOT NULL," +
						"i_time datetime  NOT NULL)");
    	 
	}

    
     
    /**
     * Inserts one message row; SQLite fills i_send_date with the local time as 'YYYY-MM-DD
     * HH:MM:SS ' (the format ends in a space), and i_flag_receive and i_speed take their default
     * 0.
     */
    public void add_new_sent_message(t_send_message_tr rec) 
	  {
    	
		getWritableDatabase();
		
		 String buildSQL = "INSERT INTO t_send_message_tr(";
		 buildSQL += "  i_message_no "  ;
		 buildSQL += ", i_send_date "   ;
		 buildSQL += ", i_phon_no ";
		 buildSQL += ", i_message ";
		 buildSQL += ", i_result_message";
		 // Mixed-case names such as i_result_Lat still reach i_result_lat because SQLite column
		 // names are case-insensitive.
		 buildSQL += ", i_result_Lat";
		 buildSQL += ", i_result_Lon";
		 buildSQL += ", i_result_Status)";
		 buildSQL += "VALUES (";
		 buildSQL += " ?";
		 buildSQL += ",strftime ('%Y-%m-%d %H:%M:%S ','now','localtime')" ;
		 buildSQL += ",?";
		 buildSQL += ",?";
		 buildSQL += ",?";
		 buildSQL += ",?";
		 buildSQL += ",?";
		 buildSQL += ",?)";
	   
		SQLiteDatabase db = this.getWritableDatabase(); 
		 
		// Values bind to the seven ? in order; String.valueOf turns a null field into the text
		// "null", so the NOT NULL columns accept it instead of failing.
		db.execSQL(buildSQL, new Object[]{
				String.valueOf(rec.i_message_no),
				String.valueOf(rec.i_phon_no),
				String.valueOf(rec.i_message),
				String.valueOf(rec.i_result_message),
				rec.i_result_Lat,
				rec.i_result_Lon,
				rec.i_result_Status});  
		db.close(); 
		  }
	  
	 
	  /**
	   * Writes the result fields onto every row whose i_message_no equals rec.i_message_no;
	   * nothing is inserted when no row matches, and the schema does not make the number unique.
	   */
	  public void update_sent_message(t_send_message_tr rec)
	  {
		  
		  getWritableDatabase();
			
			 String buildSQL = "UPDATE  t_send_message_tr SET ";
			 buildSQL += "  i_result_message =?";
			 buildSQL += ", i_result_Lat =?";
			 buildSQL += ", i_result_Lon =?";
			 buildSQL += ", i_result_Status =?";
			 buildSQL += ", i_flag_receive =?";
			 buildSQL += ", i_speed =?";
			 buildSQL += " WHERE  i_message_no = ?";
			
			
			 
			SQLiteDatabase db = this.getWritableDatabase(); 
			 
			db.execSQL(buildSQL, new Object[]{
					String.valueOf(rec.i_result_message),
					rec.i_result_Lat,
					rec.i_result_Lon,
					rec.i_result_Status,
					rec.i_flag_receive,
					rec.i_speed,
					String.valueOf(rec.i_message_no)});  
			db.close(); 
			 
		   }
	    
	  
	    /**
	     * Inserts one station address; i_id_station comes from AUTOINCREMENT, and i_time is the
	     * local time stamped by SQLite in the same format as i_send_date.
	     */
	    public void add_new_address(t_address_tr rec) 
		  {
	    	
			getWritableDatabase();
			
			 String buildSQL = "INSERT INTO t_address_tr(";
			 buildSQL += "  i_station "  ;
			 buildSQL += ", i_address "   ;
			 buildSQL += ", i_add_station ";
			 buildSQL += ", i_lat ";
			 buildSQL += ", i_lon";
			 buildSQL += ", i_time)";
			 buildSQL += "VALUES (";
			 buildSQL += "?";
			 buildSQL += ",?";
			 buildSQL += ",?";
			 buildSQL += ",?";
			 buildSQL += ",?";
			 buildSQL += ",strftime ('%Y-%m-%d %H:%M:%S ','now','localtime'))" ;
		 	SQLiteDatabase db = this.getWritableDatabase(); 
			 
			db.execSQL(buildSQL, new Object[]{
					String.valueOf(rec.i_station),
					String.valueOf(rec.i_address),
					String.valueOf(rec.i_add_station),
					rec.i_lat,
					rec.i_lon});  
			db.close(); 
			  }
	    
	    public void update_address(t_address_tr rec)
		  {
			  
			  getWritableDatabase();
				
				 String buildSQL = "UPDATE  t_address_tr SET ";
				 // i_id_station is both set and used as the key, so it is rewritten with its own
				 // value and the row keeps its id; the array therefore binds it twice, first and
				 // last.
				 buildSQL += "  i_id_station =?";
				 buildSQL += ", i_station =?";
				 buildSQL += ", i_address =?";
				 buildSQL += ", i_add_station =?";
				 buildSQL += ", i_lat =?";
				 buildSQL += ", i_lon =?";
				 buildSQL += " WHERE  i_id_station = ?";
				
				 
				SQLiteDatabase db = this.getWritableDatabase(); 
				 
				db.execSQL(buildSQL, new Object[]{
						rec.i_id_station,
						String.valueOf(rec.i_station),
						String.valueOf(rec.i_address),
						String.valueOf(rec.i_add_station),
						rec.i_lat,
						rec.i_lon,
						rec.i_id_station});  
				db.close(); 
				 
			   }
	    
	    /**
	     * Deletes every address row; with AUTOINCREMENT SQLite keeps the last used id, so later
	     * inserts get ids above the old maximum.
	     */
	    public void Clear_address(Context context){
	    	
	    	getWritableDatabase();
			 String i_sql = "delete from t_address_tr;";
			 
			 try {
		 		 
			 SQLiteDatabase db = this.getWritableDatabase(); 
			 db.execSQL(i_sql);  
			 db.close(); 
		    	 
			 int duration = Toast.LENGTH_LONG;
	    	 CharSequence text ="Clear all Complete!!";
	      	 Toast toast = Toast.makeText(context, text, duration);
			 }
			 catch(Exception e)
				{
		    	 
				 int duration = Toast.LENGTH_LONG;
		      	 Toast toast = Toast.makeText(context, e.getMessage(), duration);
				}
	    	
	    }
	    /**
	     * Same as Clear_address but for the message table; the catch receives any SQLite error
	     * from opening the database or from the delete.
	     */
	    public void Clear_sent_message(Context context){
	    	
	    	getWritableDatabase();
			 String i_sql = "delete from t_send_message_tr;";
			 
			 try {
		 		 
			 SQLiteDatabase db = this.getWritableDatabase(); 
			 db.execSQL(i_sql);  
			 db.close(); 
		    	 
			 int duration = Toast.LENGTH_LONG;
	    	 CharSequence text ="Clear all Complete!!";
	      	 Toast toast = Toast.makeText(context, text, duration);
			 }
			 catch(Exception e)
				{
		    	 
				 int duration = Toast.LENGTH_LONG;
		      	 Toast toast = Toast.makeText(context, e.getMessage(), duration);
				}
	    	
	    }
	/**
	 * Returns all addresses, newest i_time first, or an empty list when the table is empty; the
	 * first row is copied before the loop and each later row inside it, with the same mapping.
	 */
	public List<t_address_tr> get_Lists() {
		List<t_address_tr> data = new ArrayList< t_address_tr>();
		 
		SQLiteDatabase db =this.getWritableDatabase();
		Cursor mCursor = db.query("t_address_tr", null, "", null, null, null, "i_time desc");
	 
		 try {
			 if (mCursor.getCount()>0 ){
				 
			      mCursor.moveToFirst();
			      t_address_tr o;
			      o=new  t_address_tr();
				  	  o.i_id_station=Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("i_id_station")));
					  o.i_station=mCursor.getString(mCursor.getColumnIndex("i_station"));
					  o.i_address=mCursor.getString(mCursor.getColumnIndex("i_address"));
					  o.i_add_station=mCursor.getString(mCursor.getColumnIndex("i_add_station"));
					  o.i_time=mCursor.getString(mCursor.getColumnIndex("i_time"));
					  // A NULL i_lat makes parseDouble throw, and the error is swallowed here: the
					  // object keeps 0.0 for both coordinates, and i_lon is not read once i_lat
					  // fails.
					  try{
						  o.i_lat=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lat")));
						  o.i_lon=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lon")));
						 }
						  catch (Exception ex){}
					  data.add(o);  
					  while (mCursor.moveToNext()){
						  
						  		t_address_tr o1;
						  		o1=new  t_address_tr();
						  		o1.i_id_station=Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("i_id_station")));
								o1.i_station=mCursor.getString(mCursor.getColumnIndex("i_station"));
								o1.i_address=mCursor.getString(mCursor.getColumnIndex("i_address"));
								o1.i_add_station=mCursor.getString(mCursor.getColumnIndex("i_add_station"));
								o1.i_time=mCursor.getString(mCursor.getColumnIndex("i_time"));
								 try{
									 o1.i_lat=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lat")));
									 o1.i_lon=Double.parseDouble(mCursor.getString(mCursor.getColumnIndex("i_lon")));
									 }
									  catch (Exception ex){}
						         data.add(o1);  
						  
					  }
					  
			  }
			}
			catch(Exception ex)
			{
				// An error on a later row ends the walk, but the rows already added are still
				// returned.
				System.out.println(ex.getMessage());
			}
			finally{
				db.close();
				
			}
			
		 return data;
		 }
	 
	
	
	
	/**
	 * Returns all messages newest first; i_send_date sorts correctly as text because its
	 * fixed-width, year-first format makes string order match time order.
	 */
	public List<t_send_message_tr> get_List() {
		List<t_send_message_tr> data = new ArrayList<t_send_message_tr>();
		 
		SQLiteDatabase db =this.getWritableDatabase();
		Cursor mCursor = db.query("t_send_message_tr", null, "", null, null, null, "i_send_date desc");
	 
		 try {
			 if (mCursor.getCount()>0 ){
				 
			      mCursor.moveToFirst();
			      t_send_message_tr o;
			      o=new  t_send_message_tr();
				  	  o.i_id=mCursor.getString(mCursor.getColumnIndex("i_id"));
					  o.i_message_no=mCursor.getString(mCursor.getColumnIndex("i_message_no"));
					  o.i_send_date=mCursor.getString(mCursor.getColumnIndex("i_send_date"));
					  o.i_phon_no=mCursor.getString(mCursor.getColumnIndex("i_phon_no"));
					  o.i_message=mCursor.getString(mCursor.getColumnIndex("i_message"));
					  o.i_result_message=mCursor.getString(mCursor.getColumnIndex("i_result_message"));
					  o.i_flag_receive= mCursor.getInt(mCursor.getColumnIndex("i_flag_receive"));
					  o.i_speed= mCursor.getInt(mCursor.getColumnIndex("i_speed"));
					 try{
						 	// Prefixing "" turns a NULL column into the text "null", which valueOf
						 	// rejects; the catch then leaves Lat, Lon and Status at 0, so an
						 	// unanswered message reads back with all three zero, and a NULL
						 	// latitude also skips a stored status.
						 	o.i_result_Lat= Double.valueOf(""+mCursor.getString(mCursor.getColumnIndex("i_result_lat")));
						  	o.i_result_Lon= Double.valueOf(""+mCursor.getString(mCursor.getColumnIndex("i_result_lon")));
						  	o.i_result_Status=Integer.parseInt(""+mCursor.getString(mCursor.getColumnIndex("i_result_status")));

						 }
						  catch (Exception ex){}
						  
					  data.add(o);  
					  while (mCursor.moveToNext()){
						  
						  t_send_message_tr o1;
						  o1=new  t_send_message_tr();
						  o1.i_id=mCursor.getString(mCursor.getColumnIndex("i_id"));
						  o1.i_message_no=mCursor.getString(mCursor.getColumnIndex("i_message_no"));
						  o1.i_send_date=mCursor.getString(mCursor.getColumnIndex("i_send_date"));
						  o1.i_phon_no=mCursor.getString(mCursor.getColumnIndex("i_phon_no"));
						  o1.i_message=mCursor.getString(mCursor.getColumnIndex("i_message"));
						  o1.i_result_message=mCursor.getString(mCursor.getColumnIndex("i_result_message"));
						  o1.i_flag_receive= mCursor.getInt(mCursor.getColumnIndex("i_flag_receive"));
						  o1.i_speed= mCursor.getInt(mCursor.getColumnIndex("i_speed"));
							 try{
								 o1.i_result_Lat= Double.valueOf(""+mCursor.getString(mCursor.getColumnIndex("i_result_lat")));
								    o1.i_result_Lon= Double.valueOf(""+mCursor.getString(mCursor.getColumnIndex("i_result_lon")));
								    o1.i_result_Status=Integer.parseInt(""+mCursor.getString(mCursor.getColumnIndex("i_result_status")));

								 }
								  catch (Exception ex){}
								  
						  data.add(o1);  
						  
					  }
					  
			  }
			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
			}
			finally{
				db.close();
				
			}
			
		 return data;
		 }
	
	
	/**
	 * Asks SQLite for today's local date as YYYYMMDD and keeps characters 3 to 8, dropping the
	 * century to leave six digits.
	 */
	String get_dateYYMMDD() {
	     
	    //  Returns the current local date as YYMMDD, e.g. '110302'.
	    //     
	     SQLiteDatabase mydb = this.getReadableDatabase();
	     String dateYYMMDD="select SUBSTR(strftime('%Y%m%d',datetime('now','localtime')),3,6)";
	        Cursor cur =mydb.rawQuery(dateYYMMDD, new String[]{});
	        if (cur.getCount()>0)
	        {
		       cur.moveToFirst() ;
		        if (!cur.isNull(0))
		        {
		        	dateYYMMDD=  cur.getString(0);
		        	return dateYYMMDD;
		         }
		         
		        
	        }       
    	mydb.close();
    return dateYYMMDD;
	   
	 }
	 
	  
	
	/**
	 * Builds today's next message number as TYPE_SMS + YYMMDD + a four-digit counter, one above
	 * the highest counter already stored for this type and date; the character positions assume
	 * TYPE_SMS has three characters.
	 */
	String get_i_message_no (String TYPE_SMS){
    	SQLiteDatabase mydb = this.getReadableDatabase();
    	String Code="NONE";
    	try{
	    	// Example with TYPE_SMS "ABC": PRE_LNG is 9, so the counter is read from characters 10
	    	// to 13; if the highest stored number is ABC + YYMMDD + 0007, n becomes 8 and the
	    	// result ends in 0008.
	    	int PRE_LNG = TYPE_SMS.length()+6; 
	     	// With a three-character type, SUBSTR(..., 3, 6) of today's YYYYMMDD gives YYMMDD, and
	     	// characters 4 to 9 of a stored number are its date, so only today's numbers count and
	     	// the counter restarts each day.
	     	String sql= "select max(SUBSTR(i_message_no,"+(PRE_LNG+1)+","+(4)+"))" +
	     		" from t_send_message_tr "+
	     		" where SUBSTR(i_message_no,4,6)= SUBSTR(strftime('%Y%m%d',datetime('now','localtime')),"+TYPE_SMS.length()+","+String.valueOf(6)+")" +
	     		" and   SUBSTR(i_message_no,1,3)  =?";
	     	Cursor cur =mydb.rawQuery(sql, new String[]{TYPE_SMS});
	     	if (cur.getCount()>0)
			{   
			cur.moveToFirst() ;
			// max over no matching rows still returns one row holding NULL, which sends control to
			// the branch that starts the day at 0001.
			if (!cur.isNull(0))	    
			{   
					// Zero-padded counters make the text max equal the numeric max before parsing;
					// %04d pads n back to four digits, e.g. 8 becomes 0008.
					int n=Integer.parseInt(cur.getString(0))+1;
					Code=TYPE_SMS+get_dateYYMMDD()+String.format("%1$04d",n);
			}
		 	else
			{
				Code=TYPE_SMS+get_dateYYMMDD()+"0001";
			         
			}        
          	}
	     	mydb.close();
    	     
    	}catch(Exception e)
    		{
    		 	System.out.println(e.getMessage());
    		}
    	// Returns "NONE" when an exception occurred, e.g. a null TYPE_SMS or a counter that is not
    	// numeric.
    	return Code;
    }
	
}
