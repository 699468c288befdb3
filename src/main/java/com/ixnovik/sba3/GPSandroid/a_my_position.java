/*
 * Shows the device's live latitude, longitude and speed, plus the distance value kept in
 * GlobalVar._SUM. onCreate registers one MyLocationListener with both the GPS and the network
 * provider, and every fix delivered to it rewrites the four TextViews; onDestroy unregisters it.
 * The distance text only mirrors GlobalVar._SUM, which XMLParsingExample sets from the downloaded
 * mile value.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class a_my_position  extends Activity {
    private LocationManager locationManager;
    private LocationListener locationListener;
    TextView lat;
    TextView lon;
    TextView speed;
    private TelephonyManager  telephonyManager;
    TextView distance;
    /**
     * Hold the last received fix; _SPEED is in km/h.
     */
    private double _LAT = 0.0;
	private double _LON = 0.0;
	private double _SPEED = 0.0;
	t_distance_DAO dao2;
	t_distance_DAO dbHelper;
    /** Called when the activity is first created. */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.a_my_position);
		telephonyManager=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Acquire a reference to the system Location Manager
		try
		{
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        locationListener = new MyLocationListener();
        // Zero time and zero distance ask for every update. Because this runs on the main thread,
        // callbacks arrive on its looper after onCreate returns, so the views found below are
        // assigned by then. If registration throws, for example without location permission, the
        // catch shows the message and the views stay unassigned.
        locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        locationManager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
        lat = findViewById(R.id.lat);
        lon = findViewById(R.id.lon);
		speed = findViewById(R.id.speed);
		distance = findViewById(R.id.distance);
		}
		catch (Exception ex)
		{
			 Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Stops updates from both providers so the listener no longer writes to this activity's
    	// views after it is destroyed.
    	locationManager.removeUpdates(locationListener);
    }

    /*----------Listener class to get coordinates ------------- */
    public class MyLocationListener implements LocationListener {
		@Override
        public void onLocationChanged(Location loc) {
        	try
        	{
	        	loc.getLatitude();
	        	loc.getLongitude();
	        	loc.getSpeed();
	        	String Lat = "" + loc.getLatitude();
	        	String Lng = "" + loc.getLongitude();
			_LAT = loc.getLatitude();
			_LON = loc.getLongitude();
			// getSpeed is in metres per second, and multiplying by 3.6 gives km/h, so 10 m/s
			// becomes 36.0; a fix without speed reports 0.
			_SPEED = loc.getSpeed() * 3.6;
	        	new DecimalFormat("0.0");
                lat.setText(Lat);
                lon.setText(Lng);
				// Shown without rounding, with every digit the double prints.
				speed.setText("" + _SPEED);
				distance.setText(String.valueOf(GlobalVar._SUM));
	}
	catch (Exception ex)
	{
	Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
	}
}
       @Override
        public void onProviderDisabled(String provider) {
            // The provider name is not checked, so the network provider being turned off shows
            // this same message.
            Toast.makeText( getApplicationContext(),"Gps Disabled",Toast.LENGTH_SHORT ).show();
        }

        @Override
        public void onProviderEnabled(String provider) {
            Toast.makeText( getApplicationContext(),"Gps Enabled",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

   
  
}
