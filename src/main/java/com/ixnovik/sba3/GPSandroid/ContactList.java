/*
 * Lists the device's contacts with checkboxes and passes the chosen phone numbers to a messaging
 * screen. onCreate reads all people from the Contacts.People provider sorted by name and copies
 * each name and number into a _Person. It then builds a scrollable table with an OK button on top
 * and one checkbox row per contact. OK joins the selected numbers into one comma-terminated string
 * and starts send_alert_message or send_req_message, depending on which GlobalVar value the
 * launching intent's data equals.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Contacts;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ContactList extends Activity {

	/**
	 * Checkbox changes create these with Phone filled in only.
	 */
	class _Person{
		String name;
		String Phone;
	}
	protected String Phone;
	protected static String _Person;
	Uri uri;
	/**
	 * Numbers in the order they were checked. Two contacts with the same number add two equal
	 * entries, and unchecking one removes just one of them.
	 */
	private ArrayList<_Person> my_Contact_selected = new ArrayList<_Person>();

	CheckBox tb;
	@Override
    public void onCreate(Bundle icicle) {
          super.onCreate(icicle);
          setContentView(R.layout.contactlist);

          // Get a cursor with all people
          Cursor mCursor =
	               getContentResolver().query(
	               Contacts.People.CONTENT_URI, null,
	               null, null,
	               "People.NAME asc");

          // The activity manages the cursor's lifecycle, so the cursor is closed along with the
          // activity.
          startManagingCursor(mCursor);

          List<_Person> data = new ArrayList<_Person>();
          

          // The first row is read after moveToFirst and the rest through moveToNext, so each row
          // is copied once. An empty result shows only the OK button.
          if (mCursor.getCount() > 0) {
	               mCursor.moveToFirst();
	         
	               _Person x = new _Person();
	               	x.name = (mCursor.getString(mCursor
	            			   .getColumnIndex(Contacts.People.NAME)));
	               	x.Phone = (mCursor.getString(mCursor
	            			   .getColumnIndex(Contacts.People.NUMBER)));
	               	data.add (x);
	               
	               while(mCursor.moveToNext())
	               {
	            	   _Person y = new _Person();
	            	   	y.name = (mCursor.getString(mCursor
	            			   .getColumnIndex(Contacts.People.NAME)));
	            	   	y.Phone = (mCursor.getString(mCursor
	            			   .getColumnIndex(Contacts.People.NUMBER)));
	               	   data.add (y);
	               }
          }
		try {
			// ********************************************
			// UI Setup
			// ********************************************

			// Create the top-level scrollable parent
			ScrollView sv = new ScrollView(this);
			// Create the table
			TableLayout tl = new TableLayout(this);
			uri = getIntent().getData();
			tl.setOrientation(LinearLayout.VERTICAL);
			
			Button _btn_ok = new Button(this);
            _btn_ok.setOnClickListener(new View.OnClickListener(){
            	@Override
            	public void onClick(View arg0) {
            		try {                   			
            			String s = "";
            			// Every number gets a trailing comma, so picks 123 and 456 give 123,456,
            			// as the string.
            			for(_Person o: my_Contact_selected){
            				s+=o.Phone + ",";
            			} 
            			// If the data matches neither constant, no screen starts, but finish still
            			// runs.
            			if (uri.toString().equals(GlobalVar.SMS_ALERT)) {
	            			Uri s_uri = Uri.parse(s); 
		             		Intent intent = new Intent(getBaseContext(), send_alert_message.class); 
		             		intent.setData(s_uri); 
		    				startActivity(intent);
            			}
            			else if (uri.toString().equals(GlobalVar.SMS_REQUEST)) {
	            			Uri s_uri = Uri.parse(s); 
		             		Intent intent = new Intent(getBaseContext(), send_req_message.class); 
		             		intent.setData(s_uri); 
		    				startActivity(intent);
            			}
	    				finish();  
            		}
                    catch(Exception ex) {
                        Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
					}
            });
            
    		_btn_ok.setText("OK");
    		_btn_ok.setHeight(30);
    		tl.addView(_btn_ok);
    		
			// Add your table to the root layout
			sv.addView(tl);

			for (_Person o : data) {
				// Create an empty row
				TableRow tr = new TableRow(this);
				
				LinearLayout ll = new LinearLayout(this); 				
				tb = new CheckBox(this);
				// The tag carries the number so the listener can match entries by it.
				tb.setTag(o.Phone);
				// tb is overwritten for each row, so the listener reads its box from arg0.
				tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
					@Override
					public void onCheckedChanged(CompoundButton arg0,boolean arg1) {
						if (arg1) {						
							_Person rec = new _Person();
							rec.Phone = arg0.getTag().toString();
							my_Contact_selected.add(rec);
						} else {
							// an unchecked contact is no longer messaged
							for (_Person p : my_Contact_selected) {
								if (p.Phone.equals(arg0.getTag().toString())) {
									// Breaking right after the removal stops the for-each before
									// it touches the changed list again.
									my_Contact_selected.remove(p);
									break;
								}
							}
						}
					}
				});
				ll.addView(tb);
				
				// Create a TextView for the name and phone number
				TextView tv = new TextView(this);
				tv.setTextSize(18);
				tv.setText("Name: " + o.name
						+ "\nPhone no: " + o.Phone);
				tv.setTextColor(Color.WHITE);
				// -1 is MATCH_PARENT for both width and height.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
				tv.setPadding(0, 0, 0, 0);
				tv.setLayoutParams(params);
				ll.setPadding(0, 0, 0, 0);
				ll.addView(tv);
				
				 
				// Add the TextView to the new TableRow
				tr.setPadding(2, 2, 2, 2);
				tr.setBackgroundColor(Color.DKGRAY);
				tr.addView(ll);
				// Add the TableRow to the TableLayout
				tl.addView(tr);
			}

			// Set our table as the View of this Activity
			setContentView(sv); 

		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
    }
}
