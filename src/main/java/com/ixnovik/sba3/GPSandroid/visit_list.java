/*
 * Screen that lists stored visits from t_visit_DAO, with its view built in code rather than from
 * the layout. LoadGrid makes one table row per record, each with an image button and a yellow text
 * block showing date, customer, branch, contact, phone and coordinates. Tapping a row's button
 * opens new_visit_editter2 with that row's customer, branch, contact name and phone in extras "a"
 * to "d", then finishes this activity. Any error while building shows its text in an alert dialog.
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

public class visit_list extends Activity {
	
	ListView _ListViews;
	ImageButton tb;
	t_visit_DAO dbHelper;
	Button btn_del;

	/**
	 * These are set only in a row's click handler and hold the values of the last row tapped.
	 */
	public String custname,
			branchname,contname,
			contacttel,
			customerNameText,
			branchNameText,
			contactNameText,
			contactTelText;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The XML layout is shown first. LoadGrid replaces it with the generated scroll view once
		// the rows are built.
		setContentView(R.layout.visit_list);
		
		LoadGrid(); 
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	public void LoadGrid() {
		dbHelper = new t_visit_DAO(visit_list.this);

		try {
		ScrollView sv = new ScrollView(this);
		
		
		TableLayout tl = new TableLayout(this);
		tl.setOrientation(LinearLayout.VERTICAL);
	    sv.addView(tl);
		
		// Each record is final, so each button's listener captures the record of its own row, not
		// the last one in the loop.
		for (final t_visit_tr o : dbHelper.get_Lists()) {
			
		      String Lat,Lng,LatLng;
		   	  Lng = "0";
		      try {
		      // String.valueOf prints the double in Java's form, for example 13.75 gives "13.75",
		      // and this text appears in the row's label.
		      Lat = String.valueOf(o.i_lat);;
		  	  Lng = String.valueOf(o.i_lng);;
		      }catch (Exception e) {
		    	  Lat = "0";
			}
		      LatLng = Lat + "," + Lng;
		      TableRow tr = new TableRow(this);

		      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		      tr.setLayoutParams(params);
		      
		      LinearLayout ll = new LinearLayout(this);
		      ll.setBackgroundColor(Color.DKGRAY);
			       
		      
		    tb = new ImageButton(this);
		    tb.setMaxHeight(120);
			tb.setOnClickListener(
			new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try
				{
					custname = o.i_customer_name;
					branchname = o.i_branch_name;
					contname = o.i_contact_name;
					contacttel = o.i_contact_tel;
					
					// String.valueOf turns a null field into the text "null", so every extra
					// passed to the editor is a non-null string.
					customerNameText = String.valueOf(custname);
					branchNameText = String.valueOf(branchname);
					contactNameText = String.valueOf(contname);
					contactTelText = String.valueOf(contacttel);
							
				    Intent i = new Intent(visit_list.this, new_visit_editter2.class);
				    i.putExtra("a", customerNameText);
				    i.putExtra("b", branchNameText);
				    i.putExtra("c", contactNameText);
				    i.putExtra("d", contactTelText);
				    startActivity(i);
				    // Finishing removes this list from the back stack, so leaving the editor does
				    // not return to it.
				    finish();
				}            				
				catch (Exception e) {
					Toast.makeText(getBaseContext(), e.getMessage(),
								Toast.LENGTH_LONG).show();
				}
			}
			});
			tb.setBackgroundResource(R.drawable.tasks);
			tb.setMaxHeight(200);
			tb.setMaxWidth(80);
		    
		    TextView tv = new TextView(this);
			tv.setTextSize(14.0f);
			tv.setText("Visit Date: " + o.i_visit_date + "\n" 
					+ "Customer Name: " + o.i_customer_name + "\n" 
					+ "Branch Name: " + o.i_branch_name + "\n"
					+ "Contact Name: " + o.i_contact_name + "\n"
					+ "Telephone No.: " + o.i_contact_tel + "\n"
					+ "Lat,Lon: " + Lat + "," +  Lng);

			tv.setTextColor(Color.YELLOW);	
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			
			tv.setPadding(0, 0, 0, 0);
			tv.setLayoutParams(params1);
			
			ll.setPadding(0, 0, 0, 0);
			ll.addView(tv);
			
			
			tr.addView(tb);
			tr.setPadding(2, 2, 2, 2);
			
			
			// Because the background is set inside the loop, an empty visit list shows the scroll
			// view without this image.
			sv.setBackgroundResource(R.drawable.wlogin);
			
			tr.addView(ll);
			
			tl.addView(tr);
		}
		// Reached only if every row was built. After an exception the XML layout stays on screen
		// beneath the dialog.
		setContentView(sv);
		} // try
		catch (Exception ex) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(ex.toString());
			builder.show();
		}
		
		
		
	}
}
