/*
 * Start-up screen that loads the saved server address, port and timer into GlobalVar, shows the
 * SIM operator name, and displays live latitude, longitude and speed from the GPS and network
 * location providers. The go button posts a registration built from the device ID and SIM serial
 * to the server on a background thread. Back on the UI thread it opens welcome_login when a local
 * login record supplied a name, or XMLParsingExample otherwise. LoadGrid runs in onCreate so that
 * registeredName is set before any click. The location listener registered in onCreate is removed
 * on exit and in onDestroy.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.Dorririx.SocketSent;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

public class welcome extends Activity{
    TextView TIME;  
    private Date _GpsTime = null ;
    private Button go;
    private Button exit;
	private TelephonyManager telephonyManager;
	SocketSent _Sent2sock;
	private TextView TextView3;
	private LocationManager locationManager;
	private LocationListener locationListener;
	LocationManager lm;
	private TextView TXT_ERR;
	private TextView lat;
	private TextView lon;
	private TextView address;
	
	
	String lastValue, lastMessage;
	/**
	 * Name from the last row of the login table, or null when the table has no rows; it decides
	 * which screen follows registration.
	 */
	String registeredName;
	T_LOGIN_DAO dbHelper;
	ProgressDialog dialog;
		
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        _Sent2sock = new SocketSent();
		
    	telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		address = findViewById(R.id.address);
		telephonyManager.getSimSerialNumber();
  
			// Runs before the go listener exists, so registeredName already reflects the stored
			// login rows when the button can be pressed.
			LoadGrid(); 
		// the server and timer settings saved by config_server and timer_config
		t_config_tr server = new config_DAO(this).getsingle();
		if (server != null) {
			GlobalVar.gSERVER_IP = server.i_server_ip;
			try {
				// The port is stored as text; it is trimmed and parsed, and falls back to 0 when
				// it is not a whole number.
				GlobalVar.gSERVER_PORT = Integer.parseInt(server.i_server_port.trim());
			} catch (Exception ex) { GlobalVar.gSERVER_PORT = 0; }
		}
		// When no timer row exists, GlobalVar.gTIMER keeps whatever value it already had.
		t_timer_tr timer = new t_timer_DAO(this).getsingle();
		if (timer != null) {
			GlobalVar.gTIMER = Integer.parseInt(timer.i_timer.trim());
		}
		
		String S = telephonyManager.getSimOperatorName();
		address.setText(S);
		
		//Button=go
		go = findViewById(R.id.go);
		go.setOnClickListener(new View.OnClickListener()
        {
		    public void onClick(View arg0) 
		    {
		    	// the registration goes to the server off the UI thread; the next screen opens
		    	// once it is through, with a notice if it did not reach the server
		    	new Thread(new Runnable() {
		    	public void run() {
		    	// register throws on any network or permission failure, which is turned into this
		    	// flag instead of ending the thread.
		    	boolean sent = true;
		    	try {
		    		register();
		    	} catch (Exception e) {
		    		sent = false;
		    	}
		    	// Copied into a final local so the UI-thread runnable below can read it.
		    	final boolean registered = sent;
		    	runOnUiThread(new Runnable() {
		    	public void run() {
		    	try{
		    		if (!registered) {
		    			Toast.makeText(getBaseContext(), "No Register to Server", Toast.LENGTH_LONG).show();
		    		}
			    	// With a stored name, welcome_login opens and this screen stays on the back
			    	// stack; without one, XMLParsingExample opens and this screen is finished.
			    	if(registeredName != null){
			   			Intent myIntent = new Intent(welcome.this, welcome_login.class);
					    startActivity(myIntent);
				    }
				    else
				    {
				   		Intent myIntent = new Intent(welcome.this, XMLParsingExample.class);				   
				    	startActivity(myIntent);				   
				    	finish();
				    }
			    }
			    	catch(Exception e)
			    	{
			    		Toast.makeText(getBaseContext(), "No Register to Server", Toast.LENGTH_LONG).show();
			    	}
		    	}
		    	});
		    	}
		    	}).start();
		    	
			}				
        });  
		//Button=Exit
		exit = findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener()
        {
		    public void onClick(View arg0) 
		    {
		    	// Stops location updates before sending the user to the home screen; this activity
		    	// itself is not finished.
		    	locationManager.removeUpdates(locationListener);
		    	Intent intent = new Intent(Intent.ACTION_MAIN);
		    	intent.addCategory(Intent.CATEGORY_HOME);
		    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	startActivity(intent);
		    	locationManager.removeUpdates(locationListener);
			}				
        });	
		
   		
		try
		{		
		    locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		    locationListener = new MyLocationListener();
		    // A minimum time and distance of 0 deliver every fix from both providers to the same
		    // listener, so the fields show whichever fix came last.
		    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
		    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		    
			lat = findViewById(R.id.lat);
			lon = findViewById(R.id.lon);
			TextView3 = findViewById(R.id.textView3);
			address = findViewById(R.id.address);

		}
		catch(Exception ex)
		{		
			// Failures here, such as a SecurityException when location permission is missing, are
			// shown as a short toast.
			Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();
		}		
		
 		
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationManager.removeUpdates(locationListener);
	}

   	public class MyLocationListener implements LocationListener 
   	{

 		@Override
 		public void onLocationChanged(Location loc) 
 		{
 			try
 			{
 				// Location.getSpeed returns 0 when the fix carries no speed, so the field then
 				// shows 0.0.
 				double speed = loc.getSpeed();
 				
 				// Appending a double uses Double.toString, so a latitude of 13.75 shows as
 				// "13.75".
 				String  PosLat= (new StringBuilder()).append(loc.getLatitude()).toString();
 				String  PosLng=(new StringBuilder()).append(loc.getLongitude()).toString(); 
 				// speed is reported in m/s; shown in km/h
 				String Speed = (new StringBuilder()).append(speed*3.6).toString();
 				
 				lat.setText(PosLat);
 				lon.setText(PosLng);
 				TextView3.setText(Speed);
 				
 			
 			}
 			catch(Exception ex)
 			{
 				Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();
 			}

 		}
		   	public void onProviderDisabled(String provider)
		   	{
		   		// The same listener serves both providers, so this toast appears for the network
		   		// provider too.
		   		Toast.makeText(getApplicationContext(),"Gps Disabled",Toast.LENGTH_SHORT).show();
		   	}
 
		   	public void onProviderEnabled(String provider) 
		   	{
		   		Toast.makeText(getApplicationContext(),"Gps Enabled",Toast.LENGTH_SHORT).show();
		   	}

		   	public void onStatusChanged(String provider, int status, Bundle extras) {}
	}/* Class My Location Listener */
	   

	/** Sends the registration; a failure is thrown to the caller. */
	public void register() throws Exception {
			String Surl="";
			String data ="";
			// The query carries mode=2, the device ID as imei, and a data value made of the device
			// ID and the SIM serial joined by "|".
			Surl = "http://" + GlobalVar.gSERVER_IP + ":8080/Getlogin.aspx?mode=2&imei=" + telephonyManager.getDeviceId().toString() + "&data=" + telephonyManager.getDeviceId().toString() + "|" + telephonyManager.getSimSerialNumber() ;
			// The request body is the same full URL text as the query.
			data = "http://" + GlobalVar.gSERVER_IP + ":8080/Getlogin.aspx?mode=2&imei=" + telephonyManager.getDeviceId().toString() + "&data=" + telephonyManager.getDeviceId().toString() + "|" + telephonyManager.getSimSerialNumber() ;

       		 HttpURLConnection conn = null;
       		 DataOutputStream dos = null;
       		 
       		    URL url = new URL(Surl);
       		    conn = (HttpURLConnection) url.openConnection();
       		    conn.setDoInput(true);
       		    conn.setDoOutput(true);
       		    conn.setUseCaches(false);
       		    conn.setRequestMethod("POST");
       		    conn.setRequestProperty("Connection", "Keep-Alive");
       		    conn.setRequestProperty("Content-Type","application/octet-stream");
       		    dos = new DataOutputStream(conn.getOutputStream());
             dos.writeBytes(data);
       		    // Reading the response code sends the request and waits for the reply; a
       		    // connection failure throws to the caller.
       		    conn.getResponseCode();
       		    conn.getResponseMessage();
       		    dos.flush();
       		    dos.close();
		
	}
  
	/**
	 * Each row overwrites registeredName, so the last row wins: rows named "A" then "B" leave "B".
	 * An empty table leaves the field null.
	 */
	public void  LoadGrid()
	{
		dbHelper = new T_LOGIN_DAO(this);
		    List<T_LOGIN_TR> data = dbHelper.get_Lists();
   		     for (T_LOGIN_TR o : data)
   		     {
   		    	registeredName = o.i_name ;
   		     }
	}
}
