/*
 * Shows a scrollable list of customer branches returned by the server for the coordinates held in
 * T_SEARCH_DAO, and opens old_visit for the branch the user picks. onCreate registers GPS and
 * network location updates, then a background thread builds the request URL from dao2.getsingle()
 * and GlobalVar values and parses the XML reply with MyXMLHandler3. When parsing succeeds,
 * runOnUiThread reads the static MyXMLHandler3.sitesList3 and builds one table row per branch,
 * each with an image button whose id is its row index. A click copies that row's fields into
 * Value1 to Value4, sends them as intent extras and closes this screen, and onDestroy removes the
 * location listener registered in onCreate.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.xml.MyXMLHandler3;
import com.xml.SitesList3;

import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PN_SEARCH_CUS extends Activity {
	
	 Button CAN;
	 ImageButton OK;
	 private TelephonyManager telephonyManager;
	 private LocationManager locationManager;
	 private GPSLocationListener locationListener1;
	 T_SEARCH_DAO dao2;
	 /**
	  * Filled on the UI thread from the static list MyXMLHandler3 leaves behind; the click
	  * handlers read it again later, so it must still hold the rows the buttons were built from.
	  */
	 SitesList3 sitesList3 = null;
	 /**
	  * Value1 to Value4 hold the picked customer name, branch name, contact name and branch phone,
	  * and go to old_visit under these same keys.
	  */
	 public String Value1;
	 public String Value2;
	 public String Value3;
	 public String Value4;
	 public String custname;
	 public String bn;
	 public String contname;
	 public String branchtel;
	 
	 int rowCount;
	  int o ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.planning_xml);
         
	 		
 			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
 			try {
 			// Both results are discarded; any exception is caught and shown as a toast, so
 			// onCreate carries on.
 			telephonyManager.getDeviceId();
 			telephonyManager.getDeviceId().toString();
 			} catch (Exception ex) {
 				Toast.makeText(getBaseContext(), ex.toString(), Toast.LENGTH_LONG).show();
 			}
 	 	   locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
 		   locationListener1 = new GPSLocationListener();
 	 	   // With 0 ms and 0 m both providers report every change, but the listener keeps no fix,
 	 	   // so the coordinates sent to the server come from dao2, not from these updates.
 	 	   locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener1);
 	 	   locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener1);
 	 	   
 	 	 dao2 = new T_SEARCH_DAO(PN_SEARCH_CUS.this);
         
 	 	  // the customers come from the server off the UI thread
 	 	  new Thread(new Runnable() {
 	 	  public void run() {
 	 	  try { 
 	 			dao2 = new T_SEARCH_DAO(getBaseContext());
 		        SAXParserFactory spf = SAXParserFactory.newInstance();
 		        SAXParser sp = spf.newSAXParser();
 		        XMLReader xr = sp.getXMLReader();
 		        /* Create a URL we want to load some xml-data from. */
 		     dao2 = new T_SEARCH_DAO(getBaseContext());
		        // Latitude and longitude come from the row returned by getsingle(), called once
		        // for each, and area from GlobalVar.gMeter; a gMeter of 500 ends the query with
		        // "&area=500".
		        URL sourceUrl = new URL("http://" + GlobalVar.gSERVER_IP + ":8080/GetCustomer.aspx?mode=CN&lat="+dao2.getsingle().a_lat+"&lon="+dao2.getsingle().a_lon+"&area="+GlobalVar.gMeter);
 		    /* Create a new ContentHandler and apply it to the XML-Reader*/
 		        MyXMLHandler3 myXMLHandler = new MyXMLHandler3();
 		        // MyXMLHandler3 leaves its result in the static field sitesList3 rather than on
 		        // this instance, which is why the UI code reads the class field.
 		        xr.setContentHandler(myXMLHandler);
 		        /* Parse the xml-data from our URL. */
 		        xr.parse(new InputSource(sourceUrl.openStream()));
 		        /* Parsing has finished. */
 	     	}catch (Exception e) {
 		        System.out.println("XML Pasing Excpetion = " + e);
 		        UiToast.show(PN_SEARCH_CUS.this, e.toString());
 		        // On any failure the thread returns before posting the UI work, so the
 		        // planning_xml layout stays and only a toast appears.
 		        return;
 		    }
 		    runOnUiThread(new Runnable() {
 		    public void run() {
          
            // Views are built inside runOnUiThread because Android lets only the UI thread touch
            // them.
            ScrollView sv = new ScrollView(PN_SEARCH_CUS.this); 
	        TableLayout tl=new TableLayout(PN_SEARCH_CUS.this); 
	        tl.setOrientation(LinearLayout.VERTICAL); 
	        sv.addView(tl); 
	        
        	 sitesList3 = MyXMLHandler3.sitesList3;
		        // Sized by the branch-name list; the other lists are read with the same index, so
		        // each must be at least as long or get(i) throws. With no branches no rows are
		        // built and an empty scroll view replaces the layout.
		        final TextView[] branchname = new TextView[sitesList3.getbranchname().size()];
		        
		        for (int i = 0; i < sitesList3.getbranchname().size(); i++) {
		        	 branchname[i]= new TextView(PN_SEARCH_CUS.this);
		        	 branchname[i].setTextSize(12);
		        	 // The "(i)" prefix shows the zero-based index that is also the button id; the
		        	 // third row reads "(2)Branch Name: ...".
		        	 branchname[i].setText("("+i+")"+"Branch Name:   "+sitesList3.getbranchname().get(i)+"\n"+"Customer Name:   "+ sitesList3.getcustname().get(i)+"\n"+"Contact Name:   "+sitesList3.getcontname().get(i)+"\n"+"Branch Tel.:   "+sitesList3.getbranchtel().get(i)+"\n"+"District:   "+sitesList3.getdistrict().get(i)+"\n"+"Ampur:   "+sitesList3.getampur().get(i)+"\n"+"Province:   "+sitesList3.getprovince().get(i)+"\n"+"Latitude:   "+sitesList3.getlat().get(i)+"\n"+"Longitude:   "+sitesList3.getlon().get(i));
		        	 branchname[i].setTextColor(Color.YELLOW);
		        	 
		        	 TableRow tr=new TableRow(PN_SEARCH_CUS.this); 
		        	 ViewGroup.LayoutParams  tlp=new ViewGroup.LayoutParams (
		        			  ViewGroup.LayoutParams.FILL_PARENT, 
		        			  ViewGroup.LayoutParams.WRAP_CONTENT); 
		                tr.setLayoutParams(tlp); 
		        
		                LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams( 
		               	  ViewGroup.LayoutParams.FILL_PARENT, 
		                         ViewGroup.LayoutParams.WRAP_CONTENT); 
		        
		                LinearLayout ll=new LinearLayout(PN_SEARCH_CUS.this); 
		                ll.setBackgroundColor(Color.DKGRAY);
		        
		                 // The OK field is reassigned on each pass and ends up holding the last
		                 // row's button, so the click handler identifies its row through
		                 // view.getId() instead.
		                 OK = new ImageButton(PN_SEARCH_CUS.this);
		                 OK.setMaxHeight(143); 
		                 OK.setMaxWidth(80); 
		                 // the row index identifies the customer when the button is clicked
		                 OK.setId(i); 
		                 OK.setBackgroundResource(R.drawable.tasks);
		                 tr.addView(OK);
		                 OK.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							try {
								OK.getHandler();
								int idButton = view.getId(); 
								// idButton is the row index set by setId; pressing the button of
								// row "(2)" reads element 2 of every list.
								custname = sitesList3.getcustname().get(idButton);
								bn = sitesList3.getbranchname().get(idButton);
								contname = sitesList3.getcontname().get(idButton);
								branchtel = sitesList3.getbranchtel().get(idButton);
								
								// String.valueOf turns a null entry into the text "null" rather
								// than a null extra.
								Value1 = String.valueOf(custname);
								Value2 = String.valueOf(bn);
								Value3 = String.valueOf(contname);
								Value4 = String.valueOf(branchtel);
								
								Intent i = new Intent(PN_SEARCH_CUS.this, old_visit.class);
								
								i.putExtra("Value1", Value1);
								i.putExtra("Value2", Value2);
								i.putExtra("Value3", Value3);
								i.putExtra("Value4", Value4);
								
								startActivity(i);
								// Finishing after startActivity keeps this list off the back
								// stack; finish is called again below, which also covers the
								// exception path.
								PN_SEARCH_CUS.this.finish();
							} catch (Exception ex) {
						     	Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG);
							}
							PN_SEARCH_CUS.this.finish();
						}
		                 });
		                 
		                new LinearLayout.LayoutParams(
		                		ViewGroup.LayoutParams.FILL_PARENT,
		                		ViewGroup.LayoutParams.FILL_PARENT);
		               tr.setPadding(2, 2, 2, 2); 
		               	ll.addView(branchname[i]);
		               	tr.addView(ll);
		               	ll.setPadding(0, 0, 0, 0); 
		        
		                tl.addView(tr, new TableLayout.LayoutParams( 
		               ViewGroup.LayoutParams.FILL_PARENT, 
		               ViewGroup.LayoutParams.WRAP_CONTENT));
		               
		                // Set inside the loop, so with no branches the scroll view keeps its
		                // default background.
		                sv.setBackgroundResource(R.drawable.wlogin);
		                
		        	 
		        }  
		        // Replaces the planning_xml layout with the generated list.
		        setContentView(sv); 
 		    }
 		    });
 	 	  }
 	 	  }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that onCreate attached to both providers.
        locationManager.removeUpdates(locationListener1);
    }
    
    
    
    /**
     * Reads each fix without keeping it and only shows a toast when a provider is turned on or
     * off.
     */
    private class GPSLocationListener implements LocationListener {

    	@Override
    	public void onLocationChanged(Location location) {
    		try {
    			location.getLatitude();
    			location.getLongitude();
    		}
    		catch(Exception ex) { 
    	    	String x =  ex.getMessage();
    	    	Toast.makeText(getApplicationContext(),x, Toast.LENGTH_SHORT).show();
    	}
    		 
    	}
    
    	@Override
    	public void onProviderDisabled(String provider) {
    		Toast.makeText(getApplicationContext(), "Gps Disabled", Toast.LENGTH_SHORT).show();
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
