/*
 * Lets the user scan a product barcode with an external scanner app and shows the decoded text,
 * with buttons to the plan menu and the barcode list. onCreate registers location updates that
 * fill _Latitude, _Longitude and _GpsTime, then wires the buttons. SCAN starts the scanner with
 * startActivityForResult, and onActivityResult writes the returned text into bar_num or closes the
 * screen on cancel. SENT only shows a toast, and onDestroy unregisters the location listener.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

@SuppressWarnings("deprecation")
public class Plan_barcode extends Activity {
	
	 private TelephonyManager telephonyManager;
	 private LocationManager locationManager;
	 private GPSLocationListener locationListener1;
	 t_barcode_DAO dao2;
	 private Button SCAN,  SENT, LIST, CAN;
	 private TextView  bar_num; 
	 private EditText DET;
	 /**
	  * Hold the latest fix; they stay 0 and null until the first location arrives.
	  */
	 private double _Latitude = 0;
	 private double _Longitude = 0;
	 private java.util.Date  _GpsTime = null;
	/**
	 * Matched in onActivityResult to tell the scanner's reply from other results.
	 */
	private static final int REQUEST_BARCODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_prince);    
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Both results are discarded and, unlike the toast-guarded call in PN_SEARCH_CUS, nothing
		// catches an exception here.
		telephonyManager.getDeviceId();
		telephonyManager.getSimSerialNumber();
 	 	   locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
 		   locationListener1 = new GPSLocationListener();
 	 	   locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener1);
 	 	   locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener1);
 	 	   
 	 	   bar_num = findViewById(R.id.bar_num);
 	 	   //// Button/////////////////////////////////////////////////
 	 	    DET = findViewById(R.id.DET);
 	 	    SENT = findViewById(R.id.SENT);
 	 	    
 	 	    SCAN = findViewById(R.id.SCAN);
 	 	    SCAN.setOnClickListener(new View.OnClickListener() {
    			public void onClick (View view) {
    				// If no installed app handles this action, startActivityForResult throws
    				// ActivityNotFoundException, which is not caught here.
    				Intent intent = new Intent("com.google.zxing.client.android.SCAN");  
                // Asks the scanner for product barcode formats.
                intent.putExtra("SCAN_MODE", "PRODUCT_MODE"); 	
                startActivityForResult(intent, REQUEST_BARCODE); 
    			}});
    		  
    		CAN = findViewById(R.id.CAN);
    		CAN.setOnClickListener(new View.OnClickListener() {
    			public void onClick (View view){
    				// This activity is not finished, so it stays on the back stack under the menu.
    				Intent myIntent = new Intent(Plan_barcode.this, PN_PLAN_MENU.class);
    				Plan_barcode.this.startActivity(myIntent);
    			}});  
    		
    		LIST = findViewById(R.id.LIST);
    		LIST.setOnClickListener(new View.OnClickListener() {
    			public void onClick (View view) {
    				Intent myIntent = new Intent(Plan_barcode.this, barcode_list.class);
    				Plan_barcode.this.startActivity(myIntent);
    			}});
    		
    		// The same view is looked up again; the listener below goes on this second reference.
    		SENT = findViewById(R.id.SENT);
    		SENT.setOnClickListener(new View.OnClickListener() {
    			public void onClick (View view) {
    				Toast.makeText(getApplicationContext(), "Sent Barcode Complete!!", Toast.LENGTH_LONG).show();
    			}});
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(locationListener1);
    }

    /**
     * Android calls this only for changes the activity declares it handles, and then the screen is
     * not recreated; the body does nothing with them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // ignore configuration changes
    }
    
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent intent) {

    	if (requestCode == REQUEST_BARCODE)	{
            if (resultCode == RESULT_OK) {
            	// SCAN_RESULT carries the decoded barcode text.
            	String barcode = intent.getStringExtra("SCAN_RESULT");
				bar_num.setText(barcode);
            } else if (resultCode == RESULT_CANCELED) {
            	// Cancelling the scanner closes this screen as well, not just the scan.
            	finish();
            }
        }
    }
    
 
    
    /**
     * Returns "Barcode required\n" for an empty or all-whitespace field and "" otherwise, e.g. "
     * " gives the message and "885" gives ""; a null field throws at matches because
     * "".equals(null) is false.
     */
    private static String validateFields(String field) {
        StringBuilder errors = new StringBuilder();
     	
        if ("".equals(field) || field.matches("^\\s*$")){
            errors.append("Barcode required\n");
        } 
        
        return errors.toString();        
     
    }
    
    private class GPSLocationListener implements LocationListener {

    	@Override
    	public void onLocationChanged(Location location) {
    		// A null location is ignored; getTime() milliseconds since the epoch become a Date.
    		if (location != null) {

    			_Latitude = location.getLatitude();
    			_Longitude = location.getLongitude();
    			_GpsTime = new java.util.Date(location.getTime()); 
    		
    		}
    	}

    	@Override
    	public void onProviderDisabled(String provider) { }

    	@Override
    	public void onProviderEnabled(String provider) { }

    	@Override
    	public void onStatusChanged(String provider, int status, Bundle extras) {}
    }
    
}
