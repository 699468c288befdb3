/*
 * Serves as the planning menu: most image buttons open another screen, CLR clears visits through
 * t_plan_DAO, and LOAD rebuilds the locally saved plans from the server. LOAD first clears
 * t_saveplan_DAO. It then fetches and parses the PN plan XML on a background thread and, back on
 * the UI thread, writes one t_saveplan_tr record per plan. Errors from the menu actions go to the
 * TXT_ERR view. A location listener, registered in onCreate on both the GPS and network providers,
 * updates the STATUS view, and onDestroy removes it.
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
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.xml.MyXMLHandler2;
import com.xml.SitesList2;

import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PN_PLAN_MENU extends Activity {
	private ImageButton MNU_POI;
	private ImageButton MNU_CUS;
	private ImageButton LIST;
	private ImageButton PW;
	ImageButton LOAD;
	Button exit,CLR,save;
	/**
	 * Replaced with a new DAO for each record stored during LOAD.
	 */
	t_saveplan_DAO saveDao;	
	/**
	 * Filled from MyXMLHandler2.sitesList2 after each successful LOAD parse.
	 */
	SitesList2 sitesList2 = null;
	private TelephonyManager telephonyManager;
	TextView STATUS;
	TextView TXT_ERR;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planing_menu);
        // Looked up before anything else so each catch block below can write its message there.
        TXT_ERR = findViewById(R.id.TXT_ERR);
        
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	      // If the device id can't be read, the message is shown in TXT_ERR; LOAD calls
	      // getDeviceId again when it builds its URL.
	      try {
	      telephonyManager.getDeviceId();

	      telephonyManager.getDeviceId().toString();
	      } catch (Exception ex) {
	    	  TXT_ERR.setText(ex.getMessage());
	      }
        
        MNU_CUS = findViewById(R.id.MNU_CUS); 
        MNU_CUS.setOnClickListener(new View.OnClickListener() { 	
        	
			@Override
			public void onClick(View v) {
				
				try{
					Intent myIntent = new Intent(PN_PLAN_MENU.this,t_saveplan_list.class);
					PN_PLAN_MENU.this.startActivity(myIntent);
				
				}
				catch (Exception ex) {
					TXT_ERR.setText(ex.getMessage());
				}
				
			}
			
		});
        
        MNU_POI = findViewById(R.id.MNU_POI); 
        MNU_POI.setOnClickListener(new View.OnClickListener() { 	
        	
			@Override
			public void onClick(View v) {
				
				try{
					// The progress dialog is shown, the map intent is started with fixed
					// coordinates rather than the device's position, and then this menu finishes.
					ProgressDialog.show(PN_PLAN_MENU.this, "", 
		                     "Loading. Please wait...", true);
				
				Uri uri = Uri.parse("geo:38.899533,-77.036476");				
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);				
				finish();
				}
				catch (Exception ex) {
					TXT_ERR.setText(ex.getMessage());
				}
				
			}
			
		});

        LIST = findViewById(R.id.LIST); 
        LIST.setOnClickListener(new View.OnClickListener() { 	
        	
			@Override
			public void onClick(View v) {
				
				try{
				      
					Intent myIntent = new Intent(PN_PLAN_MENU.this,t_plan_list.class);
					PN_PLAN_MENU.this.startActivity(myIntent);
				
				}
				catch (Exception ex) {
					TXT_ERR.setText(ex.getMessage());
				}
				
			}
			
		});
        
        PW = findViewById(R.id.PW); 
        PW.setOnClickListener(new View.OnClickListener() { 	
        	
			@Override
			public void onClick(View v) {
				
				try{
				 
					Intent myIntent = new Intent(PN_PLAN_MENU.this,plan_list_waiting.class);
					PN_PLAN_MENU.this.startActivity(myIntent);				
				}
				catch (Exception ex) {
					TXT_ERR.setText(ex.getMessage());
				}
				
			}
			
		});
        
        CLR = findViewById(R.id.CLR); 
        CLR.setOnClickListener(new View.OnClickListener() {
        	
			public void onClick(View view) {
				
				try{
				
					// Clears through t_plan_DAO, whereas LOAD clears t_saveplan_DAO.
					t_plan_DAO dao = new t_plan_DAO(getBaseContext());
					dao.Clear_visit(getBaseContext());
					
					Toast.makeText(getBaseContext(), "Clear complete!", Toast.LENGTH_SHORT ).show();
				}
				catch (Exception ex) {
					TXT_ERR.setText(ex.getMessage());
				}
				
			}
		});
        
        exit = findViewById(R.id.exit); 
        exit.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View view) {
				
				try{
				
				// Starts the main menu without finishing this activity.
				Intent myIntent = new Intent(PN_PLAN_MENU.this,menu_gpsandroid.class);
				PN_PLAN_MENU.this.startActivity(myIntent);
				
				}
				catch (Exception ex) {
					TXT_ERR.setText(ex.getMessage());
				}
				
			}
		});
 
        LOAD = findViewById(R.id.LOAD);         
        LOAD.setOnClickListener( new View.OnClickListener() {
			
			public void onClick(View v) {
				
				try{
				
				// The local store is cleared on the UI thread before the download starts; if
				// clearing throws, the error is shown and the download still runs.
				t_saveplan_DAO dao = new t_saveplan_DAO(getBaseContext());				
				dao.Clear_visit(getBaseContext());
				
				}
				catch (Exception ex) {
					TXT_ERR.setText(ex.getMessage());
				}
				
				// ------------------- the plans come from the server off the UI thread
				
				new Thread(new Runnable() {
				public void run() {
				try {
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					
					// The same plan request as the plan list screen: mode PN with this device's
					// id.
					URL sourceUrl = new URL("http://" + GlobalVar.gSERVER_IP + ":8080/GetPlanning.aspx?mode=PN&imei="+
							telephonyManager.getDeviceId());
					
					/* Create a new ContentHandler and apply it to the XML-Reader*/
					MyXMLHandler2 myXMLHandler = new MyXMLHandler2();
					xr.setContentHandler(myXMLHandler);

					/* Do not resolve external entities of the downloaded XML */
					xr.setEntityResolver(new EntityResolver() {
						// Every external entity resolves to an empty document, so parsing never
						// fetches another resource.
						public InputSource resolveEntity(String publicId, String systemId) {
							return new InputSource(new StringReader(""));
						}
					});
							
					/* Parse the xml-data from our URL. */
			        xr.parse(new InputSource(sourceUrl.openStream()));
			        /* Parsing has finished. */
			        
				}catch (Exception e) {
				System.out.println("XML Pasing Excpetion = " + e);
				// TXT_ERR is a view, so the error is posted to the UI thread. Returning skips the
				// store step, so a failed download adds no records.
				runOnUiThread(new Runnable() {
					public void run() {
						TXT_ERR.setText(e.toString());
					}
				});
				return;
				   }
				runOnUiThread(new Runnable() {
				public void run() {

			        
			        // ----------------------- store plan list -------------------------------

			        sitesList2 = MyXMLHandler2.sitesList2;
			        
			        
			        
			       // Each plan index i becomes one record; the customer, branch, contact and date
			       // lists are read at the same index.
			       for(int i = 0; i < sitesList2.getcode().size();i++){
			        	
			        try{
				
              			    		t_saveplan_tr rec = new t_saveplan_tr();
              			    		
              			    		// Only code, customer, branch, contact and visit date come
              			    		// from the server. The plan code is stored in i_customer_code,
              			    		// every other text field is an empty string, and the
              			    		// coordinates are 0.
              			    		rec.i_visit_id = "";
              			    		rec.i_visit_type = "";
              			    		rec.i_customer_code = sitesList2.getcode().get(i);
              			    		rec.i_customer_name = sitesList2.getcustomer().get(i);
              			    		rec.i_branch_name = sitesList2.getbranch().get(i);
              			    		rec.i_branch_code= "";
              			    		rec.i_branch_tel = "";
              			    		rec.i_branch_fax = "";
              			    		rec.i_contact_code = "";              			    		
              			    		rec.i_contact_name = sitesList2.getcontact().get(i);
              			    		rec.i_contact_mobile = "";
              			    		rec.i_contact_tel = "";
              			    		rec.i_note = "";
              			    		rec.i_complaint = "";
              			    		rec.i_visit_date = sitesList2.getrdate().get(i);
              			    		rec.i_lat = 0;
              			    		rec.i_lng = 0;       
              			    		rec.i_imei = "";
              			    		rec.i_mile = "";
              			    		rec.i_customer_no = "";
              			    		
              			    				         			    
              				        // A failed insert is ignored so the remaining plans are still
              				        // stored. A failure reading the lists, such as one shorter
              				        // than the code list, reaches the outer catch, is shown in
              				        // TXT_ERR, and the loop goes on.
              				        try{
              					        	 saveDao = new t_saveplan_DAO(getBaseContext());
              					         saveDao.add_new_visit(rec);
              					           
              				        	}

              					        catch (Exception ex) {
              					    			

              					    		     }
              			    		
              			    		    			    		}	
              	    			
              	    			catch (Exception ex) {
              							TXT_ERR.setText(ex.getMessage());
              						}
			        
			      			        
			       }

			       // Shown after the loop even if some records failed to store.
			       Toast.makeText(getApplicationContext(), "Load Complete!", Toast.LENGTH_SHORT).show();
				}
				});
				}
				}).start();
			       
			                  
			}
	
		});
		
        try{
    								 //------------------------ gps
    								 // STATUS is looked up first: a fix may come even if a request below fails
    								 STATUS = findViewById(R.id.STATUS);
    								 // Both providers feed the same listener with zero minimum
    								 // time and distance, so every update is delivered. If the GPS
    								 // request throws, the network request is not made and the
    								 // error is toasted.
    								 locationManager = (LocationManager)
				    	 getSystemService(Context.LOCATION_SERVICE);
				         locationListener = new MyLocationListener();
				         locationManager.requestLocationUpdates(
				                    LocationManager.GPS_PROVIDER, 0, 0, locationListener);
				    	 locationManager.requestLocationUpdates(				    			 
			    LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
				    	
				    	 				    	

        
			    	
    								 
    							 }catch(Exception ex){
    								 Toast.makeText(getApplicationContext(), ex.getMessage(), 
    										  Toast.LENGTH_SHORT).show();				
    							 }
  
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops updates from both providers, since they share this one listener.
        locationManager.removeUpdates(locationListener);
    }
    
 
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * Shows on STATUS whether each received fix could be read.
     */
    public class MyLocationListener implements LocationListener {       
 	   
    	@Override
    	   public void onLocationChanged(Location location) {
 	      
    		// Set to Loss first and to OK only after latitude and longitude were read, so an
    		// exception leaves Loss showing.
    		STATUS.setText("Loss");
 	   
    		try{
          	   double lat = location.getLatitude();
          	   double lng = location.getLongitude();
          
          	    String Text = "" + location.getLatitude();    	 		     
          	    	STATUS.setText("OK");

 			     }catch(Exception ex){
 			    	
 			    	STATUS.setText("Loss");

 					Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
 					
 				}
    		
     	     }
 	   
    	  @Override
    	   public void onProviderDisabled(String provider) {
 	    	// The same text appears whichever provider, GPS or network, was turned off.
 	    	Toast.makeText(getApplicationContext(), "Gps Disabled", Toast.LENGTH_SHORT).show();
 	   }

 	    @Override
 	   public void onProviderEnabled(String provider) {
 	    	Toast.makeText(getApplicationContext(), "Gps Enabled", Toast.LENGTH_SHORT).show();
 	   }

 	    /**
 	     * Status changes are ignored; only fixes and enable or disable events reach the user.
 	     */
 	    @Override
 	   public void onStatusChanged(String provider, int status,
 	       Bundle extras) {
 	   }
  }
}
