/*
 * Main menu. It builds a vertical column of buttons inside a ScrollView so the whole list can
 * scroll on small screens. addButton wires each label to start its screen, adding a data URI when
 * one is given.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Main menu: one button for each module.
 */
public class menu_gpsandroid extends Activity {
	/**
	 * Must exist before addButton runs, since every button is appended to it.
	 */
	LinearLayout layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Buttons appear in the order of these calls.
		addButton("Visits", visit_menu.class, null);
		addButton("Planning", PN_PLAN_MENU.class, null);
		addButton("Work Time", WORK_MODULE.class, null);
		addButton("Position", position_module.class, null);
		addButton("Locations", location_module.class, null);
		addButton("Customer Search", config_plan.class, null);
		addButton("Barcode", Barcode_two.class, null);
		// Both SMS buttons open ContactList, and only the data URI, SMS_ALERT or SMS_REQUEST,
		// tells the list which kind of message it is for.
		addButton("SMS Alert", ContactList.class, GlobalVar.SMS_ALERT);
		addButton("SMS Request", ContactList.class, GlobalVar.SMS_REQUEST);
		addButton("SMS Results", sms_result_list.class, null);
		addButton("Record Now", recnow_form.class, null);
		addButton("Tracking", Tracking.class, null);
		addButton("Server", config_server.class, null);
		addButton("Timer", timer_config.class, null);
		ScrollView sv = new ScrollView(this);
		sv.addView(layout);
		setContentView(sv);
	}

	private void addButton(String label, final Class<?> screen, final String data) {
		Button b = new Button(this);
		b.setText(label);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(menu_gpsandroid.this, screen);
				// A null data starts the screen with a bare intent.
				if (data != null) {
					myIntent.setData(Uri.parse(data));
				}
				startActivity(myIntent);
			}
		});
		layout.addView(b);
	}
}
