/*
 * Shows the device's current latitude and longitude and stores them as a search starting point.
 * One listener receives both GPS and network fixes and writes each one into the lat and lon text
 * views. The save button parses those texts back into a T_SEARCH_TR row, saves it and opens
 * PN_SEARCH_CUS. Three checkboxes set the shared GlobalVar.gMeter radius, and onDestroy
 * unregisters the listener.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

public class config_plan extends Activity {
	/** Called when the activity is first created. */

	private LocationManager locationManager;
	private GPSLocationListener locationListener1;
	private Button button1;
	private Button button2;
	private Date _GpsTime=null;
	 private CheckBox chk1;
	 private CheckBox chk2;
	 private CheckBox chk3;
	 T_SEARCH_DAO dao2;
	 
	 TextView lat;
	 TextView lon; 
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.z_plan_distance);
	        
	             locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	             locationListener1 = new GPSLocationListener();
	             // A minimum time and distance of zero ask for every fix. The same listener serves
	             // both providers, so whichever provider reports last sets the position shown.
	             locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,0, 0f, locationListener1);
	    	     locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener1);
	             
	             dao2 = new T_SEARCH_DAO(this);
	 		button1 = findViewById(R.id.button1);
	 		button1.setOnClickListener(new View.OnClickListener() {
	 			public void onClick(View v) {
	 				 T_SEARCH_TR rec= new T_SEARCH_TR();
	 				
	 				 try{
	 					 ProgressDialog.show(config_plan.this,
							"", "Loading. Please wait...", true);   
	 					 
	 				 	// Before the first fix the text views hold their layout text; if that text
	 				 	// is not a number, Double.valueOf throws and the outer catch shows its
	 				 	// message as a toast.
	 				 	rec.a_lat  = Double.valueOf(lat.getText().toString());
	 					rec.a_lon  = Double.valueOf(lon.getText().toString());
	 		
	 					//------------   save  ----------------
	 					 try{
	 						 
	 						 // A failed save is swallowed here, so PN_SEARCH_CUS still opens and
	 						 // "Save Complete !!" still shows.
	 						 dao2 = new T_SEARCH_DAO(getBaseContext());
							 dao2.save(rec);
	 					 }catch(Exception ex){ 	ex.getMessage(); }
	 	 				//--------- Call Session PN_SEARCH_CUS
	 					Intent myIntent = new Intent(config_plan.this, PN_SEARCH_CUS.class);
	 					startActivity(myIntent);
	 					Toast.makeText(getApplicationContext(),"Save Complete !!", Toast.LENGTH_LONG).show();
	 					
					 }catch(Exception ex){ 
						 Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();
					 }
	 		         //--------- finish session
	 				finish();
	 			}
	 		});
	         
	 		button2 = findViewById(R.id.button2);
	 		button2.setOnClickListener(new View.OnClickListener() {
	 			public void onClick(View v) {
	 				 try{
	 					Intent myIntent = new Intent(config_plan.this, menu_gpsandroid.class);
	 					startActivity(myIntent);
	 				 }catch(Exception ex){ 	
	 					 ex.getMessage();
	 					 Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();
	 					 }
	 				}
	 		});
	   //-----------------------------------
	 		chk1 = findViewById(R.id.chk1);
	 		chk1.setOnClickListener(new View.OnClickListener() {
	 			public void onClick(View v) {
	 				try{
	 					// Each checkbox click sets the radius whether it checks or unchecks the
	 					// box, so the last box clicked decides gMeter: 500, 700 or 1000.
	 					GlobalVar.gMeter=500;
	 				}catch(Exception ex){
	 					 Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();
		 			}
	 			 
	 			}
	 		});
	         
	 		chk2 = findViewById(R.id.chk2);
		 	chk2.setOnClickListener(new View.OnClickListener() {
		 			public void onClick(View v) {
		 				try{
		 					GlobalVar.gMeter=700;
		 				}catch(Exception ex){
		 					 Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();
			 			}
 			}
		});
		 	
		 	chk3 = findViewById(R.id.chk3);
		 	chk3.setOnClickListener(new View.OnClickListener() {
		 			public void onClick(View v) {
		 				try{
		 					GlobalVar.gMeter=1000;
		 				}catch(Exception ex){
		 					 Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();
			 			}
	
			}
		});

	try{
         
         //--------------------------------------
         locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
         // Registering the same listener again on a provider replaces its earlier request rather
         // than adding a second one.
         locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,0, 0f, locationListener1);
         locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener1);

         
         // These lookups come after registration, but fixes are delivered on the main thread, so
         // onLocationChanged cannot run before onCreate returns and lat and lon are set.
         lat = findViewById(R.id.lat); 
         lon = findViewById(R.id.lon); 
        
         	}catch(Exception ex){String x= ex.getMessage(); Toast.makeText(getApplicationContext(), x, Toast.LENGTH_SHORT).show();} 
	  }

    
    
  @Override
  protected void onDestroy() {
  	super.onDestroy();
  	// One removeUpdates call drops the listener from both providers.
  	locationManager.removeUpdates(locationListener1);
  }

  private class GPSLocationListener  implements LocationListener {


	  @Override
	  public void onLocationChanged(Location location) {
	   try {
	      // Concatenating with an empty string turns the double into its decimal text, which
	      // button1 later parses back with Double.valueOf.
	      lat.setText(""+location.getLatitude());
          lon.setText(""+(location.getLongitude())); 
	   }catch(Exception ex){
	     Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();
	   }
	  }

		@Override
		public void onProviderDisabled(String provider) {
		     // This shows for either provider, network included, because one listener is
		     // registered on both.
		     Toast.makeText(getApplicationContext(),"Gps Disabled", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onProviderEnabled(String provider) {
			  Toast.makeText(getApplicationContext(),"Gps Enabled", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}
	  }


	
}
