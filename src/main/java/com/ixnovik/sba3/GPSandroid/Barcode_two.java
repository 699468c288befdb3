/*
 * Records a barcode together with the current position and a typed note. On creation it connects a
 * SocketSent on a background thread and subscribes one listener to both GPS and network updates;
 * the listener keeps the latest fix in fields. Scanning goes to an external scanner app whose
 * result fills the barcode text. Sending passes a record to t_barcode_DAO, builds an SB pipe
 * message, and opens it as a URL in the browser.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.Dorririx.DataOfSocket;
import com.Dorririx.SocketSent;
import com.Dorririx.dateFormat;

import java.io.IOException;
import java.util.Date;

public class Barcode_two extends Activity {
	private static final int REQUEST_BARCODE = 0;
	private Button SENT, SCAN, CAN, LIST;
	private EditText DET;
	private TextView bar_num;

	// location service
	private GPSLocationListener locationListener1;
	private LocationManager locationManager;
	/**
	 * Latest fix from either provider. These stay 0 until the first update arrives, so an early
	 * send carries 0 and 0.
	 */
	private double _Latitude = 0;
	private double _Longitude = 0;
	/**
	 * Null until a fix arrives. In that case sending stores the current time here instead.
	 */
	private Date _GpsTime = null;
	private TelephonyManager telephonyManager;
	SocketSent _Sent2sock;
	t_barcode_DAO dao2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_prince);

		_Sent2sock = new SocketSent();
		
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.getDeviceId();
		telephonyManager.getSimSerialNumber();

		// the connection is made off the UI thread
		new Thread(new Runnable() {
			public void run() {
		try {
			// An IO failure shows up as a false return, not an exception.
			_Sent2sock.Connect(GlobalVar.gSERVER_IP, GlobalVar.gSERVER_PORT);
		} catch (IOException e) {
			e.getMessage();
		}
			}
		}).start();

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Create the LocationListener instance
		locationListener1 = new GPSLocationListener();

		// Register the LocationListener with
		// LocationManager
		locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, 0, 0, locationListener1);
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0, 0, locationListener1);

		bar_num = findViewById(R.id.bar_num);
		SENT = findViewById(R.id.SENT);
		SCAN = findViewById(R.id.SCAN);
		CAN = findViewById(R.id.CAN);
		DET = findViewById(R.id.DET);

		SCAN = findViewById(R.id.SCAN);
		SCAN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The scan result comes back in onActivityResult under REQUEST_BARCODE.
				Intent intent = new Intent("com.google.zxing.client.android.SCAN");
				intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
				startActivityForResult(intent, REQUEST_BARCODE);
			}
		});

		CAN = findViewById(R.id.CAN);
		CAN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent myIntent = new Intent(Barcode_two.this, menu_gpsandroid.class);
				startActivity(myIntent);
			}
		});

		LIST = findViewById(R.id.LIST);
		LIST.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent myIntent = new Intent(Barcode_two.this, barcode_list.class);
				startActivity(myIntent);
			}
		});

		SENT = findViewById(R.id.SENT);
		SENT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				t_barcode_tr Rec = new t_barcode_tr();
				// Setting the field itself means later sends keep this time until a real fix
				// replaces it.
				if (_GpsTime == null)
					_GpsTime = new Date();

				// The DAO record gets id 0 and an empty SIM and device id. The socket message
				// below reads both from TelephonyManager instead.
				Rec.i_barcode_id = 0;
				Rec.i_barcode_no = (bar_num.getText().toString());
				Rec.i_lati = _Latitude;
				Rec.i_logi = _Longitude;
				Rec.i_barcode_date = new dateFormat()
						.Date2yyyyMMddhhmmss(_GpsTime);
				Rec.i_sim = "";
				Rec.i_emei = "";
				Rec.i_notey = (DET.getText().toString());
				try {
					dao2 = new t_barcode_DAO(getBaseContext());
					dao2.add_new_barcode(Rec);

					// The double coordinates become text through String.valueOf, so 13.5 becomes
					// 13.5.
					String Message = new DataOfSocket().split_barcode("SB",
							Rec.i_barcode_no, String.valueOf(Rec.i_lati), String.valueOf(Rec.i_logi),
							Rec.i_barcode_date, telephonyManager.getSimSerialNumber(), telephonyManager.getDeviceId(), Rec.i_notey);

					// Uri.encode percent-escapes the whole line, "|" separators included, so it
					// travels as the single data parameter.
					String gURLPushData = "http://" + GlobalVar.gSERVER_IP + "/PushData.aspx?mode=SB&data=" + Uri.encode(Message);
					
					// Open URL in browser
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(gURLPushData));
					startActivity(i);

					Toast.makeText(getApplicationContext(), "Sent Complete!!", Toast.LENGTH_SHORT).show();
					
				} catch (Exception ex) {
					// Any failure in storing, building or launching ends here, and only its
					// message is shown.
					Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationManager.removeUpdates(locationListener1);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == REQUEST_BARCODE) {
			// A cancelled scan finishes this whole activity. Other result codes leave the barcode
			// text as it was.
			if (resultCode == RESULT_OK) {
				String barcode = intent.getStringExtra("SCAN_RESULT");
				bar_num.setText(barcode);
			} else if (resultCode == RESULT_CANCELED) {
				// Handle cancel
				finish();
			}
		}
	}

	private static String validateFields(String barcode) {
		StringBuilder errors = new StringBuilder();

		if ("".equals(barcode) || barcode.matches("^\\s*$")) {
			errors.append("Barcode required\n");
		}
		return errors.toString();
	}
	
	 /**
     * When gps is running and get Location information.
     */
    private class GPSLocationListener implements LocationListener
    {

        @Override
        public void onLocationChanged(Location location) {
        	// A null fix is skipped, so the previous values stay.
        	if (location != null) {
        		_Latitude = location.getLatitude();
        		_Longitude = location.getLongitude();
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
        public void onStatusChanged(String provider, int status, Bundle extras)
        {

        }
    }


}
