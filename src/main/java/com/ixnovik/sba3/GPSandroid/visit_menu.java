/*
 * Visit menu that sends each button to another screen and reports fixes from the device's location
 * providers. onCreate wires the buttons: MNU_CUS opens new_visit, VSL opens visit_list, VW opens
 * visit_list_waiting, exit opens menu_gpsandroid, MNU_POI opens a map view of a fixed coordinate
 * and finishes, and CLR clears stored visits through t_visit_DAO. Button errors are written to
 * TXT_ERR. One MyLocationListener is registered for both GPS and network updates, sets STATUS to
 * "OK" on each fix, and is removed in onDestroy.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class visit_menu extends Activity{
	Button save,exit,CLR; 
	private ImageButton MNU_CUS;
	private ImageButton MNU_POI;
	private ImageButton VSL;
	private ImageButton VW;
	TextView STATUS;
	private LocationListener locationListener;
	private LocationManager locationManager;
	TextView TXT_ERR;
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.visit_menu);
            // TXT_ERR is looked up before any button is wired, so every click handler below can
            // report its exception there.
            TXT_ERR = findViewById(R.id.TXT_ERR);
            MNU_CUS= findViewById(R.id.MNU_CUS);
            MNU_CUS.setOnClickListener(new OnClickListener() {
    		    @Override
    		    public void onClick(View v) {
    		    	try {
    		    		Intent myIntent = new Intent(visit_menu.this, new_visit.class);
    						startActivity(myIntent);	
    		    	}catch(Exception ex){
	    				TXT_ERR.setText(ex.getMessage());
    		    	}
    		    }
    		});
            MNU_POI= findViewById(R.id.MNU_POI);
            MNU_POI.setOnClickListener(new OnClickListener() {
            	@Override
            	public void onClick(View v) {
            		try{
						ProgressDialog.show(visit_menu.this, "", "Loading. Please wait...", true);
		
            			// A geo: URI holding a fixed latitude,longitude pair; ACTION_VIEW hands it
            			// to whatever installed app handles geo URIs, and if none does,
            			// startActivity throws and the message lands in TXT_ERR.
            			Uri uri = Uri.parse("geo:"+ "38.899533,-77.036476");
    					Intent it = new Intent(Intent.ACTION_VIEW, uri);
    					startActivity(it);	
    					// Unlike the other buttons, this one finishes the menu, so returning from
    					// the map does not come back to it.
    					finish(); 
            		}catch(Exception ex){
	    				TXT_ERR.setText(ex.getMessage());
            		}
            	}
            });
    		
            VSL= findViewById(R.id.VSL);
    	    VSL.setOnClickListener(new OnClickListener() {
    		    @Override
    		    public void onClick(View v) {
    		    	try {
    		    		Intent myIntent = new Intent(visit_menu.this, visit_list.class);
    		    		 startActivity(myIntent);	
    		    	} catch (Exception ex) {
	    				TXT_ERR.setText(ex.getMessage());
    		    	}
    		    }
    		});
    	    
    	    VW= findViewById(R.id.VW);
    	    VW.setOnClickListener(new OnClickListener() {
    		    @Override
    		    public void onClick(View v) {
    		    	try {
    		    		Intent myIntent = new Intent(visit_menu.this, visit_list_waiting.class);
    		    		 startActivity(myIntent);
    		    	} catch (Exception ex){ 
	    				TXT_ERR.setText(ex.getMessage());
    		    	}
    		    }
    		});
    	    
    	    exit = findViewById(R.id.exit);
    	    exit.setOnClickListener(new OnClickListener() {
    			
    			@Override
    			public void onClick(View arg0) {
    				try {
    					onPause();
    					Intent myIntent = new Intent(visit_menu.this, menu_gpsandroid.class);
    		    		 startActivity(myIntent);
    				} catch (Exception ex) {
	    				TXT_ERR.setText(ex.getMessage());
    				}
    			}
    		});
    	    CLR = findViewById(R.id.CLR);// Clear visits
    	    CLR.setOnClickListener(new OnClickListener() {
    	    	
    			@Override
    			public void onClick(View arg0) {
    				try {
						// The base context goes both to the DAO and to Clear_visit; the "Clear
						// complete!" toast shows only if Clear_visit returns without throwing.
						t_visit_DAO dao = new t_visit_DAO(getBaseContext());
						dao.Clear_visit(getBaseContext());
						Toast.makeText(getBaseContext(), "Clear complete!", Toast.LENGTH_SHORT).show();
					 
					} catch (Exception ex) {
	    				TXT_ERR.setText(ex.getMessage());
					}
    			}
    		});
    	    
    		  try {
    			  // STATUS is looked up first: the GPS listener may get fixes even if the network
    			  // request below fails.
    			  STATUS = findViewById(R.id.STATUS);
    			  // Get a reference to the LocationManager object.
    			  locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);    			 
    	          // Create a new listener object.
    			  locationListener = new MyLocationListener();
    	         // Register the listener with the Location Manager to receive location updates
    			  locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
    			  // Both providers feed the same listener, so fixes from either source go through
    			  // onLocationChanged; zero minimum time and distance ask for every update
    			  // available.
    			  locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
    		    	
    		  }catch(Exception ex) {
    				// A failure in either request, such as an unknown provider name, shows as a
    				// toast instead of stopping the screen.
    				Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
    			}
    		
    	}
      @Override
      protected void onDestroy() {
      	super.onDestroy();
      	// One call removes the listener from both providers, since the same listener object was
      	// registered for each.
      	locationManager.removeUpdates(locationListener);
      }

      /**
       * Non-static inner class so it can reach STATUS and the activity's application context.
       */
      public class MyLocationListener implements LocationListener {
      	
          @Override
          public void onLocationChanged(Location location) {
        	  // STATUS reads "Loss" until the coordinates are read without an exception, then
        	  // "OK".
        	  STATUS.setText("Loss");
         	  try {
         	   double lat = location.getLatitude(); 
          	   double lng = location.getLongitude();
          	    
          	   String CLat=String.valueOf(location.getLatitude());
              	    
              	   STATUS.setText("OK");                    		    
                  }catch (Exception ex) {
                	  STATUS.setText("Loss");
  					Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
  			      }
              }         
              
          
          @Override
          public void onProviderDisabled(String provider) {
        	  // Called for whichever registered provider is turned off, so disabling the network
        	  // provider also shows this "Gps" text.
        	  Toast.makeText(getApplicationContext(), "Gps Disabled", Toast.LENGTH_SHORT ).show();
          }
         
          @Override
          public void onProviderEnabled(String provider) {
        	  Toast.makeText(getApplicationContext(), "Gps Enabled", Toast.LENGTH_SHORT).show();         
          }
          @Override
          public void onStatusChanged(String provider, int status, Bundle extras) {
        	       	  
          }
      }  
}
