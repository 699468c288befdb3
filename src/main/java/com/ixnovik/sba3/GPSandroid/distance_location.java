/*
 * Works out a straight-line distance between a location passed in and the latest fix from a
 * listener it registers on first use. The listener fills ToLat and ToLon, Summary_location's
 * argument fills FromLat and FromLon, and the result lands in CalGPSDist in kilometres.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class distance_location extends Activity{

	// Calulate to plan
	private double ToLat=0;
	private double ToLon=0;
	//  Calulate from GPS 
	private double FromLat=0;
	private double FromLon=0;
	
	private double LATDegDiff;
	private double LONDegDiff;
	private double LATMinDiff;
	private double LONMinDiff;
	private double CalGPSDist;
	
	private LocationManager locationManager;
	private GPSLocationListener locationListener1;
	location_DATABASE_DAO dbHelper;
	
	 public void Summary_location(Location location) 
	 {
	  locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	  // one listener for all calls: a later call keeps the one registered first
	  if (locationListener1 == null) {
	  locationListener1 = new GPSLocationListener();
      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,0, 0f, locationListener1);
      locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener1);
	  }
      location_DATABASE_tr rec = new location_DATABASE_tr();
      rec.location_lat =  ToLat;
      rec.location_lon = ToLon;
      
      // Until the listener has had a fix, ToLat and ToLon are still 0, so the distance is measured
      // from that zero point.
      FromLat  = location.getLatitude();
	  FromLon = location.getLongitude();
	  
	  rec.location_id=0;
	  
      //----------------------------------
     LATDegDiff = ToLat - FromLat;
     // Each degree difference is scaled by the same factor and then squared. For a latitude
     // difference of 0.01 and none in longitude, that is 1111.17888 squared, about 1,234,718.5.
     LATDegDiff = LATDegDiff * 111117.888;
     LATDegDiff = Math.pow(LATDegDiff, 2);
     
     LONDegDiff = ToLon - FromLon;
     LONDegDiff = LONDegDiff * 111117.888;
     LONDegDiff = Math.pow(LONDegDiff, 2);
      
     LONMinDiff = LONDegDiff + LATDegDiff;
     // LATMinDiff and LONMinDiff both end up holding the summed squares.
     LATMinDiff = LONMinDiff;
     // The square root of the sum of squares is the distance in metres; CalGPSDist holds it in
     // kilometres. For example, 1,234,718.5 gives about 1.11.
     CalGPSDist = Math.sqrt(LATMinDiff) / 1000;
}
	 @Override
	 protected void onDestroy() {
	  super.onDestroy();
	  // The guard covers an activity where Summary_location was never called, so no listener
	  // exists.
	  if (locationListener1 != null) locationManager.removeUpdates(locationListener1);
	 }

	  private class GPSLocationListener implements LocationListener {
		  @Override
		  public void onLocationChanged(Location location) {
		   // A null fix leaves the previous target unchanged.
		   if(location != null)
		   {
	      	  ToLat  = location.getLatitude();
		      ToLon = location.getLongitude();
		   }
		  }
		  @Override
		  public void onProviderDisabled(String provider) { }
		  @Override
		  public void onProviderEnabled(String provider) { }
		  @Override
		  public void onStatusChanged(String provider, int status, Bundle extras) { }
		  
	  }
}
