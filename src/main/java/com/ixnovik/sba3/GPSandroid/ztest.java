/*
 * Opens the camera as soon as the screen is created and reads back the bitmap it returns.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

public class ztest extends Activity {

	private static final int TAKEPICTURE_ACTIVITY = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// No output URI is given, so the camera returns its picture inside the result intent.
		Intent i = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
	    try {
	        startActivityForResult(i, TAKEPICTURE_ACTIVITY);
	    } catch (ActivityNotFoundException e) {
	        // A device with no camera app gets a toast instead of a crash.
	        Toast.makeText(this, "Application not available", Toast.LENGTH_SHORT).show();
	    }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
	    super.onActivityResult(requestCode, resultCode, intent);
	    if(requestCode==TAKEPICTURE_ACTIVITY && resultCode == Activity.RESULT_OK) {
		    // Without an output URI, the camera puts a small bitmap in the "data" extra.
		    Bitmap bitmap = (Bitmap)intent.getExtras().get("data");
	    }
	}

}
