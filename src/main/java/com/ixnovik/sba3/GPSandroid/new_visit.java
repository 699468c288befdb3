/*
 * An Android map screen records a customer visit: the user fills in text fields, and SAVE stores
 * the visit through t_visit_DAO and sends it to the server on port 555 over a fresh socket. The
 * user can also pick an image with VID or take one with SNAP, and send it with IM over a socket on
 * port 9001 that is opened in the background in onCreate. onActivityResult turns the chosen or
 * captured picture into a file path with getPath, and IM reads that path. A GPSLocationListener
 * keeps the latest latitude, longitude and fix time in fields that SAVE reads. The random IMplus
 * value goes into both the visit message and the image message, so the two can be matched.
 */
package com.ixnovik.sba3.GPSandroid;

import android.content.ContentValues;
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

public class new_visit extends MapActivity {
	private static final String TAG = "CameraDemo";
	/**
	 * Request codes for startActivityForResult; onActivityResult uses them to tell a gallery pick
	 * (VID) from a camera capture (SNAP).
	 */
	private static final int SELECT_PICTURE = 1;
	private static final int CAPTURE_PICTURE = 2;
	/** The media store entry the camera writes its photo into. */
	Uri captured;
	public String visitUriString;
	public String pendingValue;
	/**
	 * The location listener overwrites these on every fix from either provider, so the last fix
	 * wins; they stay 0.0 if no fix has arrived when SAVE is pressed.
	 */
	private double _Latitude;
	private double _Longitude;

	/**
	 * Set only in onActivityResult, from a gallery pick or a capture; IM decodes the file at this
	 * path, so it stays null until a picture is chosen.
	 */
	private String selectedImagePath;
	/**
	 * Characters still allowed in DET, kept by its TextWatcher; for example, 10 typed characters
	 * give 255 - 10 = 245.
	 */
	int result;
	String image;
	byte[] imageFilePath;

	TextView socket;

	private int maxLength = 255;

	String ImgName;

	EditText CUS_NM, CON_NM, TEL_NO, DET, ML;
	TextView textView1;
	Button BACK, SAVE, CANCLE, IM, VID, buttonClick;
	String value = "-";
	String IMplus;
	SocketSent _Sent2sock;

	private TelephonyManager telephonyManager;
	private LocationManager locationManager;

	private GPSLocationListener locationListener1;

	 /**
	  * Fix time from the listener; null until the first fix, and SAVE then uses the current time
	  * instead.
	  */
	 private Date _GpsTime=null;
	
	t_visit_DAO dao2;

	Uri uri;

	Preview preview;

	HttpURLConnection connection = null;
	DataOutputStream outputStream = null;
	DataInputStream inputStream = null;

	private Button SNAP;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_visit);

		textView1 = findViewById(R.id.textView1);

		Intent intent = this.getIntent();
		Uri uri = intent.getData();

		// This connection carries only IM's image messages; IM sends on it without checking
		// whether Connect has finished or failed.
		_Sent2sock = new SocketSent();
		// the image connection is made off the UI thread
		new Thread(new Runnable() {
			public void run() {
		try {
			_Sent2sock.Connect(GlobalVar.gSERVER_IP, 9001);
		} catch (IOException e) {
			e.printStackTrace();
		}
			}
		}).start();
		// links the picture sent with IM to this visit
		IMplus = String.valueOf(new Random().nextInt());
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		telephonyManager.getDeviceId();
		telephonyManager.getSimSerialNumber();

		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		locationListener1 = new GPSLocationListener();
		// Zero minimum time and zero minimum distance ask for every update; GPS and network both
		// feed the same listener.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				0, 0, locationListener1);
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0, 0, locationListener1);

		CUS_NM = findViewById(R.id.CUS_NM);// Customer Name
		CON_NM = findViewById(R.id.CON_NM);// Contact Name
		TEL_NO = findViewById(R.id.TEL_NO);// Telephone number
		DET = findViewById(R.id.DET);
		ML = findViewById(R.id.ML);

		if (uri != null) {
			visitUriString = uri.toString();

		}


		SAVE = findViewById(R.id.SAVE);
		SAVE.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				t_visit_tr rec = new t_visit_tr();

				// A fix that arrived before SAVE keeps its own time; otherwise the visit is
				// stamped with the moment SAVE was pressed.
				if (_GpsTime == null) {
					_GpsTime = new Date();  
				}

				rec.i_visit_id = "";// Visit Code
				rec.i_visit_type = "";// Visit Type
				rec.i_customer_code = "";// Customer Code
				rec.i_customer_name = "" + CUS_NM.getText().toString();// Customer Name
				rec.i_branch_name = ""; // Branch Name
				rec.i_branch_code = ""; // Branch Code
				rec.i_branch_tel = ""; // Branch Telephone
				rec.i_branch_fax = ""; // Branch Fax
				rec.i_contact_code = ""; // Contact Code
				rec.i_contact_name = "" + CON_NM.getText().toString();// Contact Name
				rec.i_contact_mobile = ""; // Contact Mobile

				rec.i_contact_tel = "" + TEL_NO.getText().toString();// Contact Telephone
				rec.i_note = "image";
				rec.i_complaint = "" + ML.getText().toString();
				rec.i_visit_date = new dateFormat().Date2yyyyMMddhhmmss(_GpsTime);// visit date
				rec.i_lat = _Latitude;// g location
				rec.i_lng = _Longitude;// g location
				rec.i_imei = "";
				rec.i_mile = "" + DET.getText().toString();
				rec.i_customer_no = "";

				// rec was filled before this check, so in this branch the stored record keeps the
				// empty strings, while the message below reads the widgets after the defaults are
				// written ("-" for text, "0" for ML).
				if (CUS_NM.getText().length() == 0
						|| CON_NM.getText().length() == 0
						|| TEL_NO.getText().length() == 0
						|| DET.getText().length() == 0
						|| ML.getText().length() == 0) {
					// fill empty fields with defaults before sending
					if (CUS_NM.getText().length() == 0) {
						CUS_NM.setText("" + value);
					}
					if (CON_NM.getText().length() == 0) {
						CON_NM.setText("" + value);
					}
					if (TEL_NO.getText().length() == 0) {
						TEL_NO.setText("" + value);
					}
					if (DET.getText().length() == 0) {
						DET.setText("" + value);
					}
					if (ML.getText().length() == 0) {
						ML.setText("0");
					}

					try {

						dao2 = new t_visit_DAO(getBaseContext());
						dao2.add_new_visit(rec);
						// The text is read from the widgets here, not from rec, so the server gets
						// the default values.
						String Message2 = new DataOfSocket().split_visit("SVN",
								"" + (CUS_NM.getText()), "" + (CON_NM.getText()),
								"" + (TEL_NO.getText()), "" + (rec.i_lat),
								"" + (rec.i_lng), (rec.i_visit_date),
								"IMAGE_CODE", telephonyManager
										.getSimSerialNumber(), telephonyManager
										.getDeviceId(), "" + (DET.getText()),
								"N", "" + (ML.getText()), IMplus);

						// the visit goes to the server off the UI thread
						new Thread(new Runnable() {
							public void run() {
						try {
							// Each save opens its own socket to port 555 rather than reusing
							// _Sent2sock.
							Socket sk = new Socket(GlobalVar.gSERVER_IP, 555);
							BufferedWriter wr = new BufferedWriter(
									new OutputStreamWriter(sk.getOutputStream()));
							wr.write(Message2);
							wr.flush();
							// Closing the writer also closes the socket's output stream and the
							// socket.
							wr.close();
							UiToast.show(new_visit.this, "Send Complete !!");
						} catch (Exception e) {
							UiToast.show(new_visit.this, e.toString());
						}
							}
						}).start();

						// The activity finishes without waiting for the send thread, which runs on
						// by itself.
						finish();
					} catch (Exception e) {

						Toast.makeText(getApplicationContext(), e.toString(),
								Toast.LENGTH_LONG).show();
					}

				} else {
					try {
						// Here every field has text, so rec and the widgets hold the same values
						// and the message is built from rec.
						dao2 = new t_visit_DAO(getBaseContext());
						dao2.add_new_visit(rec);

						String Message2 = new DataOfSocket().split_visit("SVN",
								rec.i_customer_name, rec.i_contact_name,
								rec.i_contact_tel, "" + (rec.i_lat),
								"" + (rec.i_lng), (rec.i_visit_date),
								"IMAGE_CODE", telephonyManager
										.getSimSerialNumber(), telephonyManager
										.getDeviceId(), rec.i_mile, "N",
								rec.i_complaint, IMplus);
						
						

						// the visit goes to the server off the UI thread
						new Thread(new Runnable() {
							public void run() {
						try {
							Socket sk = new Socket(GlobalVar.gSERVER_IP, 555);
							BufferedWriter wr = new BufferedWriter(
									new OutputStreamWriter(sk.getOutputStream()));
							wr.write(Message2);
							wr.flush();
							wr.close();
							UiToast.show(new_visit.this, "Send Complete !!");
						} catch (Exception e) {
							UiToast.show(new_visit.this, e.toString());
						}
							}
						}).start();

						finish();
					} catch (Exception e) {

						Toast.makeText(getApplicationContext(), e.toString(),
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		CANCLE = findViewById(R.id.CANCLE);
		CANCLE.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent myIntent = new Intent(new_visit.this,camera_two.class);
				startActivity(myIntent);
			}
		});

		SNAP = findViewById(R.id.SNAP);
		SNAP.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// the camera writes the photo into a new media store entry, which IM then sends
				captured = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
				Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captured);
				startActivityForResult(pictureIntent, CAPTURE_PICTURE);
			}

		});

		IM = findViewById(R.id.IM);
		IM.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				String Message2;
				try {

					// With no picture chosen, selectedImagePath is null, decodeFile returns null,
					// and compress throws; the catch below reports it.
					Bitmap bm = BitmapFactory.decodeFile(selectedImagePath, null);

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// JPEG at quality 90 in memory, then Base64 so the picture can travel as text
					// in split_image.
					bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);

					byte[] byte_arr = baos.toByteArray();
					String image_str = Base64.encodeBytes(byte_arr);

					Message2 = new DataOfSocket().split_image(
							IMplus, image_str, "P",
							telephonyManager.getDeviceId());

				} catch (Exception e) {
					e.getMessage();
					Toast.makeText(getApplicationContext(), "Error!!",
							Toast.LENGTH_LONG).show();
					// Returning here means no send thread starts when there is no message to send.
					return;
				}

				// the image goes to the server off the UI thread
				new Thread(new Runnable() {
					public void run() {
				try {
					// Uses the connection opened in onCreate, so every image from this screen goes
					// over the same socket.
					_Sent2sock.SendMessage(Message2);
					UiToast.show(new_visit.this, "Image Send Complete !!");
				} catch (Exception e) {
					UiToast.show(new_visit.this, e.toString());
				}
					}
				}).start();

			}
		});

		VID = findViewById(R.id.VID);
		VID.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// let the user pick an image from the gallery
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
			}
		});

		DET = findViewById(R.id.DET);

		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(maxLength);
		// Caps DET at maxLength (255) characters, so result never drops below 0.
		DET.setFilters(FilterArray);

		DET.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				result = maxLength - s.length();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}

		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Registered in onCreate; without this the listener would keep getting updates after the
		// screen is gone.
		locationManager.removeUpdates(locationListener1);
	}

	protected boolean isRouteDisplayed() {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled pick or capture leaves selectedImagePath as it was.
		if (resultCode == RESULT_OK) {
			if (requestCode == SELECT_PICTURE) {

				// get image's Uri data from Intent
				Uri selectedImageUri = data
						.getData();

				// save its path for later use
				selectedImagePath = getPath(selectedImageUri);
				// Write it to the TextBox
				textView1.setText(selectedImagePath);
			}
			if (requestCode == CAPTURE_PICTURE) {
				// The camera wrote into the captured entry given as EXTRA_OUTPUT, so its path
				// comes from that Uri and not from data.
				selectedImagePath = getPath(captured);
				textView1.setText(selectedImagePath);
			}
		}

	}

	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		// a provider without a file path gives no path; IM then says there is no image
		if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) return null;
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		// Only the first row is read; a content Uri for one image gives one row.
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/** Convert Uri to Path */
	  public String getRealPathFromURI(Uri contentUri) { 
		  // Runs the same DATA-column query as getPath and returns the first row's value.
		  String[] proj = { MediaStore.Images.Media.DATA }; 
		  Cursor cursor = managedQuery(contentUri, proj, null, null, null); 
		  int column_index =cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
		  cursor.moveToFirst(); 
		  return cursor.getString(column_index); 
	  }
	 

	

	/**
	 * Callbacks come on the main thread because the updates were requested there, so the fields
	 * below are written on the same thread the click handlers read them on.
	 */
	private class GPSLocationListener implements LocationListener {

		public void onLocationChanged(Location location) {

			// A null location leaves the last coordinates and time unchanged.
			if (location != null) {
				// Write to the property
				_Latitude = location.getLatitude();// LATITUDE
				_Longitude = location.getLongitude();// LONGITUDE

				// getTime is milliseconds since the epoch, which is what Date expects.
				_GpsTime = new Date(location.getTime());
			}
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {

		}

		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	}

}
