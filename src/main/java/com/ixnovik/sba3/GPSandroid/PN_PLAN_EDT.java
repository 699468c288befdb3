/*
 * Plan visit form built in code. It shows a summary of the plan from the intent extras and has
 * Detail and Mileage fields with Save and Cancel. A location listener keeps copying the latest fix
 * into _Latitude/_Longitude, and Save reads them; they stay 0.0 until a fix arrives. Save requires
 * a mileage, stores the visit through t_plan_DAO and builds a message with
 * DataOfSocket.split_plan. A background thread then writes that message to GlobalVar.gSERVER_IP on
 * port 555, while the screen finishes without waiting.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Dorririx.DataOfSocket;
import com.Dorririx.dateFormat;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.Date;
import java.util.Random;

/**
 * Plan visit form. Extras value1..value5 carry the plan code, date, customer, branch and
 * contact. Save stores the visit in t_plan_tr and sends it to the server on port 555.
 */
public class PN_PLAN_EDT extends Activity {
	EditText DET, ML;
	Button SAVE, CANCLE;
	private double _Latitude;
	private double _Longitude;
	private TelephonyManager telephonyManager;
	private LocationManager locationManager;
	private LocationListener locationListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extras bundle becomes an empty one so the getString calls don't fail; the
		// summary then shows "null" for each value.
		final Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView plan = new TextView(this);
		plan.setText("Plan Code: " + extras.getString("value1") + "\n" + "Send Time: " + extras.getString("value2")
				+ "\n" + "Customer Name: " + extras.getString("value3") + "\n" + "Branch Name: "
				+ extras.getString("value4") + "\n" + "Contact Name: " + extras.getString("value5"));
		layout.addView(plan);
		DET = new EditText(this);
		DET.setHint("Detail");
		layout.addView(DET);
		ML = new EditText(this);
		ML.setHint("Mileage");
		layout.addView(ML);

		SAVE = new Button(this);
		SAVE.setText("Save");
		SAVE.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Only the mileage is required; an empty detail is saved as an empty note.
				if (ML.getText().length() == 0) {
					Toast.makeText(getApplicationContext(), "Please enter the mileage", Toast.LENGTH_LONG).show();
					return;
				}
				t_plan_tr rec = new t_plan_tr();
				rec.i_visit_id = "";
				rec.i_visit_type = "P";
				// The customer code slot receives value1, the plan code.
				rec.i_customer_code = extras.getString("value1", "");
				rec.i_customer_name = extras.getString("value3", "");
				rec.i_branch_name = extras.getString("value4", "");
				rec.i_branch_code = "";
				rec.i_branch_tel = "";
				rec.i_branch_fax = "";
				// t_plan_list shows the plan code from i_contact_code
				rec.i_contact_code = rec.i_customer_code;
				rec.i_contact_name = extras.getString("value5", "");
				rec.i_contact_mobile = "";
				rec.i_contact_tel = "";
				rec.i_note = DET.getText().toString();
				rec.i_complaint = "";
				// The last fix the listener saw, or 0.0/0.0 if none has come yet.
				rec.i_lat = _Latitude;
				rec.i_lng = _Longitude;
				rec.i_imei = telephonyManager.getDeviceId();
				rec.i_mile = ML.getText().toString();
				rec.i_customer_no = "";
				try {
					// The record is stored first; if this throws, nothing is sent and the form
					// stays open with the error toast.
					new t_plan_DAO(getBaseContext()).add_new_visit(rec);
					// The message takes the stored record's fields, the current time as formatted
					// by dateFormat, a fresh random int and GlobalVar._SUM.
					String Message = new DataOfSocket().split_plan("SVP", rec.i_customer_code, rec.i_note,
							rec.i_mile, rec.i_imei, new dateFormat().Date2yyyyMMddhhmmss(new Date()),
							"" + rec.i_lat, "" + rec.i_lng, String.valueOf(new Random().nextInt()), GlobalVar._SUM);
					// the visit goes to the server off the UI thread; the toast tells whether it got there
					new Thread(new Runnable() {
						public void run() {
							try {
								// Each save opens its own connection. A failed connect or write
								// lands in the catch below, which toasts the exception's toString.
								Socket sk = new Socket(GlobalVar.gSERVER_IP, 555);
								BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(sk.getOutputStream()));
								wr.write(Message);
								wr.flush();
								// Closing the writer also closes the socket's stream and so the
								// socket.
								wr.close();
								// This runs off the UI thread, so the toast is posted through
								// UiToast; it uses the application context and still shows after
								// the screen has finished.
								UiToast.show(PN_PLAN_EDT.this, "Send Complete !!");
							} catch (Exception e) {
								UiToast.show(PN_PLAN_EDT.this, e.toString());
							}
						}
					}).start();
					// The screen closes right after the thread starts, so the send result appears
					// later as a toast.
					finish();
				} catch (Exception ex) {
					Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});
		layout.addView(SAVE);

		// Cancel closes the form without storing or sending anything.
		CANCLE = new Button(this);
		CANCLE.setText("Cancel");
		CANCLE.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
		layout.addView(CANCLE);
		setContentView(layout);

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new LocationListener() {
			public void onLocationChanged(Location location) {
				_Latitude = location.getLatitude();
				_Longitude = location.getLongitude();
			}

			public void onProviderDisabled(String provider) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}
		};
		// As on the distance screen, both providers feed the same listener, so the stored point is
		// whichever fix came last.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the listener from writing into a destroyed activity.
		locationManager.removeUpdates(locationListener);
	}
}
