/*
 * Shows a full-screen landscape camera preview, takes a picture on request, and hands the saved
 * file to new_visit. Only the JPEG callback does real work: it writes the bytes to a timestamped
 * file in app-private storage and keeps the file name and a hex rendering of the bytes. Save
 * builds a file URI from that name and starts new_visit with it. Pressing Save before any picture
 * leaves ImgName null, which File rejects, so a toast appears instead.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    private static final String TAG = "CameraDemo";
    Preview preview;
    Button buttonClick;
    Button BACK; 
    /**
     * Name of the last picture written. jpegCallback sets it and Save reads it.
     */
    String ImgName;
    public String pictureDataText;
    /**
     * Lowercase hex of the last JPEG at two characters per byte, so it is twice the byte count in
     * length.
     */
    public String hexPictureData;
    
    Uri uri; 
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
        // requestWindowFeature only takes effect before setContentView, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);      
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.camera);
        
        /*BACK button.*/
        BACK = findViewById(R.id.BACK);        
        BACK.setOnClickListener(new View.OnClickListener() { 
  			@Override
  			public void onClick(View arg0) { 
  				CameraActivity.this.finish(); 
  			}
  		});
        
        Intent intent = getIntent();
		uri = intent.getData(); 
        
        /*Save button.*/
        Button save = findViewById(R.id.savebutton);
        save.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				try{	    				
					/*The picture's file: its hex text would outgrow what an intent can carry.*/
					Uri s_uri=Uri.fromFile(new File(getFilesDir(), ImgName));
 					
					Intent intent=new Intent(CameraActivity.this, new_visit.class);
					intent.setData(s_uri);
					// ImgName itself is used as the extra's key, with the value 1.
					intent.putExtra(ImgName, 1);
					startActivity(intent);
					finish();

				}catch(Exception ex)	{
					Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
				}  
				// This also runs after the catch, so the screen closes after an error toast as
				// well.
				finish();
			}
        });
        
        preview = new Preview(this);
        ((FrameLayout) findViewById(R.id.preview)).addView(preview);

        buttonClick = findViewById(R.id.buttonClick);
        buttonClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Each press starts one capture. The results arrive later through
                                // the shutter, raw and JPEG callbacks.
                                preview.camera.takePicture(shutterCallback, rawCallback, jpegCallback);
                        }
                });
                
                Log.d(TAG, "onCreate'd");
        }

        Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
                @Override
                public void onShutter() {
                        Log.d(TAG, "onShutter'd");
                }
        };

        Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                        Log.d(TAG, "onPictureTaken - raw");
                }
        };

        Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                        try {
                        	/*Save picture to android.*/                   
        					ImgName = String.format("%d.jpg", System.currentTimeMillis());
        					String Path;
        					Log.d(TAG, "onPictureTaken - raw" + ImgName);

        					/*Get path android memory.*/
        					String extStorageDirectory = CameraActivity.this.getFilesDir().toString();
        					Path = extStorageDirectory + "/" + ImgName;
        					Log.d(TAG, "onPictureTaken - raw" + Path);

        					FileOutputStream outStream = new FileOutputStream(Path);	
        					outStream.write(data);
        					// An IOException from write skips the close and the hex step, so
        					// hexPictureData keeps any earlier picture's value.
        					outStream.close();

        					Log.d(TAG, "onPictureTaken - wrote bytes: " + data  + "," +data.length + "," + "path value==" + Path + "");             
        					// Array toString yields a type-and-hash text, not the bytes.
        					pictureDataText = data.toString(); 
        					
        					
        					/*Convert to hex.*/
        		      	    byte[] rawData = data; 
        		      	    
        		      	    final StringBuffer hexText = new StringBuffer();
        		      	  
        		      	    int initialInt = 0;
        		      	    for (int i = 0; i < rawData.length; ++i) {
        		      	    	// Masking turns signed bytes into the range 0 to 255, so -1
        		      	    	// becomes 255 and prints as ff.
        		      	    	initialInt = rawData[i] & 0xFF;
        		      	    	String initialHex = Integer.toHexString(initialInt);
        		      	    	int initHexLength = initialHex.length(); 
        		      	    	
        		      	    	// Left-pads single-digit values so each byte takes two characters;
        		      	    	// 10 gives 0a rather than a.
        		      	    	for(int j=initHexLength; j<2; j++) { hexText.append("0"); } 
        		      	    	hexText.append(initialHex);
        		      	    } 
        		      	    hexPictureData = hexText.toString();

                        } catch (FileNotFoundException e) {
                                e.printStackTrace();
                        } catch (IOException e) {
                                e.printStackTrace();
                        }
                        Log.d(TAG, "onPictureTaken - jpeg");
                }
        };
}
