/*
 * Lists stored address records as a scrollable column of rows, each holding a Map button and a
 * text block. onCreate shows the address_list layout and calls LoadGrid at once. LoadGrid reads
 * every record from t_send_message_DAO.get_Lists and replaces the content view with the rows it
 * builds. Each Map button opens map_location_show with a URI made from GlobalVar.URI_LOCATION and
 * that row's own coordinates. onStart adds nothing, so the rows are built once per onCreate.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class address_list extends Activity {

	ListView _ListViews;
	Button tb;
    Button btn_del;
	t_send_message_DAO dbHelper;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.address_list);
        LoadGrid();
    }

    @Override
	public void onStart() {
		super.onStart();
	}

    public void LoadGrid() {
        // A new DAO is made on every call, so the rows show whatever get_Lists returns at that
        // moment.
        dbHelper = new t_send_message_DAO(this);

        try {

    		ScrollView sv = new ScrollView(this);
            TableLayout tl = new TableLayout(this);
            tl.setOrientation(LinearLayout.VERTICAL);
            sv.addView(tl);

            // One table row per record, in the order get_Lists returns them; an empty result gives
            // an empty scroll view.
            for (t_address_tr o : dbHelper.get_Lists()  )
            {
                // These "0" defaults remain only if the conversion below throws, and the catch
                // resets only Lat.
                String Lat = "0";
                String Lon = "0";

                try {
                    String latdb = String.valueOf(o.i_lat);
                    String londb = String.valueOf(o.i_lon);
                    Lat = latdb;
                    Lon = londb;
                } catch(Exception e)
                {
                    Lat = "0";
                }

                // Built per row and final, so each button's listener keeps its own pair; a record
                // whose latitude prints as 1.5 and longitude as 2.25 gives "1.5,2.25", and the map
                // URI becomes URI_LOCATION followed by ",1.5,2.25".
                final String sLatLon = new StringBuilder().append(Lat).append(",").append(Lon).toString();
                TableRow tr = new TableRow(this);
                tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                LinearLayout ll = new LinearLayout(this);
                ll.setBackgroundColor(Color.DKGRAY);

             tb = new Button(this);
             tb.setHeight(120);
             tb.setWidth(110);
             tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            try {
                            Uri locUri = Uri.parse(GlobalVar.URI_LOCATION + "," + sLatLon);
                            Intent mapIntent = new Intent(getBaseContext(), map_location_show.class );
                            // The coordinates travel as the intent's data URI, not as extras.
                            mapIntent.setData(locUri);
                     startActivity(mapIntent);
            } catch (Exception e) {
                Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
            }
            });

              tb.setText("Map");
              ll.addView(tb);

             TextView tv = new TextView(this);
            tv.setTextSize(12);

             // Shows the same Lat and Lon strings that go into the map URI.
             tv.setText("Station Name: "+o.i_add_station + "\n" + "Address: "+o.i_address + "\n" + "Lat,Lon: " + Lat + "," + Lon + "\n" + "Date Time: "+ o.i_time);

             tv.setTextColor(Color.YELLOW);
             LinearLayout.LayoutParams l = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
             tv.setPadding(0, 0, 0, 0);
             tv.setLayoutParams(l);
             ll.setPadding(0, 0, 0, 0);

             ll.addView(tv);
             tr.setPadding(2, 2, 2 , 2);
             tr.setBackgroundColor(Color.DKGRAY);
             tr.addView(ll);

             tl.addView(tr);
          }

           // Reached only after every record is built; an exception mid-loop skips it, so no
           // partial list appears and the address_list layout stays.
           setContentView(sv);

        }
        catch (Exception e)
           {
                // Shows the exception text in a dialog instead of ending the activity.
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setMessage(e.toString());
                b.show();
        }
    }

}
