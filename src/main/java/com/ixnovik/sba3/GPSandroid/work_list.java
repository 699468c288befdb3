/*
 * Builds in code a scrolling table with one row per stored work record. Each row is a yellow text
 * block listing branch, contact, visit date, note, customer name and the record's latitude and
 * longitude. The finished scroll view then replaces the XML layout. Any exception while reading or
 * building rows shows its text in an alert dialog instead.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

public class work_list extends Activity{
    ListView _ListViews;
    t_work_DAO dbHelper;
    Button tb,btn_del;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_list);
 
    	// The XML layout set just above stays on screen if LoadGrid fails before it swaps in the
    	// table.
    	LoadGrid();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    public void  LoadGrid()
    {
    	dbHelper = new t_work_DAO(this);
    	
        	try
        	{
        		ScrollView sv = new ScrollView(this);
            	TableLayout tl = new TableLayout(this);
            	tl.setOrientation(LinearLayout.VERTICAL);
            	sv.addView(tl);
            	
            	List<t_work_tr> data = dbHelper.get_Lists();
        		 for (t_work_tr o : data)
        		 {
        			 	String Lat,Lng;
        			 	// These "0" defaults remain only when reading the record's coordinates
        			 	// throws.
        			 	Lat="0";
        			 	Lng="0";
      			 	try
    					{
      			 		 Lat = String.valueOf(o.i_lat);
       			 		 Lng = String.valueOf(o.i_lng);	
    					}
    					catch(Exception ex){	}
        			 	
        			 	String KeepValue;
        			 	// For example, Lat "13.7" and Lng "100.5" give "13.7,100.5".
        			 	KeepValue = (new StringBuilder(String.valueOf(Lat))).append(",").append(Lng).toString();
        			 	
            			TableRow tr = new TableRow(this);
            			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            			tr.setLayoutParams(params); 	
            			
            		    LinearLayout ll = new LinearLayout(this);
            			ll.setBackgroundColor(Color.BLACK);
            			// The drawable replaces the black background set on the line before.
            			ll.setBackgroundResource(R.drawable.wlogin);
            			
            			TextView tv = new TextView(this);
            			tv.setTextSize(18);
            			// Fields appear in a fixed order separated by blank lines, with fixed
            			// labels, and a line of underscores closes each record's block.
            			tv.setText(  (new StringBuilder("สถานะ  :  ")).append(o.i_branch_name).append("\n").append("\n").append(o.i_contact_name).append(" : ").append(o.i_visit_date).append("\n").append("\n").append(o.i_note).append(" : ").append(o.i_customer_name).append("   กิโลเมตร").append("\n").append("\n").append("Latitude:  ").append(Lat).append(" \n").append("\n").append("Longitude:  ").append(Lng).append(" \n").append("_____________________________________________").toString());
       		        	
            			tv.setTextColor(Color.YELLOW);
            			
            			LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
            			tv.setPadding(0,0,0,0);
            			tv.setLayoutParams(params1); 
       		    
            			ll.setPadding(0,0,0,0);
            			ll.addView(tv);
            			
            			// The 2-pixel padding over the row's black background leaves a dark border
            			// around each record block.
            			tr.setPadding(2, 2, 2, 2);
            			tr.setBackgroundColor(Color.BLACK);
            			tr.addView(ll);
            			tl.addView(tr);
        		 }
        		 // Only reached after every row is built, so an exception part-way through shows
        		 // none of the rows.
        		 setContentView(sv);
        		   	
        	}
        	catch(Exception ex){
                 
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                // toString gives the exception class name followed by its message, if any.
                b.setMessage(ex.toString());
                b.show();
        	  }
    }

}
