/*
 * Lists the records from t_recnow_DAO, one table row each. Every row has a single text block with
 * the record's fields on separate lines, inside a ScrollView.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Lists the latest records of t_recnow_DAO, one row each.
 */
public class recnow_list extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView sv = new ScrollView(this);
		TableLayout tl = new TableLayout(this);
		tl.setOrientation(LinearLayout.VERTICAL);
		sv.addView(tl);
		// An empty list leaves an empty scrolling screen.
		for (t_recnow_tr o : new t_recnow_DAO().get_Lists()) {
			TableRow tr = new TableRow(this);
			TextView tv = new TextView(this);
			tv.setTextSize(12);
			// Each field is joined by string concatenation, so a null field shows as "null".
			tv.setText("Blackbox: " + o.blackbox_id + "\n" + "Status: " + o.r_status + "\n" + "Lat,Lon: " + o.r_lat
					+ "," + o.r_lon + "\n" + "Time: " + o.r_time + "\n" + "Address: " + o.tambol + ", " + o.amphur
					+ ", " + o.province);
			tv.setTextColor(Color.WHITE);
			tr.setPadding(2, 2, 2, 2);
			tr.setBackgroundColor(Color.DKGRAY);
			tr.addView(tv);
			tl.addView(tr);
		}
		setContentView(sv);
	}
}
