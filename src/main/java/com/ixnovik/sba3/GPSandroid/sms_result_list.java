/*
 * Shows each record returned by t_send_message_DAO.get_List as one row of a scrollable table that
 * is built in code rather than taken from the layout. Each row pairs a Map button with a block of
 * text: message number, date, coordinates, speed and receive flag. Pressing the button opens
 * map_location_show with a URI that ends in that row's latitude and longitude. The table replaces
 * the layout set in onCreate once loading finishes.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class sms_result_list extends Activity {
    ListView _ListView;
    Button tb, btn_del;
    t_send_message_DAO dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_result_list);
        // LoadGrid has to run after the first setContentView. On success it swaps in its own
        // ScrollView; on any exception the R.layout view stays and an alert shows the exception
        // text.
        LoadGrid();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void LoadGrid() {
        // A new DAO is created on every call, so calling LoadGrid again rebuilds the whole table
        // from fresh data.
        dbHelper = new t_send_message_DAO(this);
        try {


            ScrollView sv = new ScrollView(this);
            TableLayout tl = new TableLayout(this);

            tl.setOrientation(LinearLayout.VERTICAL);
            // The ScrollView wraps a single TableLayout, so all rows scroll together. A ScrollView
            // accepts only one direct child.
            sv.addView(tl);
            List<t_send_message_tr> insList = dbHelper.get_List();
            {
                for (t_send_message_tr o : insList) {
                    String Lat = "0";
                    String Lon = "0";

                    // Any exception here leaves both values at "0", since Lon still holds its
                    // initial "0" whichever assignment throws.
                    try {
                        Lat = String.valueOf(o.i_result_Lat);
                        Lon = String.valueOf(o.i_result_Lon);
                    } catch (Exception e) {
                        Lat = "0";
                    }

                    // Built for each row and declared final, so each click listener captures its
                    // own row's pair. For example, Lat 12.5 and Lon 99.25 give "12.5,99.25".
                    final String sLatLon = Lat + "," + Lon;
                    tb = new Button(this);
                    TableRow tr = new TableRow(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tr.setLayoutParams(params);

                    LinearLayout ll = new LinearLayout(this);
                    ll.setBackgroundColor(Color.DKGRAY);

                    // The height is in pixels, not density-independent units.
                    tb.setHeight(80);
                    tb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            try {

                                // The URI is GlobalVar.URI_LOCATION, then a comma, then the row's
                                // pair, so with the example above the data ends in ",12.5,99.25".
                                // It is passed as the intent data. Any failure building or
                                // starting the intent is shown as a long toast instead of ending
                                // the activity.
                                Uri uri = Uri.parse(GlobalVar.URI_LOCATION + "," + sLatLon);
                                Intent intent = new Intent(getBaseContext(),
                                        map_location_show.class);
                                intent.setData(uri);
                                startActivity(intent);

                            } catch (Exception ex) {
                                String s = ex.getMessage();
                                Toast.makeText(
                                        sms_result_list.this.getBaseContext(),
                                        s, Toast.LENGTH_LONG).show();

                            }

                        }
                    });
                    tb.setText("Map");

                    ll.addView(tb);

                    TextView tv = new TextView(this);
                    // Without a unit argument, the size is in scaled pixels.
                    tv.setTextSize(12);
                    tv.setText("SMS No.: " + o.i_message_no + "\n" + "Date: "
                            + o.i_send_date + "\n" + "Lat,Lon: " + Lat
                            + "," + Lon + "\n" + "Speed: " + o.i_speed
                            + "\n" + "Receive : " + o.i_flag_receive);
                    tv.setTextColor(Color.WHITE);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    tv.setPadding(0, 0, 0, 0);
                    tv.setLayoutParams(params1);

                    ll.setPadding(0, 0, 0, 0);
                    ll.addView(tv);
                    tr.setPadding(2, 2, 2, 2);
                    tr.setBackgroundColor(Color.DKGRAY);
                    tr.addView(ll);
                    tl.addView(tr);

                }
            }
            // This replaces the view from onCreate. It is reached only if every row was built
            // without an exception.
            setContentView(sv);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
        }
    }

}
