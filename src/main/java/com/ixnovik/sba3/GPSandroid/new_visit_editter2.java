/*
 * Records a customer visit from a form, stores it locally and sends it with an optional picture to
 * a server. onCreate opens a socket to port 9001 in the background for pictures and registers one
 * listener with both the GPS and network providers, which keeps the latest fix in fields. SAVE
 * puts a random key in RANDOM and calls Data(), then Image(). Data() stores a t_visit_tr through
 * t_visit_DAO and writes the visit text to a new socket on port 555. Image() sends the chosen or
 * captured picture, tagged with the same key, over the 9001 connection.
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

public class new_visit_editter2 extends MapActivity {

	/**
	 * Request codes that onActivityResult uses to tell a gallery pick from a camera shot.
	 */
	private static final int SELECT_PICTURE = 1;
	private static final int CAPTURE_PICTURE = 2;
	/** The media store entry the camera writes its photo into. */
	Uri captured;

	/**
	 * Latest fix from GPSLocationListener; both coordinates stay 0.0 until the first update
	 * arrives.
	 */
	private double _Latitude;
	private double _Longitude;

	/**
	 * Stays null until a fix arrives; Data() then uses the current time instead.
	 */
	private Date _GpsTime = null;
	public String pendingText;
	public String pendingHint;
	/**
	 * Cap on DET text, applied through an InputFilter.LengthFilter in onCreate.
	 */
	private int maxLength = 255;
	TextView images;
	EditText CUS_NM, TEL_NO, CON_NM, EDT_BN, ML, DET;
	Button BACK;
	Button SAVE;
	Button CANCLE;
	Button buttonClick;
	private Button SNAP;
	private String selectedImagePath;
	private GPSLocationListener locationListener1;
	private LocationManager locationManager;
	private TelephonyManager telephonyManager;
	Uri uri;
	String value = "-";
	HttpURLConnection connection = null;
	DataOutputStream outputStream = null;
	DataInputStream inputStream = null;
	Preview preview;
	String image;
	t_visit_DAO dao2;
	TextView RANDOM;
	/**
	 * Characters still free in DET: 255 minus its length, so 200 typed characters leave 55.
	 */
	int result;
	String IMplus;
	 
	byte imageFilePath[];

	/**
	 * Connected once in onCreate; Image() sends every picture over this same connection.
	 */
	SocketSent _Sent2sock;
	TextView socket; 
	 
	String ImgName;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_visit_editter);
		Random myRandom = new Random();
		 
		// Connect blocks on the network, so it runs on its own thread; a failure is only printed,
		// and later sends then fail inside Image().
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
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Both return values are discarded; Data() and Image() read them again when building
		// messages.
		telephonyManager.getDeviceId();
		telephonyManager.getSimSerialNumber();
		  
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener1 = new GPSLocationListener();
		// Zero minimum time and distance deliver every update; both providers feed one listener,
		// so the latest fix from either one wins.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
				locationListener1);
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
				locationListener1);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String cusName = extras.getString("a");
			String branchName = extras.getString("b");
			String contactName = extras.getString("c");
			String telNo = extras.getString("d");
			// These locals shadow the fields; they only prefill the form, and the telephone extra
			// is not checked here.
			if (cusName != null && branchName != null && contactName != null) {
				EditText CUS_NM = findViewById(R.id.CUS_NM);
				EditText EDT_BN = findViewById(R.id.EDT_BN);
				EditText CON_NM = findViewById(R.id.CON_NM);
				EditText TEL_NO = findViewById(R.id.TEL_NO);
				CUS_NM.setText(cusName);
				EDT_BN.setText(branchName);
				CON_NM.setText(contactName);
				TEL_NO.setText(telNo);
			}
			// Views and button listeners are bound only when the intent carries extras; without
			// extras the fields stay null and SAVE, CANCLE and SNAP do nothing.
			CUS_NM = findViewById(R.id.CUS_NM);
			EDT_BN = findViewById(R.id.EDT_BN);
			CON_NM = findViewById(R.id.CON_NM);
			TEL_NO = findViewById(R.id.TEL_NO);
			DET = findViewById(R.id.DET);
			ML = findViewById(R.id.ML);
			images = findViewById(R.id.images);
			RANDOM = findViewById(R.id.RANDOM);
			SAVE = findViewById(R.id.SAVE);

			SAVE.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					// Only customer and branch are required here; Data() fills the other empty
					// fields with placeholders.
					if (CUS_NM.getText().length() != 0
							&& EDT_BN.getText().length() != 0) {
						ProgressDialog
								.show(new_visit_editter2.this, "", "Sending...",
										true);
						// The key is shared by both messages: Data() appends it to the branch name
						// and Image() passes it as the picture's first field. nextInt() may be
						// negative.
						RANDOM.setText(String.valueOf(myRandom.nextInt()));
						// Data() runs before Image(). Both hand their sends to threads, so
						// finish() runs before the network work ends.
						Data();
						Image();
						finish();
					} else {
						Toast.makeText(getApplicationContext(),
								"กรุณากรอกสาขาที่ติดต่อ",
								Toast.LENGTH_LONG).show();
					}

				}
			});

			CANCLE = findViewById(R.id.CANCLE);
			CANCLE.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {

					Intent myIntent = new Intent(new_visit_editter2.this,
							visit_menu.class);
					
					startActivity(myIntent);
				}
			});
			  
			SNAP = findViewById(R.id.SNAP);
			SNAP.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// Both start activities for a result; whichever OK result is delivered last
					// sets selectedImagePath.
					select();
					capture();
				}
			});
			
			DET = findViewById(R.id.DET);
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(maxLength);
			DET.setFilters(FilterArray);

			DET.addTextChangedListener(new TextWatcher() {

				public void afterTextChanged(Editable s) {

					// Runs after every edit, so result always matches the current text.
					result = maxLength - s.length();

				}

				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {

				}

				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

				}
			});
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// One call removes the listener from both providers it was registered with.
		locationManager.removeUpdates(locationListener1);
	}

	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * An event which occurs on selecting the picture from the list.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results are ignored, so any earlier path is kept.
		if (resultCode == RESULT_OK) {
			if (requestCode == SELECT_PICTURE) {
				Uri selectedImageUri = data.getData();
				selectedImagePath = getPath(selectedImageUri);
				images.setText(selectedImagePath);
			}
			if (requestCode == CAPTURE_PICTURE) {
				// captured is the entry that capture() inserted and handed to the camera.
				selectedImagePath = getPath(captured);
				images.setText(selectedImagePath);
			}
		}
	}

	/**
	 * Reads the DATA column of the first row; returns null when the query gives no cursor or no
	 * such column.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		// a provider without a file path gives no path; Image() then says there is no picture
		if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) return null;
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Same query as getPath without the null and column checks, so a missing column throws.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Builds the record first, then takes one of two branches, which between them cover every
	 * case. If all six fields have text, the record's values are sent. Otherwise empty fields get
	 * "-" (ML gets "0") and the message reads the fields again. The record keeps its empty
	 * strings, so an empty TEL_NO is stored as "" but sent as "-".
	 */
	public void Data() {

		t_visit_tr rec = new t_visit_tr();

		if (_GpsTime == null)
			_GpsTime = new Date();

		rec.i_visit_id = "";
		rec.i_visit_type = "";
		rec.i_customer_code = "";
		rec.i_customer_name = String.valueOf(CUS_NM.getText().toString());
		rec.i_branch_name = String.valueOf(EDT_BN.getText().toString());
		rec.i_branch_code = "";
		rec.i_branch_tel = "";
		rec.i_branch_fax = "";
		rec.i_contact_code = "";
		rec.i_contact_name = String.valueOf(CON_NM.getText().toString());
		rec.i_contact_mobile = "";
		rec.i_contact_tel = String.valueOf(TEL_NO.getText().toString());
		  rec.i_note = "image";

		rec.i_complaint = String.valueOf(ML.getText().toString());
		// The visit time is the last fix time, not the time of saving, when a fix has arrived.
		rec.i_visit_date = new dateFormat().Date2yyyyMMddhhmmss(_GpsTime);
		rec.i_lat = _Latitude;
		rec.i_lng = _Longitude;
		rec.i_imei = "";
		rec.i_mile = String.valueOf(DET.getText().toString());
		rec.i_customer_no = "";

		if (CUS_NM.getText().length() != 0 && EDT_BN.getText().length() != 0
				&& CON_NM.getText().length() != 0
				&& TEL_NO.getText().length() != 0 && DET.getText().length() != 0
				&& ML.getText().length() != 0) {
			try {
				dao2 = new t_visit_DAO(getBaseContext());
				dao2.add_new_visit(rec);
				// The last argument joins branch, key and GlobalVar._SUM with "@"; branch "A1" and
				// key "42" give "A1@42@" followed by _SUM.
				String Message2 = new DataOfSocket()
						.split_visit(
								"SVN",
								rec.i_customer_name,
								rec.i_contact_name,
								rec.i_contact_tel,
								String.valueOf(_Latitude),
								String.valueOf(_Longitude),
								rec.i_visit_date,
								"IMAGE_CODE",
								telephonyManager.getSimSerialNumber(),
								telephonyManager.getDeviceId(),
								rec.i_mile,
								"N", rec.i_complaint,
								EDT_BN.getText()
										+ "@"
										+ RANDOM.getText() 
										+ "@"
										+ GlobalVar._SUM);
				{

					  

					// the visit goes to the server off the UI thread
					new Thread(new Runnable() {
						// Each visit opens a new socket to port 555; closing the writer also
						// closes the socket.
						public void run() {
					try { 
						Socket sk = new Socket(
								GlobalVar.gSERVER_IP, // Server 
								555); // Server_port  

						BufferedWriter wr = new BufferedWriter(
								new OutputStreamWriter(sk.getOutputStream()));
						wr.write(Message2);
						wr.flush();
						wr.close();
						// Success and failure are both reported through UiToast from the worker
						// thread.
						UiToast.show(new_visit_editter2.this, "ส่งข้อมูลแล้ว");

					} catch (Exception e) {
						UiToast.show(new_visit_editter2.this, e.toString());
					}
						}
					}).start();

				} 

				finish();
		
				} catch (Exception ex) {
				// A failure in the DAO or in message building ends up here, before any send
				// starts.
				Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
			}

		}
		
	
		else if (CUS_NM.getText().length() == 0
				|| EDT_BN.getText().length() == 0
				|| CON_NM.getText().length() == 0
				|| TEL_NO.getText().length() == 0
				|| DET.getText().length() == 0 || ML.getText().length() == 0)
		{
			// Placeholders are written into the views so the message built below carries them.
			if (CUS_NM.getText().length() == 0) {
				CUS_NM.setText("-");
			}
			if (EDT_BN.getText().length() == 0) {
				EDT_BN.setText("-");
			}
			if (CON_NM.getText().length() == 0) {
				CON_NM.setText("-");
			}
			if (TEL_NO.getText().length() == 0) {
				TEL_NO.setText("-");
			}
			if (DET.getText().length() == 0) {
				DET.setText("-");
			}

			if (ML.getText().length() == 0) {
				ML.setText("0");
			}

			try {
				dao2 = new t_visit_DAO(getBaseContext());
				dao2.add_new_visit(rec);

				String Message2 = new DataOfSocket()
						.split_visit(
								"SVN",
								CUS_NM.getText().toString(),
								CON_NM.getText().toString(),
								TEL_NO.getText().toString(),
								String.valueOf(_Latitude),
								String.valueOf(_Longitude),
								rec.i_visit_date,
								"IMAGE_CODE",
								telephonyManager.getSimSerialNumber(),
								telephonyManager.getDeviceId(),
								DET.getText().toString(),
								"N", ML.getText().toString(),
								EDT_BN.getText() 
										+ "@"
										+ RANDOM.getText()
										+ "@"
										+ GlobalVar._SUM);

				{
					
					  
					// the visit goes to the server off the UI thread
					new Thread(new Runnable() {
						public void run() {
					try { 
						Socket sk = new Socket(
								GlobalVar.gSERVER_IP, // Server 
								555); // Server_port

					 
						BufferedWriter wr = new BufferedWriter(
								new OutputStreamWriter(sk.getOutputStream()));
						wr.write(Message2);
						wr.flush();
						wr.close();
						UiToast.show(new_visit_editter2.this, "ส่งข้อมูลแล้ว");

					} catch (Exception e) {
						UiToast.show(new_visit_editter2.this, e.toString());
					}
						}
					}).start();

				}  

				finish();

			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Any exception before the send, such as no picture chosen or a file that cannot be decoded,
	 * shows a toast and returns without sending.
	 */
	public void Image() {

		String Message2;
		try {

			Bitmap bm = BitmapFactory.decodeFile(selectedImagePath, null);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// Re-encodes the picture as JPEG at quality 90, whatever its source format.
			bm.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			byte[] byte_arr = stream.toByteArray();
			// Base64 turns the JPEG bytes into text so they fit the string message.
			String image_str = Base64.encodeBytes(byte_arr);
			// The RANDOM key links this picture to the visit text sent by Data().
			Message2 = new DataOfSocket()
					.split_image(String.valueOf(RANDOM.getText()),
							image_str, "P", telephonyManager.getDeviceId());

		} catch (Exception ex) {
			ex.getMessage();
			Toast toast = Toast.makeText(getApplicationContext(),
					"ไม่มีภาพถ่าย", Toast.LENGTH_LONG);
			toast.show();
			return;
		}
		// the picture goes over the connection made in onCreate, off the UI thread
		new Thread(new Runnable() {
			public void run() {
		try {
			// Uses the connection from onCreate; if that connect failed, the exception text is
			// shown instead.
			_Sent2sock.SendMessage(Message2);
			
			UiToast.show(new_visit_editter2.this, "ส่งภาพถ่ายแล้ว");

		} catch (Exception ex) {
			UiToast.show(new_visit_editter2.this, ex.toString());
		}
			}
		}).start();
	}

	public void capture() {
		// the camera writes the photo into a new media store entry, which Image() then sends
		captured = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		Intent pictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captured);
		  startActivityForResult(pictureIntent, CAPTURE_PICTURE);
	}

	public void select() {
		Intent intent = new Intent();
		// Lets the chooser offer any app that returns an image.
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"),
				SELECT_PICTURE);
	}

	/**
	 * Holds only the newest fix; earlier values are overwritten, and null locations are skipped.
	 */
	private class GPSLocationListener implements LocationListener {

		public void onLocationChanged(Location location) {
			   
				if (location != null) {
					_Latitude = location.getLatitude();
					_Longitude = location.getLongitude();
					// The fix's own timestamp, later formatted as the visit date.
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
