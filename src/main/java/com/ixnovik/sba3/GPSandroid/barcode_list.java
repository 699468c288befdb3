/*
 * Lists stored barcode records as a scrollable column of rows, each with a Map button and a text
 * block. onCreate shows the barcode_lizt layout and calls LoadGrid at once. LoadGrid reads every
 * record from t_barcode_DAO.get_Lists and replaces the content view with the rows it builds. Each
 * Map button opens map_location_show, passing a URI built from GlobalVar.URI_LOCATION and that
 * row's coordinates. onStart adds nothing, so rows are built once per onCreate.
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

public class barcode_list extends Activity {

	ListView _ListViews;
	Button tb;
    Button btn_del;

    t_barcode_DAO dbHelper;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.barcode_lizt);
        LoadGrid();
    }

    @Override
	public void onStart() {
		super.onStart();
	}

    public void LoadGrid() {
        // A new DAO is made on each call, so the rows reflect whatever get_Lists returns now.
        dbHelper = new t_barcode_DAO(this);

        try {

    		ScrollView sv = new ScrollView(this);
            TableLayout tl = new TableLayout(this);
            tl.setOrientation(LinearLayout.VERTICAL);
            sv.addView(tl);

            // One row per record, in get_Lists order; an empty result leaves an empty scroll view.
            for (t_barcode_tr o : dbHelper.get_Lists()  )
            {
                   // These "0" defaults remain only if the conversion below throws, and the catch
                   // resets only Lati.
                   String Logi = "0";
                   String Lati = "0";

                   try {
                       String latdb = String.valueOf(o.i_lati);
                       String londb = String.valueOf(o.i_logi);
                       Lati = latdb;
                       Logi = londb;
                       } catch(Exception e)
                       {
                       Lati = "0";
                    }

                // The pair is latitude first, taken from i_lati, then i_logi; it is final so each
                // row's listener keeps its own. A record whose i_lati prints as 1.5 and i_logi as
                // 2.25 gives "1.5,2.25", so the URI is URI_LOCATION followed by ",1.5,2.25".
                final String sLatLon = new StringBuilder().append(Lati).append(",").append(Logi).toString();
                TableRow tr = new TableRow(this);
                tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                LinearLayout ll = new LinearLayout(this);
                ll.setBackgroundColor(Color.DKGRAY);

             tb = new Button(this);
             tb.setHeight(90);
             tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            try {
                            Uri locUri = Uri.parse(GlobalVar.URI_LOCATION + "," + sLatLon);
                            Intent mapIntent = new Intent(getBaseContext(), map_location_show.class );
                            // The coordinates reach map_location_show as the intent's data URI.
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

             // Shows the same coordinate strings that the Map button sends.
             tv.setText("Barcode No.: " + o.i_barcode_no + "\n" + "Lat,Lon: " + Lati + "," + Logi +"\n" + "Date Time: "+ o.i_barcode_date);

             tv.setTextColor(Color.WHITE);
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

           // Runs only if every record was built; an exception mid-loop skips it, so the
           // barcode_lizt layout stays and no partial list shows.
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
