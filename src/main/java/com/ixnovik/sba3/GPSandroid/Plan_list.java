/*
 * Lists the records returned by t_send_message_DAO.get_Lists() as a scrollable table, one row per
 * record showing name, address, coordinates and time. Each row has a config button that opens
 * a_test and a Detail button that opens PN_PLAN_LIST with a URI built from that row's coordinates.
 * onCreate sets the plan_list layout and LoadGrid then replaces it with the generated table.
 * getPlanning posts a request to the server's GetPlanning page and ignores the reply.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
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

public class Plan_list extends Activity {
	
	private Button button1;
	Button ts;
	Button tb;
	Button btn_del;
	 ListView _ListViews;
	 t_send_message_DAO dbHelper;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.plan_list);
         LoadGrid();
    }
	
	public void LoadGrid() {

		// A new helper is created on every call.
		dbHelper = new t_send_message_DAO(Plan_list.this);
		try { 
			 ScrollView sv = new ScrollView(this); 
		        TableLayout tl=new TableLayout(this); 
		        tl.setOrientation(LinearLayout.VERTICAL); 
		        sv.addView(tl); 
			  
			// Each t_address_tr becomes one table row; an empty list leaves the table empty.
			for (t_address_tr o : dbHelper.get_Lists()) {
				
				//get lat,lon
				String Lon = "0";
				String Lat = "0";
				
				// String.valueOf gives the field text, so i_lat 13.75 and i_lon 100.5 make sLatLon
				// "13.75,100.5".
				try{Lat = String.valueOf(o.i_lat); Lon = String.valueOf(o.i_lon);}catch(Exception e){Lat = "0";}
				
				// Final so this row's Detail listener keeps its own coordinates.
				final String sLatLon = String.valueOf(Lat)+","+Lon;
			               TableRow tr=new TableRow(this); 
			               LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams( 
			             	  ViewGroup.LayoutParams.FILL_PARENT, 
			                       ViewGroup.LayoutParams.WRAP_CONTENT); 
			               tr.setLayoutParams(llp); 
			      
			               LinearLayout ll=new LinearLayout(this); 
			               ll.setBackgroundColor(Color.WHITE);
			                //BUTTON
						tb = new Button(this);
						tb.setHeight(65);
						tb.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								try {
      			            	
      			                 	Intent intent = new Intent(getBaseContext(), a_test.class);
      			                 	Plan_list.this.startActivity(intent);
      							} catch (Exception ex) {
      						     	Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG);
      							}
							}
						});
						tb.setText("config");      
      
						ll.addView(tb);
						
						//BUTTON
						ts = new Button(this);
						ts.setHeight(65);
						ts.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								try {
      			            	
      			                 	// Builds GlobalVar.URI_LOCATION followed by ",lat,lon", e.g.
      			                 	// ",13.75,100.5" appended for the row above.
      			                 	Uri uri = Uri.parse(GlobalVar.URI_LOCATION + "," + sLatLon);
      			                 	Intent intent = new Intent(getBaseContext(), PN_PLAN_LIST.class);
      			                 	intent.setData(uri);
      			                 	Plan_list.this.startActivity(intent);
      							} catch (Exception ex) {
      						     	Toast.makeText(getBaseContext(), "No Data", Toast.LENGTH_LONG);
      							}
							}
						});
						ts.setText("Detail");      
      
						ll.addView(ts);
						
						//NEED LAYOUT
						TextView tv=new TextView(this); 
						tv.setTextSize(12);
						tv.setText("Customer Name: "+o.i_add_station+"\n"+
								"Address: "+o.i_address
								+"\n"+"Lat,Lon: "+Lat+","+Lon+"\n"+"Date Time: "+o.i_time);
						tv.setTextColor(Color.BLACK);
						
						  LinearLayout.LayoutParams tvCombKg=new LinearLayout.LayoutParams( 
							     	  ViewGroup.LayoutParams.FILL_PARENT, 
							           ViewGroup.LayoutParams.FILL_PARENT); 
			               
			               tv.setPadding(0, 0, 0, 0); 
					   tv.setLayoutParams(tvCombKg);
					   ll.setPadding(0, 0, 0, 0);       
					   ll.addView(tv);
      
			               tr.setPadding(2, 2, 2, 2); 
			               tr.setBackgroundColor(Color.WHITE);
			               tr.addView(ll);
			               // Added without TableLayout parameters, so the table's defaults apply.
			               tl.addView(tr);

			}
		
			// Replaces plan_list with the table; if building it throws, the alert shows the
			// exception and plan_list stays.
			setContentView(sv); 
		}catch(Exception ex)
		{
			AlertDialog.Builder b =new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	
	}
	public void getPlanning() {
		// Every exception is caught and ignored, so the caller cannot tell whether the request
		// reached the server.
		try {

			// Send Data
			String urlServer = "http://" + GlobalVar.gSERVER_IP + ":8080/GetPlanning.aspx?mode=PN&imei=000000000000000";
			// The POST body is the request URL itself; writeBytes keeps only the low 8 bits of
			// each character.
			String message = "http://" + GlobalVar.gSERVER_IP + ":8080/GetPlanning.aspx?mode=PN&imei=000000000000000";
			URL url = new URL(urlServer);

			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			// POST needs setDoOutput(true) above, which is set before the output stream is opened.
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Content-Type", "application/octet-stream");

			DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
			outputStream.writeBytes(message);

			// / Get Response
			connection.getResponseCode();
			connection.getResponseMessage();
			
			// The stream is closed only after the response is read.
			outputStream.flush();
			outputStream.close();
		} catch (Exception e) {
		}
	}

	
}
