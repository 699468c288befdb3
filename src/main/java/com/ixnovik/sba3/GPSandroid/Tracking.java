package com.ixnovik.sba3.GPSandroid;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.Dorririx.DataOfSocket;
import com.Dorririx.SocketSent;
import com.google.android.maps.MapActivity;

import java.io.IOException;
import java.util.Date;

/**
 * Records the latest position fix while a background thread sends it as a tracking message to a
 * socket server at regular intervals.
 */
public class Tracking extends MapActivity{

	
	private double _Latitude =0.0f;
	private double _Longitude =0.0f;
	private Date _Time = null;
	private double _Speed = 0.0;
	private SocketSent _send2Sock = new SocketSent();
	private LocationManager locationManager;
	private LocationListener locationListener;
	private Thread _th;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		try {
			this.locationListener = new GPSLocationListener();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// GPS and network fixes feed the same listener with no time or distance limit, so the
		// stored position is whichever fix arrived last.
		locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, 0, 
				0, locationListener);
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0,
				0, locationListener);
		// The loop has no exit condition. Only an interrupt (onDestroy) or an IOException from
		// sending ends the thread.
		_th = new Thread(new Runnable(){

			public void run() {
				try {
					while(true){
						
						if(!_send2Sock.IsConnect()){
							try{
								// Connect failures are swallowed; the next attempt comes after the
								// sleep.
								_send2Sock.Connect(GlobalVar.gSERVER_IP, GlobalVar.gSERVER_PORT);
								
							}
							catch(IOException e){								
							}
							
						}
						if(_send2Sock.IsConnect()){
							_send2Sock.SendMessage(new DataOfSocket().split_tracking("SP", _Latitude, _Longitude,
									_Time == null ? System.currentTimeMillis() : _Time.getTime(), "", "", _Speed,
									telephonyManager.getSimSerialNumber(), telephonyManager.getDeviceId(),
									"" + GlobalVar.DISTANCE, ""));							
						}
						
						// The interval is counted in minutes: a value of 1 sleeps 60000 ms.
						Thread.sleep(GlobalVar.gTIMER * (60000));
						
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}					
	          }
	   });
		
	   _th.start();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationManager.removeUpdates(locationListener);
		_th.interrupt();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	private class GPSLocationListener implements LocationListener 
	{
		
		/**
		 * Declaring IOException makes Java require the caller's try/catch, although nothing in the
		 * body throws.
		 */
		private GPSLocationListener() throws IOException     {
		}
		
		public void onLocationChanged(Location location) {
			if (location != null) 
			{                 
				final Location location_for_th = location;
				if (true) 
				{
					this.updateLoc(location_for_th);
				}
			 }
		}
		
		private void updateLoc(Location loc)
		{
			 if (loc != null)
			 {
				 try{
					 Tracking.this._Latitude = loc.getLatitude();
					 Tracking.this._Longitude = loc.getLongitude();
					 // getTime is milliseconds since the epoch in UTC.
					 Tracking.this._Time = new Date(loc.getTime());				  
					 Tracking.this._Speed = loc.getSpeed() * 3.6;
				 }
				 catch(Exception ee)
				 {              
				 }				
			 }
		}		 	
		 
		
		 public void onProviderDisabled(String provider) {
		 }
		 
		 public void onProviderEnabled(String provider) {
		 }
		 
		 public void onStatusChanged(String provider, int status, Bundle extras) {
		 }
	}
}
