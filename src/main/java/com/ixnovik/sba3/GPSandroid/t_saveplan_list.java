/*
 * Shows every saved plan row as a scrolling list, each row an image button beside a text block,
 * built in code from t_saveplan_DAO.get_Lists. Pressing a row's button copies its customer code,
 * visit date and names into shared fields, posts the code with the device id to a server on a
 * worker thread, and opens PN_PLAN_EDT with those five values. It then deletes that customer's
 * local rows through GlobalVar.planID and Clear_plan, and closes this screen.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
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

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class t_saveplan_list extends Activity {
	t_saveplan_DAO dbHelper;

 	/**
 	 * Assigned in onCreate after LoadGrid, but the click handlers read it only when a button is
 	 * pressed, so it is set by then.
 	 */
 	private TelephonyManager telephonyManager;
	ListView _ListViews;
	Button btn_del;
	/**
	 * value1 to value5 hold the pressed row's customer code, visit date, customer name, branch
	 * name and contact name, in the order they are sent as extras.
	 */
	public String value1;
	public String value2;
	public String value3;
	public String value4;
	public String value5;
 	/**
 	 * tb points only at the last button built; each listener uses its own captured record o, not
 	 * this field.
 	 */
 	ImageButton tb,  OK ;

 	  public String mile1; 	 
 	  public  String mile2;
	  public String mile3;
	  public String mile4;
	 
	  /**
	   * Customer code of the most recently pressed row; the worker thread and GlobalVar.planID
	   * both read it.
	   */
	  public String codes; 	 
 	 public String branchtel;
	 public String branchname;
	 public String contname;
	 public String custname;
	 public String time;
	 public String cus;
	 public String ban;
	 public String con;

 	 
	/**
	 * LoadGrid replaces this XML layout with its own scroll view. The device id lookup only checks
	 * access: its value is discarded, and a failure is toasted.
	 */
	public void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);
 		setContentView(R.layout.t_plan_list);
 		 
 		LoadGrid();
 		 telephonyManager = (TelephonyManager) getSystemService(  Context.TELEPHONY_SERVICE );
        try {
        telephonyManager.getDeviceId();
        telephonyManager.getDeviceId().toString();
        } catch (Exception ex) {
        	Toast.makeText(getBaseContext(), ex.toString(), Toast.LENGTH_LONG).show();
        }
        
	}
	public void onStart() {
	    super.onStart();
	
	}
	/**
	 * Builds one row per record in get_Lists order, newest visit first, then sets the result as
	 * the content. An exception while building shows its text in an alert dialog instead of the
	 * list.
	 */
	public void LoadGrid(){

		dbHelper=new t_saveplan_DAO(t_saveplan_list.this);  
		 try {

			ScrollView sv = new ScrollView(this);
			TableLayout tl = new TableLayout(this);
			tl.setOrientation(TableLayout.VERTICAL);
			sv.addView(tl);

		for (final t_saveplan_tr o: dbHelper.get_Lists()){


 			 String Lng="0";
			 String Lat="0";
			 try {
				 Lat = String.valueOf(o.i_lat);
				 Lng = String.valueOf(o.i_lng);
			 }
			 catch (Exception e){}

			 String posStr= Lat+
					 ","+Lng ;

			 final TableRow tr=new TableRow(this);

		LinearLayout.LayoutParams   params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT );

 		 tr.setLayoutParams(params1);
		 final LinearLayout ll = new LinearLayout(this);
			ll.setBackgroundColor(Color.DKGRAY);

			tb = new ImageButton(this);

			  tb.setMaxHeight(120);

			tb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					codes = o.i_customer_code;
					time = o.i_visit_date;
					cus = o.i_customer_name;
					ban = o.i_branch_name;
					con = o.i_contact_name;
					value1 = String.valueOf(codes);
					value2 = String.valueOf(time);
					value3 = String.valueOf(cus);
					value4 = String.valueOf(ban);
					value5 = String.valueOf(con);

					// report the chosen plan to the server off the UI thread; a failure is shown
					new Thread(new Runnable() {
					public void run() {
					try {
					// The device id is read on this worker thread when the request is made; the
					// mode, id and customer code travel in the query string, and the body below
					// repeats the same URL text.
					String urlServer = "http://" + GlobalVar.gSERVER_IP + ":8080/GetPlanning.aspx?mode=CF&imei=" + telephonyManager.getDeviceId() + "&data=" + codes;
					String messages = "http://" + GlobalVar.gSERVER_IP + ":8080/GetPlanning.aspx?mode=CF&imei=" + telephonyManager.getDeviceId() + "&data=" + codes;
						URL url = new URL(urlServer);
						HttpURLConnection conn = (HttpURLConnection)url.openConnection();
						conn.setDoInput(true);
						conn.setDoOutput(true);
						conn.setUseCaches(false);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Connection", "Keep-Alive");
						conn.setRequestProperty("Content-Type", "application/octet-stream");
						DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
						dos.writeBytes(messages);

						// getResponseCode makes the request complete and waits for the server's
						// status; the response body is never read.
						conn.getResponseCode();
						conn.getResponseMessage();
						dos.flush();
						dos.close();

					} catch (Exception ex){
						UiToast.show(t_saveplan_list.this, ex.toString());
					}
					}
					}).start();

					try {
						Intent i = new Intent(t_saveplan_list.this, PN_PLAN_EDT.class);


						i.putExtra("value1",value1);
						i.putExtra("value2",value2);
						i.putExtra("value3",value3);
						i.putExtra("value4",value4);
						i.putExtra("value5",value5);


						startActivity(i);
						// finish only marks the activity to close, so the lines after it still
						// run.
						finish();
						// planID must be set before Clear_plan, which deletes the local rows whose
						// customer code matches it.
						GlobalVar.planID = codes;
						t_saveplan_DAO dbHelper;
						dbHelper=new t_saveplan_DAO(getBaseContext());
						dbHelper.Clear_plan(getBaseContext());

					} catch(Exception ex) {
						ex.getMessage();
						Toast.makeText(getBaseContext(), "Error !",
								Toast.LENGTH_LONG)
								.show();
					}

					finish();
				}
			});

			 tb.setBackgroundResource(R.drawable.tasks);

  			tb.setMaxHeight(200);
			 tb.setMaxWidth(80);
			 final TextView tv = new TextView(this);
  		 tv.setTextSize(14);

			 // Shows the same five fields that are sent as extras when the button is pressed.
			 tv.setText("Plan Code: "+o.i_customer_code+ "\n" +"Send Time: "+o.i_visit_date
					 					+"\n"+ "Customer Name: " +o.i_customer_name
					 					+"\n" +"Branch Name: " +o.i_branch_name
					 					+"\n"+ "Contact Name: " +o.i_contact_name);
 		 tv.setTextColor(Color.YELLOW);
 		
 		  params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

 		 tv.setPadding(0, 0, 0, 0);
		  tv.setLayoutParams(params1);

		  ll.setPadding(0,0,0,0);
 		 ll.addView(tv);

		  tr.addView(tb);
		    tr.setPadding(2, 2, 2, 2);
     	 sv.setBackgroundResource(R.drawable.wlogin);
    	  
		  tr.addView(ll);
			tl.addView(tr);
 			}
 			
		   // Replaces the layout set in onCreate; an empty table leaves only the blank scroll view
		   // with its background.
		   setContentView(sv);
		   
		  } catch (Exception ex) {
              AlertDialog.Builder builder = new AlertDialog.Builder(this);
              builder.setMessage(ex.toString());
              builder.show();
          }    
	}
}
