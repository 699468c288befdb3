/*
 * Lists the saved visits from t_visit_DAO2 as table rows inside a scroll view built in code, and
 * this view replaces the layout's content. Each row holds an image button and a text block with
 * the visit date, customer, branch, contact, phone and coordinates. Tapping a row's button opens
 * new_visit_editter2 with that row's customer, branch, contact and phone under the extras "a" to
 * "d", then closes this list. Any error while building the list is shown in an alert dialog.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class plan_list_waiting extends Activity {
	t_visit_DAO2 dbHelper;
	public String custname,branchname,contname,contacttel; 
	public String customerNameText,branchNameText,contactNameText,contactTelText;
	ImageButton tb;
	Button btn_del;
	ListView _ListViews;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This layout is shown only until LoadGrid replaces it with the scroll view built in code.
		setContentView(R.layout.visit_list);

		LoadGrid();
	}

	@Override
	public void onStart(){
		super.onStart();
	}

	public void LoadGrid() {
		dbHelper = new t_visit_DAO2(this);
		try {

			ScrollView sv = new ScrollView(this);
			final android.widget.TableLayout tl = new android.widget.TableLayout(
					this);
			tl.setOrientation(TableLayout.VERTICAL);

			sv.addView(tl);

			// Each record from get_Lists becomes one row; with no records, the scroll view is left
			// empty.
			for (final t_visit_tr2 o : dbHelper.get_Lists()) {
				
		        String Lng = "0";
				String Lat ;
				// If reading the coordinates throws, the catch sets Lat to "0" and Lng has stayed
				// "0", so the row shows "0,0".
				try { 
					Lat = String.valueOf(o.i_lat);
					Lng = String.valueOf(o.i_lng);
				} catch (Exception  s) {
					Lat = "0";
				}
				String s = Lat+","+Lng;
				
				final TableRow tr = new TableRow(this);
				LinearLayout.LayoutParams tvP = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				tr.setLayoutParams(tvP);
				
				LinearLayout ll = new LinearLayout(this);
				ll.setBackgroundColor(Color.DKGRAY);
				tb = new ImageButton(this);
				tb.setMaxHeight(120);

				// The listener captures this loop's record o, so each button opens the editor with
				// its own row's values, even though the field tb ends up holding the last button.
				tb.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {

					try {
						custname = o.i_customer_name;
						branchname = o.i_branch_name;
						contname = o.i_contact_name;
						contacttel = o.i_contact_tel;
		 			
						customerNameText = String.valueOf(custname);
						branchNameText = String.valueOf(branchname);
						contactNameText = String.valueOf(contname); 
						contactTelText = String.valueOf(contacttel);
   						
   						Intent i = new Intent(plan_list_waiting.this,new_visit_editter2.class);
   						
                        i.putExtra("a", customerNameText);
                        i.putExtra("b", branchNameText);
                        i.putExtra("c", contactNameText);
                        i.putExtra("d", contactTelText);
   						startActivity(i);
   						// The list finishes, so the back button from the editor does not return to
   						// it.
   						finish();
   					} catch (Exception  ex) {
						Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG);
   					}
  						
					}
				});

				tb.setBackgroundResource(R.drawable.tasks);
				tb.setMaxHeight(200);
				tb.setMaxWidth(80);
				
				TextView tv = new TextView(this);
				tv.setTextSize(14);
				tv.setText("Visit Date: " + o.i_visit_date + "\n"
						+ "Customer Name: " + o.i_customer_name 
						+ "\n" + "Branch Name: " + o.i_branch_name
						+ "\n" + "Contact Name: " + o.i_contact_name
						+ "\n" + "Telephone No.: " + o.i_contact_tel
						+ "\n" + "Lat,Lon: "+s);
				tv.setTextColor(Color.YELLOW);

				LinearLayout.LayoutParams tvP2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);

				tv.setPadding(0, 0, 0, 0);
				tv.setLayoutParams(tvP2);
				ll.setPadding(0, 0, 0, 0);
				ll.addView(tv);

                tr.addView(tb);
                tr.setPadding(2, 2, 2, 2);
				
				sv.setBackgroundResource(R.drawable.wlogin);
				tr.addView(ll);
				tl.addView(tr);
			      
			}

			// Swaps the whole screen for the built table, which is why the visit_list layout set
			// in onCreate is not seen.
			setContentView(sv);
		} catch (Exception  ex) {
			// Errors from the DAO or from building rows end the loop and are shown as the
			// exception text in a dialog.
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}
}
