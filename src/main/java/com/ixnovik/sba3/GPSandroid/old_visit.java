/*
 * Runs a form for recording a customer visit with the current position and a photo, then saves the
 * visit and sends it to the server. Location updates from the GPS and network providers overwrite
 * the latitude, longitude and fix time fields, and Data() reads them when the visit is saved. On
 * save, Data() stores the record through t_visit_DAO and writes a text message to a new socket on
 * port 555. Image() then sends the Base64 JPEG over the connection that onCreate opened on port
 * 9001. Both messages carry the random number put in RANDOM just before, which pairs the picture
 * with its visit. The picture path arrives through onActivityResult, from either the picker or the
 * camera.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.ProgressDialog;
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.Dorririx.DataOfSocket;
import com.Dorririx.SocketSent;
import com.Dorririx.dateFormat;
import com.google.android.maps.MapActivity;
import net.iharder.Base64;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.util.Date;
import java.util.Random;

/**
 * As a MapActivity it must answer isRouteDisplayed, even though this screen shows no map route.
 */
public class old_visit extends MapActivity   {
    TextView   socket;
	byte[] imageFilePath;
	/**
	 * Request codes passed to startActivityForResult, so onActivityResult can tell a picked
	 * picture (1) from a camera photo (2).
	 */
	private static final int SELECT_PICTURE = 1;
	private static final int CAPTURE_PICTURE = 2;
	/** The media store entry the camera writes its photo into. */
	Uri captured;
	private Button SNAP; 
    /**
     * The length filter put on DET, so result is the number of characters still allowed.
     */
    private int maxLength=255 ;   
    public String a; 
    public String h;   
    /**
     * Updated after every edit of DET; for example, 200 characters typed gives 255 - 200 = 55.
     */
    int result; 
    /**
     * Created anew on each save in Data().
     */
    t_visit_DAO dao2 ;
	String value = "-"; 
	HttpURLConnection connection = null;
	DataOutputStream outputStream = null;
	DataInputStream inputStream = null;
	private String selectedImagePath; 
	String ImgName,IMplus;
	EditText CUS_NM, EDT_BN, CON_NM, TEL_NO, DET, ML; 
	Button SAVE , CANCLE , BACK ;
	TextView images ,RANDOM ;  
	Button buttonClick;
	/**
	 * Both stay 0.0 until the first location fix, and that 0.0 is what gets stored and sent.
	 */
	private double _Latitude,_Longitude;
	/**
	 * Stays null until the first fix; Data() then stamps the visit with the current time instead.
	 */
	private Date _GpsTime=null;
	String image;
	private LocationManager locationManager;
	private GPSLocationListener locationListener1;
	Uri uri;
	  Preview preview;
	
	private TelephonyManager telephonyManager ;
	/**
	 * Opened in onCreate on port 9001 and used only by Image() to send the picture.
	 */
	SocketSent _Sent2sock;
	@Override 
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.old_visit);
		// Gives each save a new random int in RANDOM, which both the visit and the image messages
		// carry.
		final Random myRandom = new Random(); 
		_Sent2sock = new SocketSent(); 
		
		// The connection is made off the UI thread.
		new Thread(new Runnable() {
			public void run() {
		try
		{
			_Sent2sock.Connect(GlobalVar.gSERVER_IP, 9001);
		} catch (IOException e1)
		{
			e1.printStackTrace();
		}
			}
		}).start();
		
		// Kept so Data() and Image() can put the SIM serial and device id into their messages.
		telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.getDeviceId();
    	telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);    			 
		telephonyManager.getSimSerialNumber();
		
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener1 = new GPSLocationListener();
        // With a 0 ms interval and 0 m distance, every update from either provider overwrites the
        // last position; onDestroy removes the listener.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener1);
        locationManager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, 0, 0, locationListener1);
		Bundle extras = getIntent().getExtras();
		// All view lookups and click handlers below sit inside this block, so an intent without
		// extras leaves the buttons with no handlers.
		if(extras !=null)
		{
	        String value1 = extras.getString("Value1");
	        String value2 = extras.getString("Value2");
	        String value3 = extras.getString("Value3");
	        String value4 = extras.getString("Value4");
	        
	        // The four fields are prefilled only when all four extras are present; otherwise they
	        // keep what the layout gives them.
	        if(value1 != null && value2 != null && value3 != null && value4 != null)
	        {
		        EditText t1 = findViewById(R.id.CUS_NM);
		        EditText t2 = findViewById(R.id.EDT_BN);
		        EditText t3 = findViewById(R.id.CON_NM);
		        EditText t4 = findViewById(R.id.TEL_NO);
		        t1.setText(value1);
		        t2.setText(value2);
		        t3.setText(value3);
		        t4.setText(value4);
	        }  
	        	
	         
		        
		CUS_NM= findViewById(R.id.CUS_NM);  
		EDT_BN= findViewById(R.id.EDT_BN);   
		CON_NM = findViewById(R.id.CON_NM);   
		TEL_NO = findViewById(R.id.TEL_NO);  
		DET= findViewById(R.id.DET);  
		ML= findViewById(R.id.ML);   
		 images = findViewById(R.id.images);  
		 RANDOM = findViewById(R.id.RANDOM); 
		SAVE = findViewById(R.id.SAVE) ;
		SAVE.setOnClickListener(new OnClickListener() { 
			@Override 
			public void onClick(View arg0) {    
				// Only customer and branch are required here; Data() fills any other empty field
				// with a placeholder.
				if ((CUS_NM.getText().length() == 0 || (EDT_BN.getText().length() == 0 ))){
					Toast.makeText(getApplicationContext(),
					     "กรุณากรอกสาขาที่ติดต่อ", Toast.LENGTH_LONG).show();
				}else{   
				// The dialog is not dismissed here; the activity finishes a few calls later.
				ProgressDialog.show(old_visit.this, "", "Sending...", true);   
				// RANDOM must be set before Data() and Image(), because both read it to tag their
				// messages with the same number.
				RANDOM.setText(String.valueOf(myRandom.nextInt()));  
				Data(); 
				Image(); 
				finish(); 
				}
			} 
		}); 
		
		CANCLE = findViewById(R.id.CANCLE) ;
		CANCLE.setOnClickListener(new OnClickListener() { 
			 
			@Override
			public void onClick(View arg0) {    
				// Opens the menu without finishing this activity, so the form stays on the back
				// stack.
				Intent myIntent = new Intent(old_visit.this, menu_gpsandroid.class); 
        		startActivity(myIntent);    
					 
			} 
		}); 
		 SNAP = findViewById(R.id.SNAP);
		 
		 SNAP.setOnClickListener(new OnClickListener() {   
			    
			 @Override
			    public void onClick(View v) { 
				 
				 // The picker and the camera both hand their picture back to onActivityResult.
				 select();   
 				 capture(); 
			   }   
			});  
		 
		DET= findViewById(R.id.DET);  
		// The length filter drops any input past maxLength characters, so DET never holds more
		// than 255.
		InputFilter[] FilterArray = new InputFilter[1];    
		FilterArray[0] = new InputFilter.LengthFilter(maxLength);    
		DET.setFilters(FilterArray);   
		DET.addTextChangedListener(new TextWatcher() {                
			public void afterTextChanged(Editable s) {   
				result = maxLength-s.length(); 
			} 
			     
			public void beforeTextChanged(CharSequence s,int start, int count, int after) { 
			    
			}       
			    
			public void onTextChanged(CharSequence s, int start,int before, int count) {      
			     
			}   
		}); 
     
	} 
} 


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates so the listener no longer writes to this activity after it is
		// gone.
		locationManager.removeUpdates(locationListener1);
	}

	@Override
	protected boolean isRouteDisplayed()
	{
		// No route is drawn on a map by this activity.
		return false;
	}
	
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // The resolved path of the picked or taken picture is kept for Image().
	    if (resultCode == RESULT_OK) { 
	        // A picked picture comes back as the URI in the result intent.
	        if (requestCode == SELECT_PICTURE) {
	            Uri selectedImageUri = data.getData();
	            selectedImagePath = getPath(selectedImageUri);
	            images.setText(selectedImagePath);
	        }
	        // A camera photo is read from the entry made in capture(), not from the result intent.
	        if (requestCode == CAPTURE_PICTURE) {
	            selectedImagePath = getPath(captured);
	            images.setText(selectedImagePath);
	        }
	    }
	}
	/**
	 * Resolves a content URI to the file path in the media store DATA column, taking it from the
	 * first row of a managed cursor.
	 */
	public String getPath(Uri uri) { 
	    String[] projection = { MediaStore.Images.Media.DATA };
	    Cursor cursor = managedQuery(uri, projection, null, null, null);
	    // A provider without a file path gives no path; Image() then says there is no picture.
	    if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) return null;
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	}  
	
	/**
	 * Same lookup as getPath but without the null and column checks, so getColumnIndexOrThrow
	 * throws when the column is missing.
	 */
	public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
	}
	
	/**
	 * Builds a visit record from the form and the last fix, stores it locally, then sends it to
	 * the server as a text message.
	 */
	public void Data() {  
		t_visit_tr rec = new t_visit_tr();  
		// Uses the last fix time when there is one, otherwise the time of saving.
		if (_GpsTime == null) _GpsTime = new Date();  
 	        // Fields that the form does not collect are sent as empty strings, and i_note is fixed
 	        // to "image".
 	        rec.i_visit_id =  "";
 	       rec.i_visit_type =  "";
 	       rec.i_customer_code =  "";
	        rec.i_customer_name =  String.valueOf(CUS_NM.getText().toString());
	        rec.i_branch_name =  String.valueOf(EDT_BN.getText().toString());
	        rec.i_branch_code =  "";
	        rec.i_branch_tel =  "";
	        rec.i_branch_fax =  "";
	        rec.i_contact_code =  "";
	        rec.i_contact_name =  String.valueOf(CON_NM.getText().toString());
	        rec.i_contact_mobile =  "";
	        rec.i_contact_tel =  String.valueOf(TEL_NO.getText().toString());
	        rec.i_note =  "image";
	        rec.i_complaint =  String.valueOf(ML.getText().toString());
	        rec.i_visit_date =  new dateFormat().Date2yyyyMMddhhmmss(_GpsTime);
	        rec.i_lat = _Latitude;
	        rec.i_lng = _Longitude;
	        rec.i_imei =  "";
	        rec.i_mile =  String.valueOf(DET.getText().toString());
	        rec.i_customer_no =  ""; 
	        
        // The non-short-circuit & evaluates all six checks; this branch runs only when every field
        // is non-empty.
        if ((CUS_NM.getText().length() != 0) & (EDT_BN.getText().length() != 0) & ((CON_NM.getText().length() != 0)) & ((TEL_NO.getText().length() != 0)) & ((DET.getText().length() != 0)) & ((ML.getText().length() != 0))) 
		{try
		{   
		// The visit is stored before any send; if add_new_visit throws, the catch shows the error
		// and nothing is sent.
		dao2 = new t_visit_DAO(getBaseContext());
		dao2.add_new_visit(rec);  
       
        
	    // The last field joins branch, random number and GlobalVar._SUM with "@", e.g. branch "B1"
	    // and random 42 give "B1@42@" followed by _SUM.
	    String Message2 = new DataOfSocket().split_visit("SVN", String.valueOf(rec.i_customer_name),
				  String.valueOf(rec.i_contact_name),String.valueOf(rec.i_contact_tel),
				  String.valueOf(_Latitude),String.valueOf(_Longitude),
				  rec.i_visit_date,"IMAGE_CODE",
				  telephonyManager.getSimSerialNumber(),
				  telephonyManager.getDeviceId(),
				  String.valueOf(rec.i_mile),"O",
				  String.valueOf(rec.i_complaint),
				  String.valueOf(EDT_BN.getText())+"@"+String.valueOf(RANDOM.getText())+"@"+GlobalVar._SUM);
	    
	    // A fresh socket is opened for each send, off the UI thread; the toast tells whether the
	    // visit reached the server.
	    new Thread(new Runnable() {
	    	public void run() {
	    try {   
            // The message is written once and the stream is closed; no reply is read from the
            // server.
            Socket sk = new Socket(GlobalVar.gSERVER_IP, 555); 
            BufferedWriter bwriter = new BufferedWriter(new OutputStreamWriter(sk.getOutputStream()));
            bwriter.write(Message2);
            bwriter.flush(); 
            bwriter.close();
            UiToast.show(old_visit.this, "ส่งข้อมูลแล้ว");
              
		} catch (Exception  f)
		{
			UiToast.show(old_visit.this, f.toString());
		} 
	    	}
	    }).start();
	      
		// The activity finishes while the send thread may still be running.
		finish();	
		}catch (Exception ex) 
		{
			Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
		}
		
		}else if ((CUS_NM.getText().length() == 0 || EDT_BN.getText().length() == 0 || CON_NM.getText().length() == 0 || TEL_NO.getText().length() == 0 || DET.getText().length() == 0 || ML.getText().length() == 0)) 
		{
			// Empty fields get "-", and ML gets "0"; rec was filled before this, so the stored
			// record keeps the empty strings while the message reads the placeholders from the
			// views.
			if(CUS_NM.getText().length() == 0)
			{
				CUS_NM.setText("-");
			}
			if(EDT_BN.getText().length() == 0) 
			{
				EDT_BN.setText("-");
			}
			if(CON_NM.getText().length() == 0) 
			{
				CON_NM.setText("-");
			}
			if(TEL_NO.getText().length() == 0) 
			{
				TEL_NO.setText("-");
			}
			if(DET.getText().length() == 0) 
			{
				DET.setText("-");
			}
			if(ML.getText().length() == 0)
			{
				ML.setText("0");
			}
			
			try
			{  
			dao2 = new t_visit_DAO(getBaseContext());
			dao2.add_new_visit(rec); 
			
		    // Unlike the first branch, the values are read from the views, so they include the
		    // placeholders just set.
		    String Message2 = new DataOfSocket().split_visit("SVN", String.valueOf(CUS_NM.getText()),
					  String.valueOf(CON_NM.getText()),String.valueOf(TEL_NO.getText()),
					  String.valueOf(_Latitude),String.valueOf(_Longitude),
					  rec.i_visit_date,"IMAGE_CODE",
					  telephonyManager.getSimSerialNumber(),
					  telephonyManager.getDeviceId(),
					  String.valueOf(DET.getText()),"O",
					  String.valueOf(ML.getText()),
					  String.valueOf(EDT_BN.getText())+"@"+String.valueOf(RANDOM.getText())+"@"+GlobalVar._SUM);
		    
		    new Thread(new Runnable() {
		    	public void run() {
		    try {   
	            Socket sk = new Socket(GlobalVar.gSERVER_IP, 555); 
	            BufferedWriter bwriter = new BufferedWriter(new OutputStreamWriter(sk.getOutputStream()));
	            bwriter.write(Message2);
	            bwriter.flush(); 
	            bwriter.close();
	            UiToast.show(old_visit.this, "ส่งข้อมูลแล้ว");
	              
			} catch (Exception  f)
			{
				UiToast.show(old_visit.this, f.toString());
			}
		    	}
		    }).start();
		      
			finish(); 
			}catch (Exception ex) 
			{
				Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
			}
		}  
    
	}
 
	/**
	 * Encodes the chosen picture and sends it over the connection made in onCreate, tagged with
	 * the same RANDOM value as the visit.
	 */
	public void Image()
	{  
		String Message2;
		try {   
        	
		    //  Get Image From Phone Storage
        	Bitmap bm = BitmapFactory.decodeFile(selectedImagePath, null); 
        	
        	// Compress Image
        	ByteArrayOutputStream stream = new ByteArrayOutputStream();
        	// The picture is compressed to JPEG at quality 90, then Base64-encoded so it travels
        	// as text.
        	bm.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        	byte[] byte_arr = stream.toByteArray();
        	String image_str = Base64.encodeBytes(byte_arr); 
        	
        	// RANDOM comes first, the same number that the visit message carries, followed by the
        	// image text, "P" and the device id.
        	Message2 = new DataOfSocket().split_image(String.valueOf(RANDOM.getText()),
        			   image_str, "P", telephonyManager.getDeviceId());
        	
		} catch (Exception  e) 
		{ 
			e.getMessage();
			Toast.makeText(getApplicationContext(),
				     "ไม่มีภาพถ่าย", Toast.LENGTH_LONG).show(); 
			return;
		}
		// Goes over the connection made in onCreate, off the UI thread; a failed send is shown.
		new Thread(new Runnable() {
			public void run() {
		try {
			_Sent2sock.SendMessage(Message2);
			UiToast.show(old_visit.this, "ส่งภาพถ่ายแล้ว");
 		   
		} catch (Exception f) 
		{  
			UiToast.show(old_visit.this, f.toString());
		}
			}
		}).start();
	} 
	 
	public void capture(){
		    // The camera writes the photo into a new media store entry, whose path onActivityResult
		    // keeps for Image().
		    captured = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		    i.putExtra(MediaStore.EXTRA_OUTPUT, captured);
		    startActivityForResult(i, CAPTURE_PICTURE);	
	}
	
	public void select(){
		
		Intent intent = new Intent(); 
		intent.setType("image/*");  
		intent.setAction(Intent.ACTION_GET_CONTENT);   
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
		
	}
	
	/**
	 * Fed by both the GPS and network providers; the latest fix from either one wins.
	 */
	private class GPSLocationListener  implements LocationListener
	{
		public void onProviderDisabled(String provider)
		{
		}

		public void onProviderEnabled(String provider){}

		public void onStatusChanged( String provider, int status,Bundle extras){}

		public void onLocationChanged(Location location)
		{
			if (location != null)
			{
				// Only non-null fixes update the fields, so a null keeps the previous position and
				// time.
				_Latitude = location.getLatitude();
				_Longitude = location.getLongitude();
				_GpsTime = new Date(location.getTime());
			}
		}
	}  
	 
}
