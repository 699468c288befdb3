package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Shows a point on the map. The data is "LOCATION,lat,lon" (GlobalVar.URI_LOCATION); the point
 * goes to the map app as geo:lat,lon and this screen finishes.
 */
public class map_location_show extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			String[] loc = getIntent().getData().toString().split(",");
			Uri uri = Uri.parse("geo:" + loc[1] + "," + loc[2]);
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception ex) {
			Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		finish();
	}
}
