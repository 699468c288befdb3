package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * Lists the T_LOGIN_TR rows as a scrollable table, one image button and one text block per row.
 */
public class T_LOGIN_LIST extends Activity
{   
T_LOGIN_DAO dbHelper;
ImageButton tb;
ListView _ListViews;
Button         btn_del;
 
  /** Called when the activity is first created. */
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    // The visit_list layout is shown only until LoadGrid replaces it with the generated
    // ScrollView.
    setContentView(R.layout.visit_list);	    

    LoadGrid();
 }
@Override
public void onStart() {
	super.onStart();
    
}
public void LoadGrid()
{
	
	dbHelper=new T_LOGIN_DAO(T_LOGIN_LIST.this);
	try
	{
	TableRow   tr_head;
	
    final ScrollView sv=new ScrollView(this);
	TableLayout tl=new TableLayout(this);
    tl.setOrientation(TableLayout.VERTICAL);  
    sv.addView(tl);
	
	// Rows appear in the order get_Lists returns them, i_name descending. An empty list gives an
	// empty table.
	List<T_LOGIN_TR> data=dbHelper.get_Lists();
	
	for (T_LOGIN_TR visit : data )
    {
		         tr_head=new TableRow(this);
             	 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
             	 tr_head.setLayoutParams(params);
                 LinearLayout ll= new LinearLayout(this);
                 ll.setBackgroundColor(Color.DKGRAY);
                 
                 // tb is overwritten on each pass, so afterwards it holds only the last row's
                 // button.
                 tb =new ImageButton(this);
                 tb.setMaxHeight(120);
                 tb.setOnClickListener(new View.OnClickListener() 
                    {
                        public void onClick(View v) 
                        {
                        	try 
                        	 {	          
                        		// Every row's button opens the same editor and passes no row data.
                        		// This list is finished so Back does not return to it.
                        		Intent i = new Intent(T_LOGIN_LIST.this, new_visit_editter2.class);
                        		
                        		startActivity(i);
                        		T_LOGIN_LIST.this.finish();    
                     	 }
                     	 catch (Exception ex)
                     	 {  	                           	 
                     	   	Toast.makeText(T_LOGIN_LIST.this.getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                     	   	
                     	 }
                        }
                    });
                 tb.setBackgroundResource(R.drawable.tasks);
                 tb.setMaxHeight(200);
                 tb.setMaxWidth(80);
                 
                 TextView tv=new TextView(this);
             tv.setTextSize(14);
             // Shows i_id as the date, i_code as the customer and i_name as the branch. i_distance
             // is not displayed.
             tv.setText( "Visit Date: "+visit.i_id +"\nCustomer Name: "+visit.i_code+"\nBranch Name: "+visit.i_name );
             tv.setTextColor(Color.YELLOW);
             LinearLayout.LayoutParams params_col = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT); 
             tv.setPadding(0, 0, 0, 0);
             tv.setLayoutParams(params_col);
             
             
             
             ll.setPadding(0, 0, 0, 0);
             ll.addView(tv);
                
                
                 
                 tr_head.addView(tb);
                 tr_head.setPadding(2, 2, 2, 2);
                 sv.setBackgroundResource(R.drawable.wlogin);
                 tr_head.addView(ll);
                 tl.addView(tr_head);
    }

 
 setContentView(sv);
  
}
catch(Exception ex)
{
	// Any failure while building the table shows the exception text in a dialog instead of the
	// list.
	AlertDialog.Builder b=new AlertDialog.Builder(this);
	b.setMessage(ex.toString());
	b.show();
}

}

  	
}
