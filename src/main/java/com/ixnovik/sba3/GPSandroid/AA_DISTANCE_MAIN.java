/*
 * Keeps a running travelled distance from location fixes. GPS and network fixes both go to
 * onGPSUpdate. It adds the straight-line leg from the previous point to the total, makes the fix
 * the new previous point, saves a t_distance_tr row and refreshes the four text views. The total
 * and the previous point live in GlobalVar, so they outlast this screen and carry over to the next
 * time it opens. Updates are requested in onCreate and removed in onDestroy.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Distance screen: every fix adds the distance from the last point to GlobalVar.DISTANCE (in
 * metres), becomes the last point and is saved in t_distance_tr.
 */
public class AA_DISTANCE_MAIN extends Activity implements AA_CALLBACK_DISTANCE {
	TextView lat, lon, speed, distance;
	private LocationManager locationManager;
	private LocationListener locationListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_my_position);
		lat = findViewById(R.id.lat);
		lon = findViewById(R.id.lon);
		speed = findViewById(R.id.speed);
		distance = findViewById(R.id.distance);
		// Shows the stored total at once, before any fix arrives, because GlobalVar keeps it
		// between visits to this screen.
		distance.setText(String.valueOf(GlobalVar.DISTANCE));

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new LocationListener() {
			public void onLocationChanged(Location location) {
				onGPSUpdate(location);
			}

			public void onProviderDisabled(String provider) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}
		};
		// Both providers feed the same listener with no minimum time or distance, so every fix
		// from either one adds a leg.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this the listener keeps receiving fixes and updating views of a destroyed
		// activity.
		locationManager.removeUpdates(locationListener);
	}

	public void onGPSUpdate(Location location) {
		// 0.0/0.0 is the starting value of the last point: no distance before the first fix.
		if (GlobalVar.LAST_LAT != 0.0 || GlobalVar.LAST_LON != 0.0) {
			float[] results = new float[1];
			// distanceBetween puts the leg in metres into results[0]; moving from 13.70,100.6 to
			// 13.71,100.6 adds about 1,110 m.
			Location.distanceBetween(GlobalVar.LAST_LAT, GlobalVar.LAST_LON, location.getLatitude(),
					location.getLongitude(), results);
			GlobalVar.DISTANCE += results[0];
		}
		// Set after the add, so the next leg starts at this fix.
		GlobalVar.LAST_LAT = location.getLatitude();
		GlobalVar.LAST_LON = location.getLongitude();

		t_distance_tr rec = new t_distance_tr();
		rec.i_distance = String.valueOf(GlobalVar.DISTANCE);
		rec.i_lat = location.getLatitude();
		rec.i_lon = location.getLongitude();
		try {
			// A failed save only shows a toast; the total has already grown and the screen is
			// still refreshed.
			new t_distance_DAO(getBaseContext()).save(rec);
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
		}
		lat.setText("" + location.getLatitude());
		lon.setText("" + location.getLongitude());
		// getSpeed is in m/s and times 3.6 gives km/h, so 10 m/s shows 36.0; a fix without speed
		// shows 0.0.
		speed.setText("" + location.getSpeed() * 3.6);
		distance.setText(String.valueOf(GlobalVar.DISTANCE));
	}
}
