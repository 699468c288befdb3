/*
 * Shows stored visits as a scrolling table and lets the user open one in new_visit_editter2.
 * onCreate sets the visit_list layout, then LoadGrid builds one TableRow per record from
 * t_visit_DAO2.get_Lists(), each with an image button and a yellow text summary. The finished
 * ScrollView replaces that layout as the content view. Tapping a row's button sends that record's
 * customer, branch, contact and telephone to the editor as extras "a" to "d", then closes this
 * screen.
 */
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

public class visit_list_waiting extends Activity{
	ListView _ListViews;
	public String contname;
	public String branchname;
	public String custname;
	public String contacttel;
	/**
	 * Reassigned for each row, so after LoadGrid it holds the last row's button; the click
	 * handlers do not read this field.
	 */
	ImageButton tb;
	Button btn_del;
	/**
	 * Set only by a row's click handler, just before the values go into the intent, so they hold
	 * the last tapped record.
	 */
	public String branchNameText,
				customerNameText,
				contactNameText,
				contactTelText
				;
	t_visit_DAO2 dbHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.visit_list);
            LoadGrid();
    }
    @Override
    public void onStart() {
     super.onStart();    
    }

    public void LoadGrid(){
    	dbHelper = new t_visit_DAO2(this);
    	try {
			ScrollView sv = new ScrollView(this);
			TableLayout tl = new TableLayout(this);
		    tl.setOrientation(LinearLayout.VERTICAL);
		 sv.addView(tl);
		 
		 // The loop variable o is captured by the click listener below, so each button opens the
		 // record of its own row.
		 for(t_visit_tr2 o : dbHelper.get_Lists()){
			 	String Lng="0",Lat="0";
			 	try{
				 Lat = String.valueOf(o.i_lat);
				 Lng = String.valueOf(o.i_lng);
			 	}catch(Exception ex){
			 		Lat = "0";
			 	}
				TableRow tr = new TableRow(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				tr.setLayoutParams(params);
				LinearLayout ll = new LinearLayout(this);
				ll.setBackgroundColor(Color.DKGRAY);
				
				tb= new ImageButton(this);
		     	tb.setMaxHeight(120);
		     	tb.setOnClickListener(new View.OnClickListener() {
          		    @Override
          		    public void onClick(View arg0) {
          		    	try {
          		    		custname = o.i_customer_name;
								branchname = o.i_branch_name;
								contname = o.i_contact_name;
								contacttel = o.i_contact_tel;
								// String.valueOf on a null String gives the text "null", so a
								// missing field reaches the editor as that four-letter text, not
								// as null.
								customerNameText= String.valueOf(custname);	
								branchNameText=String.valueOf(branchname);
								contactNameText=String.valueOf(contname);
								contactTelText=String.valueOf(contacttel);		
								Intent i = new Intent(visit_list_waiting.this,new_visit_editter2.class );
								i.putExtra("a",customerNameText);
								i.putExtra("b",branchNameText);
								i.putExtra("c",contactNameText );
								i.putExtra("d",contactTelText);
								startActivity(i);
								// Finishing removes this list from the back stack, so leaving the
								// editor does not come back here.
								visit_list_waiting.this.finish();
          		    	} catch (Exception ex) {
          		    		Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG);
          		    		}
          		    }
          		});
		     	
		     	tb.setBackgroundResource(R.drawable.tasks);
		     	tb.setMaxHeight(200);
		     	tb.setMaxWidth(80);	
		     	
				
				TextView tv = new TextView(this);
				tv.setTextSize(14);
				tv.setText("Visit Date: " + o.i_visit_date  + "\n" 
							+ "Customer Name: " + o.i_customer_name  + "\n" 
							+ "Branch Name: " + o.i_branch_name    + "\n" 
							+ "Contact Name: " + o.i_contact_name   + "\n" 
							+ "Telephone No.: " + o.i_contact_tel   + "\n" 
						    + "Lat,Lon: " + Lat + "," + Lng
						    );
				tv.setTextColor(Color.YELLOW);

				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

				tv.setPadding(0, 0, 0, 0);

				tv.setLayoutParams(params1);
				ll.setPadding(0, 0, 0, 0);
				ll.addView(tv);

				tr.addView(tb);

				tr.setPadding(2, 2, 2, 2);
				// Set inside the loop, so an empty list leaves the scroll view without this
				// background.
				sv.setBackgroundResource(R.drawable.wlogin);
				tr.addView(ll);

				tl.addView(tr);
			}
		    
				// Replaces the layout set in onCreate; if anything above throws, that layout stays
				// and the alert dialog below appears over it.
				setContentView(sv);	
		    	
		    	} catch (Exception ex) {
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setMessage(ex.toString());
				b.show();
		    	}
    }
}
