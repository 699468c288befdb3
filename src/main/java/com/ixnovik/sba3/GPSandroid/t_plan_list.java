/*
 * Shows every stored visit as a scrolling table, one row per record, in the newest-first order
 * that t_plan_DAO.get_Lists returns. Each row has an image button beside a yellow text block
 * listing the visit details. Tapping a row's button copies four fields of that record into the
 * activity's fields. It then opens new_visit_editter2 with those values as extras and finishes
 * this activity.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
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

public class t_plan_list extends Activity {
	t_plan_DAO dbHelper ;
	/**
	 * These fields are written by the row click handler just before the values are passed on as
	 * intent extras.
	 */
	public String contname;
	public String custname;
	public String branchname;
	public String contacttel;
	public String customerNameText;
	public String branchNameText;
	public String contactNameText;
	public String contactTelText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.t_plan_list);
		// LoadGrid replaces this layout with a ScrollView it builds in code, unless an exception
		// occurs while building it.
		LoadGrid();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
	}

	Button btn_del;
	public void LoadGrid()
	{
		 dbHelper = new t_plan_DAO(this);
		
		 try
		 {
			 ScrollView sv = new ScrollView(this);
			 TableLayout tl = new TableLayout(this);
			 // 1 is LinearLayout.VERTICAL, so the table rows stack downward.
			 tl.setOrientation(1);
			 sv.addView(tl);
			 for (final t_plan_tr o : dbHelper.get_Lists()) {
				 //loop 
				 	String Lat = "0";
					String Lng = "0";
				    try {
					Lat = String.valueOf(o.i_lat);
					Lng = String.valueOf(o.i_lng);
				    }catch(Exception ex) {}
					String LatLng =  Lat +","+ Lng;
					
					
				 		   TableRow tr = new TableRow(this);
						   LinearLayout.LayoutParams params = new 
						   LinearLayout.LayoutParams(
						      LinearLayout.LayoutParams.FILL_PARENT,             
						      LinearLayout.LayoutParams.WRAP_CONTENT);
			
						   tr.setLayoutParams(params);
		  
						   LinearLayout ll = new LinearLayout(this);
						   ll.setBackgroundColor(0xFF444444);
							// tb is reassigned for every row. The listener reads the record o
							// captured for its own row, so each button opens its own visit.
							tb =new ImageButton (this);
							
							tb.setMaxHeight(120);
						tb.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									custname = o.i_customer_name;
									branchname = o.i_branch_name;
									contname = o.i_contact_name;
									contacttel = o.i_contact_tel;
									try{
									    customerNameText = String.valueOf(custname);
									    branchNameText = String.valueOf(branchname);
									    contactNameText = String.valueOf(contname);
									    contactTelText = String.valueOf(contacttel);
										// Extras "a" to "d" carry the customer, branch, contact
										// name and contact phone. A null field arrives as the text
										// "null".
										Intent i = new Intent(t_plan_list.this,new_visit_editter2.class);
										i.putExtra("a",customerNameText);
										i.putExtra("b",branchNameText);
										i.putExtra("c",contactNameText);
										i.putExtra("d",contactTelText);
										startActivity(i);
										finish();
									}catch(Exception ex) {
										Toast.makeText(getBaseContext(), ex.getMessage(),
												Toast.LENGTH_LONG).show();
									}
								}
						
							});
							
							tb.setBackgroundResource(R.drawable.tasks);
							tb.setMaxHeight(200);
							tb.setMaxWidth(80);
							
							 
							 TextView tv = new TextView(this);
							 tv.setTextSize(14);
							 tv.setText("Plan Code: "+ o.i_contact_code+"\n"+
								 		"Send Time: "+	 o.i_visit_date+"\n"+
								 		"Customer Name: "+	 o.i_customer_name+"\n"+
								 		"Branch Name: "+	 o.i_branch_name+"\n"+
								 		"Contact Name: "+	o.i_contact_name+"\n"+
								 		"Contact Name: "+	o.i_contact_name+"\n"+
							 		    "Lat,Lon: "+LatLng);
							 tv.setTextColor(0xFFFFFF00);
							 
							LinearLayout.LayoutParams params1 = new 
							  LinearLayout.LayoutParams(
							  LinearLayout.LayoutParams.FILL_PARENT,             
							  LinearLayout.LayoutParams.FILL_PARENT);
					
						   tv.setPadding(0, 0, 0, 0);
						   tv.setLayoutParams(params1);
							ll.setPadding(0, 0, 0,0);
					
						    ll.addView(tv);
							tr.addView(tb);
							tr.setPadding(2, 2, 2,2);
							
							// The background is set only inside the loop, so when there are no
							// records the view is an empty ScrollView with no background.
							sv.setBackgroundResource(R.drawable.wlogin);
							tr.addView(ll);
							
							tl.addView(tr);
								
					}//loop
				 setContentView(sv);
		 } //try
		 catch(Exception ex) 
		 {
			 // If building the table fails, a dialog shows the exception text and the layout set
			 // in onCreate stays on screen.
			 AlertDialog.Builder b = new AlertDialog.Builder(this);
			 b.setMessage(ex.toString());
			 b.show();
		 }
	}
	
	ListView _ListViews;
	ImageButton tb;
}
