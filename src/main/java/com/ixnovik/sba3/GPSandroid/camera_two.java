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
import android.widget.TextView;

import com.Dorririx.SocketSent;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Landscape, full-screen camera screen. Each JPEG taken is written to the app's storage and to
 * the SD card, and the app file's URI is sent to new_visit as the intent data.
 */
public class camera_two extends Activity {
	private static final String TAG = "CameraDemo";
	Button BACK;
	
	String ImgName;
	public String a;
	Uri uri;
	Preview preview;
	Button buttonClick;
	public String img;
	TextView tvs;
	TextView textView1;
	
	SocketSent _Sent2sock;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_Sent2sock = new SocketSent();
		// A failed connect is only printed, so the screen still opens without a socket connection.
		// The connection is made off the UI thread.
		new Thread(new Runnable() {
			public void run() {
		try {_Sent2sock.Connect(GlobalVar.gSERVER_IP, 557);} catch (IOException e) {e.printStackTrace();}
			}
		}).start();
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		// requestWindowFeature must run before setContentView; Android throws if a window feature
		// is requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera);
        
        textView1 = findViewById(R.id.textView1);
        
        tvs=this.findViewById(R.id.tvs);
        
        BACK = findViewById(R.id.BACK);
		BACK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				 finish();
			}
		});
        
		Intent intent = getIntent();
		uri = intent.getData();
        
        Button save = findViewById(R.id.savebutton);
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			
			try{	
				// pass the encoded image on to the visit screen
				Uri s_uri = Uri.parse(img);
				// img is set only in jpegCallback, so before the first picture there is nothing to
				// pass on. Any exception here is swallowed and the screen stays open.
				Intent i2 = new Intent(camera_two.this, new_visit.class);
				i2.setData(s_uri);
				i2.putExtra(img, 1);
				startActivity(i2);
				finish();
				
				 }catch(Exception ex){
					 ex.getMessage();
				}	
			}
		});

		preview = new Preview(this);
		((FrameLayout) findViewById(R.id.preview)).addView(preview);

		buttonClick = findViewById(R.id.buttonClick);
		buttonClick.setOnClickListener(new View.OnClickListener()  {
			public void onClick(View v) {
				// Android calls the three callbacks in order: shutter, then raw, then jpeg.
				preview.camera.takePicture(shutterCallback, rawCallback, jpegCallback);
			}
		});
		
		Log.d(TAG, "onCreate'd");
	}

	public void DataReader(){
		
		
	}
	
	Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		public void onShutter() {
			Log.d(TAG, "onShutter'd");
		}
	};

	Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			Log.d(TAG, "onPictureTaken - raw");
		}
	};

	/**
	 * Each of the two file names below reads System.currentTimeMillis() separately, so the two
	 * names can differ by a millisecond.
	 */
	Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			FileOutputStream outStream = null;
			ImgName = String.format("%d.jpg", System.currentTimeMillis());
			// Write to SD Card
			try {
				/// Save to app
				outStream = openFileOutput(ImgName, MODE_PRIVATE);
				outStream.write(data);
				outStream.close();
				
				///save to sdcard
				outStream = new FileOutputStream(String.format("/sdcard/%d.jpg", System.currentTimeMillis()));
				
				outStream.write(data);
				
				outStream.close();
				Log.d(TAG, "onPictureTaken - wrote bytes: " + data.length);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// This runs even when the write above failed, because those exceptions are only
			// printed.
			Log.d(TAG, "onPictureTaken - jpeg");
			
			try{	
				
				// The picture's file in the app's storage, not the picture itself: a whole picture
				// would outgrow what an intent can carry.
				img=Uri.fromFile(getFileStreamPath(ImgName)).toString();
			
				Uri s_uri = Uri.parse(img);
				Intent i2 = new Intent(camera_two.this, new_visit.class);
				i2.setData(s_uri);
				i2.putExtra(img, 1);
				startActivity(i2);
				
				 }catch(Exception ex){
					 ex.getMessage();
				}	
			
		}
	};
	
}
