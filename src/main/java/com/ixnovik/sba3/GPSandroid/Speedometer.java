package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

/**
 * Shows the latest GPS speed in one TextView built in code rather than from a layout.
 */
public class Speedometer extends Activity
{
	private final String Speed = null;
	double maxSpeed;
	double mySpeed;
	private TextView tv;
	private LocationManager lm;
	private LocationListener ll;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(Speed,"working1 ");
		
		super.onCreate(savedInstanceState);
		
		tv = new TextView(this);
		setContentView(tv);
		mySpeed=0;
		maxSpeed=0;
		Log.i(Speed,"working1 ");
		
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		ll = new SpeedoActionListener();
		// A minimum time and distance of 0 ask for every fix the GPS provider delivers.
		lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, ll);
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		lm.removeUpdates(ll);
	}

	/**
	 * Only location changes are handled; provider enable, disable and status events are ignored.
	 */
	private class SpeedoActionListener implements LocationListener {
		//the inner class that is the actual location listener
		public void onLocationChanged(Location location) {
			Log.i(Speed,"working2 ");
		//when the location changes, update our speed information table
		//*if we detect that the location has no speed value, do not do anything
			if(location!=null&&location.hasSpeed())
			{
				mySpeed = location.getSpeed() * 3.6;
				maxSpeed = Math.max(maxSpeed, mySpeed);

				tv.setText("\nCurrent speed: "+mySpeed+" km/h"+", Max speed: "+maxSpeed+" km/h");
				
			}
			Log.i(Speed,"working3 ");
		}

		public void onProviderDisabled(String provider) {}

		public void onProviderEnabled(String provider) {}

		public void onStatusChanged(String provider, int status, Bundle extras) {}
	
	}
}
