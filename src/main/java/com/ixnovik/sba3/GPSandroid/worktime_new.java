/*
 * Records the start or end of a work shift with its mileage, the latest location fix and a photo.
 * A nested location listener keeps the newest fix in fields, and the CAP button picks or shoots a
 * photo whose file path lands in selectedImagePath. The start and stop buttons stamp a fresh
 * random id, then call Datastart or Datastop, which save a row locally and POST the same data over
 * HTTP. They then call Image, which sends the photo over the socket opened in onCreate, and close
 * the screen. GlobalVar.MILE and GlobalVar.TIME carry the starting mileage and time between visits
 * to this screen.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.Dorririx.DataOfSocket;
import com.Dorririx.SocketSent;
import com.Dorririx.dateFormat;
import net.iharder.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Random;

public class worktime_new extends Activity {
	private ImageButton start,stop,CAP;
	private EditText editText1;
	private EditText editText2;
	private Button button2;
	private LocationManager locationManager;
	private TextView time;
	private TextView path,random,TXT_ERR;
	private TelephonyManager telephonyManager;
	private LocationListener locationListener;
	/**
	 * Hold 0.0 until the first fix arrives, so a record made before any fix carries zero
	 * coordinates.
	 */
	private double _Latitude;
	private double _Longitude;
	/**
	 * Time of the last fix; Datastart and Datastop fall back to the current time only while this
	 * is still null.
	 */
	private Date _GpsTime = null;
	private GPSLocationListener locationListener1;
	/**
	 * Set only by onActivityResult; stays null until a photo is picked or taken, which makes Image
	 * report that there is no image.
	 */
	private String selectedImagePath;
	private static final int SELECT_PICTURE = 1;
	private static final int CAPTURE_PICTURE = 2;
	/** The media store entry the camera writes its photo into. */
	Uri captured;
	t_work_DAO dao2 ;
	SocketSent _Sent2sock;
	byte[] imageFilePath;
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_worktime);
        TXT_ERR = findViewById(R.id.TXT_ERR);
        // One generator for the screen; each start or stop press draws a new id from it.
        Random myRandom = new Random();
        
        // Socket connection used to send the captured image
        _Sent2sock = new SocketSent();
        // the image connection is made off the UI thread
        new Thread(new Runnable() {
        	public void run() {
        try {
			// Port 9001 is the image channel that Image later writes to; a failed connect is only
			// printed, and a later send then goes through the same object.
			_Sent2sock.Connect(GlobalVar.gSERVER_IP, 9001);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
        	}
        }).start();
        
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.getDeviceId();
        
		telephonyManager.getSimSerialNumber();
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Register the listener with the Location Manager to receive location updates
		locationListener1 = new GPSLocationListener();
		// Both providers feed the same listener with no minimum time or distance, so whichever
		// provider reported last sets the stored fix.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener1);
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener1);
        
        
        editText1 = findViewById(R.id.editText1);
        editText2 = findViewById(R.id.editText2);
        time = findViewById(R.id.time);
        // Restores the mileage and time saved by an earlier start, so a stop can be made with the
        // start values still shown.
        editText1.setText(GlobalVar.MILE);
        time.setText(GlobalVar.TIME);
        path = findViewById(R.id.path);
        random = findViewById(R.id.random);
        try{
        start = findViewById(R.id.start);
        start.setOnClickListener(new OnClickListener(){
		     @Override
		     public void onClick(View v) {
		    	 // The starting mileage must be filled in; otherwise only a toast is shown and
		    	 // nothing is saved or sent.
		    	 if (editText1.getText().length()!=0) {
		    		 
		    		 // The id is written to the view before Datastart and Image run, because both
		    		 // read it back from random to tie the record and the photo together.
		    		 random.setText(String.valueOf(myRandom.nextInt()));
		    		 Datastart();
		    		 Image();
		    		 // The screen closes at once, while the HTTP and socket threads started above
		    		 // keep running.
		    		 finish();
		    		 
		    	 }
		    	 else
		    	 {
		    	     Toast.makeText(getApplicationContext(), "กรุณากรอกไมล์เริ่มต้น", Toast.LENGTH_SHORT).show();
		    	 }
		  }});
        
        
        stop = findViewById(R.id.stop);
        stop.setOnClickListener(new OnClickListener(){
		     @Override
		     public void onClick(View v) {
		    	 if (editText2.getText().length()!=0) {
		    		 random.setText(String.valueOf(myRandom.nextInt()));
		    		 Datastop();
		    		 Image();
		    		 finish();
		    		 
		    	 }
		    	 else
		    	 {
		    	     Toast.makeText(getApplicationContext(), "กรุณากรอกไมล์สิ้นสุด", Toast.LENGTH_SHORT).show();
		    	 }
		  }});
        
        CAP = findViewById(R.id.CAP);
        CAP.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                try
                {
                    // Both pickers are launched; each result goes through onActivityResult with
                    // its own request code, and whichever is delivered last sets the path.
                    select();
                    capture();
                }
                catch (Exception ex)
                {
                    TXT_ERR.setText(ex.getMessage());
                }
            }
        });
        
        button2 = findViewById(R.id.button2);
        button2.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                try
                {
                	// Opens the menu without closing this screen.
                	Intent myIntent = new Intent(worktime_new.this,menu_gpsandroid.class);
					startActivity(myIntent);
                }
                catch (Exception ex)
                {
                    TXT_ERR.setText(ex.getMessage());
                }
            }
        });
        }catch(Exception e){
        		Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    
    
    
    
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Stops the updates registered in onCreate so the listener no longer receives fixes after
    	// this screen is destroyed.
    	locationManager.removeUpdates(locationListener1);
    }

    public void onActivityResult(int requestCode,int resultCode,Intent data) {
		// A cancelled or failed pick leaves the previous path unchanged.
		if(resultCode==RESULT_OK && requestCode==SELECT_PICTURE){
			Uri selectedImageUri=data.getData();
			selectedImagePath=getPath(selectedImageUri);
			path.setText(selectedImagePath);
		}
		// The camera result carries no data URI here; the path comes from the entry made in
		// capture.
		if(resultCode==RESULT_OK && requestCode==CAPTURE_PICTURE){
			selectedImagePath=getPath(captured);
			path.setText(selectedImagePath);
		}
	}
    
    public void Datastart()
    {
    	t_work_tr rec = new t_work_tr();
    	
    	// With no fix yet, the current device time is used, and it is kept in the field for later
    	// calls.
    	if (_GpsTime == null) _GpsTime = new Date();
    	rec.i_visit_id="";
    	rec.i_visit_type="";
    	rec.i_customer_code="";
    	rec.i_customer_name=String.valueOf(editText1.getText().toString());
    	rec.i_branch_name="เริ่มงาน";
    	rec.i_branch_code="";
    	rec.i_branch_tel="";
    	rec.i_branch_fax="";
    	rec.i_contact_code="";
    	rec.i_contact_name="เริ่มงานเวลา"; 
    	rec.i_contact_mobile="";
    	rec.i_contact_tel="";
    	rec.i_note="เลขไมล์เริ่มต้น";
    	rec.i_complaint="";
    	// The visit date comes from the fix time, not from when the button was pressed.
    	rec.i_visit_date=new dateFormat().Date2yyyyMMddhhmmss(_GpsTime);
    	rec.i_lat= _Latitude;
    	rec.i_lng=_Longitude;
    	rec.i_imei="";
    	rec.i_mile="";
    	rec.i_customer_no = "";
    	
    	// Saved globally so the next visit to this screen shows the start mileage and time.
    	GlobalVar.MILE = editText1.getText().toString();
    	GlobalVar.TIME = new dateFormat().PRINCE(_GpsTime); 
    	
    	String Message2="";
    	// The "S" flag marks a start, where Datastop sends "E"; the id matches the one Image sends
    	// with the photo.
    	Message2=new DataOfSocket().split_sw("SW",telephonyManager.getDeviceId(), String.valueOf(_Latitude), String.valueOf(_Longitude),String.valueOf(editText1.getText().toString()),"S",String.valueOf(random.getText()));
    	
    	try {
    		// A failed local save is only printed, and the upload below still runs.
    		dao2 = new t_work_DAO(getBaseContext());
			dao2.add_new_visit(rec);	
		} catch (Exception e) {
			e.printStackTrace();
		}
    	// Repeats the button's check, so a direct call with an empty mileage gives the same toast
    	// and no upload.
    	if(editText1.getText().length()!=0){
    		final String data = Message2;
    		// the start goes to the server off the UI thread
    		new Thread(new Runnable() {
    			public void run() {
	    	try {
	    		// The message travels both in the query string and, below, as the request body.
	    		String urlServers = "http://" + GlobalVar.gSERVER_IP + ":8080/PushData.aspx?mode=SW&data="+data;;
		    	URL url2 = null;
				try {
					String Message = "http://" + GlobalVar.gSERVER_IP + ":8080/PushData.aspx?mode=SW&data="+data;
					 
						url2 = new URL(urlServers);
						HttpURLConnection connection = (HttpURLConnection) url2.openConnection();
						connection.setDoInput(true);
						connection.setDoOutput(true);
						connection.setUseCaches(false);
			        
						// Output is enabled above, so the data is sent as a POST body.
						connection.setRequestMethod("POST");
				               
						connection.setRequestProperty("Connection", "Keep-Alive");
						connection.setRequestProperty("Content-Type","application/octet-stream");
			          
						DataOutputStream request = new DataOutputStream(connection.getOutputStream());
						
						// writeBytes keeps only the low byte of each char, so the body carries one
						// byte per character.
						request.writeBytes(data);
				                   
						// Reading the response code is what actually sends the request and waits
						// for the server.
						int responseCode = connection.getResponseCode();
						String responseMessage = connection.getResponseMessage();
						
						request.flush();
						request.close();
					
					
					// Shown after any response, whatever its status code; only a thrown exception
					// shows the error text instead.
					UiToast.show(worktime_new.this, "การเริ่มงานได้บันทึกแล้ว");
					
				} catch (MalformedURLException e) {
					UiToast.show(worktime_new.this, e.toString());
				}
				
	    	}catch (final Exception ex){
	    		UiToast.show(worktime_new.this, ex.toString());
	    	}
    			}
    		}).start();
	    	
    	}
    	else{
	     Toast.makeText(getApplicationContext(), "กรุณากรอกไมล์เริ่มต้น", Toast.LENGTH_SHORT).show();
    	}
    }
    
    public void Datastop()
    {
    	t_work_tr rec = new t_work_tr();
    	// Same fallback as in Datastart: the current time is used until a fix arrives.
    	if (_GpsTime == null) _GpsTime = new Date();
    	rec.i_visit_id="";
    	rec.i_visit_type="";
    	rec.i_customer_code="";
    	rec.i_customer_name=String.valueOf(editText2.getText().toString());
    	rec.i_branch_name="เลิกงาน";
    	rec.i_branch_code="";
    	rec.i_branch_tel="";
    	rec.i_branch_fax="";
    	rec.i_contact_code="";
    	rec.i_contact_name="เลิกงานเวลา"; 
    	rec.i_contact_mobile="";
    	rec.i_contact_tel="";
    	rec.i_note="เลขไมล์สิ้นสุด";
    	rec.i_complaint="";
    	rec.i_visit_date=new dateFormat().Date2yyyyMMddhhmmss(_GpsTime);
    	rec.i_lat=_Latitude;
    	rec.i_lng=_Longitude;
    	rec.i_imei="";
    	rec.i_mile="";
    	rec.i_customer_no = "";
    	
    	
    	// Clears the saved start values, so the next visit starts with an empty mileage and the
    	// placeholder time.
    	GlobalVar.MILE = "";
    	GlobalVar.TIME = "time";
    	String Message2="";
    	// The "E" flag marks the end of the shift; the mileage comes from the second field.
    	Message2=new DataOfSocket().split_sw("SW",telephonyManager.getDeviceId(), String.valueOf(_Latitude), String.valueOf(_Longitude),String.valueOf(editText2.getText().toString()),"E",String.valueOf(random.getText()));
    	
    	try {
    		dao2 = new t_work_DAO(getBaseContext());
			dao2.add_new_visit(rec);	
		} catch (Exception e) {
			e.printStackTrace();
		}
        // The button checks this too; here it guards direct calls.
        if(editText2.getText().length()!=0){   
        	final String data = Message2;
        	// the stop goes to the server off the UI thread
        	new Thread(new Runnable() {
        		public void run() {
        	try {
		    	String urlServers = "http://" + GlobalVar.gSERVER_IP + ":8080/PushData.aspx?mode=SW&data="+data;;
		    	URL url2 = null;
				try {
					String Message = "http://" + GlobalVar.gSERVER_IP + ":8080/PushData.aspx?mode=SW&data="+data;
					
						url2 = new URL(urlServers);
						HttpURLConnection connection = (HttpURLConnection) url2.openConnection();
						connection.setDoInput(true);
						connection.setDoOutput(true);
						connection.setUseCaches(false);
			        
						connection.setRequestMethod("POST");
				               
						connection.setRequestProperty("Connection", "Keep-Alive");
						connection.setRequestProperty("Content-Type","application/octet-stream");
			          
						DataOutputStream request = new DataOutputStream(connection.getOutputStream());
						
				
						request.writeBytes(data);
				                   
						int responseCode = connection.getResponseCode();
						String responseMessage = connection.getResponseMessage();
						
						request.flush();
						request.close();
					
				} catch (Exception e) {
					// the stop is confirmed only once the upload went through
					UiToast.show(worktime_new.this, e.toString());
					return;
				}
				
				UiToast.show(worktime_new.this, "การเลิกงานได้บันทึกแล้ว");
				
	    	}catch (final Exception ex){
	    		// Any failure outside the inner block ends the thread without a message.
	    		ex.getMessage();
	    	}
        		}
        	}).start();
        } 
        else{
        	Toast.makeText(getApplicationContext(), "กรุณากรอกไมล์สิ้นสุด", Toast.LENGTH_SHORT).show();
    	}
    }
    
    
    public void Image()
	{
		String Message2;
		try
		{
	        // BitmapFactory returns null for a null path or an unreadable file, and the compress
	        // call below then throws, which lands in the catch.
	        Bitmap bm = BitmapFactory.decodeFile(selectedImagePath, null);

	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        // Re-encodes as JPEG at quality 90 before Base64, whatever format the file had.
	        bm.compress(Bitmap.CompressFormat.JPEG, 90, baos); 
	        byte[] byte_arr = baos.toByteArray();
	        String image_str = Base64.encodeBytes(byte_arr);
	        // The photo is tagged with the same random id as the start or stop message, plus the
	        // "P" type and the device id.
	        Message2 = new DataOfSocket().split_image(String.valueOf(random.getText()),image_str,"P",telephonyManager.getDeviceId());
		}catch (Exception ex){
			ex.getMessage();
			Toast.makeText(getApplicationContext(), "No Image!!", Toast.LENGTH_LONG).show();
			return;
		}
		
			
		// the picture goes over the connection made in onCreate, off the UI thread
		new Thread(new Runnable() {
			public void run() {
		try
		{
			// Uses the socket from onCreate; if it never connected, the error text is shown
			// instead of the success toast.
			_Sent2sock.SendMessage(Message2);
			UiToast.show(worktime_new.this, "Image Send Complete !!");
		}catch(Exception x)
		{
			UiToast.show(worktime_new.this, x.toString());
		}
			}
		}).start();
		
	}
    
  
	
	public String getPath(Uri uri){
		String[] projection={MediaStore.Images.Media.DATA};
		// The result is null if the query fails.
		Cursor cursor= managedQuery(uri, projection, null,null, null);
		// a provider without a file path gives no path; Image() then says there is no image
		if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) return null;
		int column_index=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		// Reads the first row only; a URI names a single image.
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	
	public void capture(){
		// the camera writes the photo into a new media store entry, which Image() then sends
		captured = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		Intent pictureIntent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captured);
		// The result arrives as CAPTURE_PICTURE, and the path is then read from the captured URI.
		startActivityForResult(pictureIntent, CAPTURE_PICTURE);
	}
	
	public void select(){
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// A pick arrives as SELECT_PICTURE with the image URI in the result data.
		startActivityForResult(Intent.createChooser(intent,"Select Picture"), SELECT_PICTURE);
	}
	
 	private class GPSLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			// A null fix is ignored, so the previous coordinates and time stay in place.
			if (location != null) {
				_Latitude = location.getLatitude();
				_Longitude = location.getLongitude();
				// Uses the fix's own timestamp, which Datastart and Datastop then write as the
				// visit date.
				_GpsTime = new Date(location.getTime());
			}			
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}
 		       
 	}
}
