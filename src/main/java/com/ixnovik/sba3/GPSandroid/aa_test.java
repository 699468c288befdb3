/*
 * Fetches a customer list as XML over HTTP on a worker thread, then shows it on the UI thread as
 * one scrollable panel with two navigation buttons. onCreate starts the fetch. If parsing returns
 * without an exception, it copies MyXMLHandler3.sitesList3 into the sitesList3 field and calls
 * LoadGrid. LoadGrid builds everything from that field, so it must not run before the field is
 * set, and onStart rebuilds only once a result is held. A failed fetch leaves the plan_list layout
 * on screen.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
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

import com.xml.MyXMLHandler3;
import com.xml.SitesList3;

import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class aa_test extends Activity {

	ListView _ListViews;
	Button tb;
    Button btn_del;
    Button OK;
	Button CAN;
	Button ts;
	/**
	 * Null until the first successful fetch reaches the UI thread; it is written and read only on
	 * the UI thread, so onStart and LoadGrid see the same value.
	 */
	SitesList3 sitesList3 = null;

    Plan_test dbHelper;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
				setContentView(R.layout.plan_list);

				// Filled only later, from inside the UI runnable; it is final so the anonymous
				// runnables can capture it.
				final LinearLayout layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL); // Could also be Horizontal

				// STEP1: Start Parsing XML over HTTP, off the UI thread ...
				new Thread(new Runnable() {
				// The network read and the parse run here, so they do not block the UI thread.
				public void run() {
				try {
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					// Turns off external general and parameter entities, so entity declarations in
					// the response that point elsewhere are neither fetched nor expanded; a parser
					// that does not recognise a feature throws here and the catch below takes
					// over.
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

					// Only the host comes from GlobalVar.gSERVER_IP at call time; port, page and
					// every query value are fixed in the string, so each fetch sends the same
					// parameters.
					URL sourceUrl = new URL( "http://" + GlobalVar.gSERVER_IP + ":8080/GetCustomer.aspx?mode=CN&lat=13.6767339706&lon=100.6036680937&area=500");
					MyXMLHandler3 myXMLHandler = new MyXMLHandler3();
					xr.setContentHandler(myXMLHandler);
					// Blocks until the whole response is read and parsed; any I/O or parse error
					// jumps to the catch and skips the UI update.
					xr.parse(new InputSource(sourceUrl.openStream()));
				} catch (Exception e) {
					System.out.println("XML Pasing Excpetion = " + e);
					UiToast.show(aa_test.this, e.toString());
					// Returning here means runOnUiThread is never reached, so sitesList3 keeps its
					// old value (null on a first load) and LoadGrid is not called.
					return;
				}
				// View changes must happen on the UI thread, so the result is handed over here
				// instead of being applied from the worker.
				runOnUiThread(new Runnable() {
				public void run() {

				// STEP2: Get Places-List from Place-Parser class ...
				sitesList3 = MyXMLHandler3.sitesList3;

				// STEP3: Create Places TextView dynamically ...
                TextView[] branchname = new TextView[sitesList3.getbranchname().size()];
				// One TextView per branch name, stacked in the vertical layout.
				for (int i = 0; i < sitesList3.getbranchname().size(); i++) {
					branchname[i] = new TextView(aa_test.this);
                    branchname[i].setText(sitesList3.getbranchname().get(i));
					layout.addView(branchname[i]);
				}

				setContentView(layout);	// Finally Show the all dynamic created views ...
				// LoadGrid calls setContentView with its own ScrollView, so the list of names just
				// set is replaced in the same UI pass.
				LoadGrid();
				}
				});
				}
				}).start();

    }

    @Override
	public void onStart() {
		// Also runs when the user comes back to this screen; with a result already held, the grid
		// is rebuilt from it without a new fetch.
		super.onStart();
		// before the first load is in, there is nothing to show yet
		if (sitesList3 != null) LoadGrid();
	}

    /**
     * Builds a ScrollView holding a TableLayout with a single TableRow, whose LinearLayout holds
     * the MAP button, the OK button and one TextView carrying every branch, then makes the
     * ScrollView the content view. It reads sitesList3 directly, so callers must make sure it is
     * set. Any exception while building shows its text in an AlertDialog and keeps the previous
     * content view.
     */
    public void LoadGrid() {
        try {

    		ScrollView sv = new ScrollView(this);
            TableLayout tl = new TableLayout(this);
            tl.setOrientation(LinearLayout.VERTICAL);
            sv.addView(tl);

            TableRow tr = new TableRow(this);
            tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            LinearLayout ll = new LinearLayout(this);
            ll.setBackgroundColor(Color.DKGRAY);

            // tb and ts are replaced on every call, so the fields point at the buttons of the
            // latest grid.
            tb = new Button(this);
            tb.setHeight(100);
            tb.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {

                    try {
                         		// Opens a_my_position; if starting it throws, the exception
                         		// message is shown as a long toast.
                         		Intent public_intent = new Intent(getBaseContext(), a_my_position.class );
                                startActivity(public_intent);
    				} catch (Exception e) {
    			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    				}
    			}
    		});

            tb.setText("MAP");
            ll.addView(tb);

            ts = new Button(this);
            ts.setHeight(100);
            ts.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {

                    try {
                         		Intent public_intent = new Intent(getBaseContext(), PN_PLAN_EDT.class );
                                startActivity(public_intent);
    				} catch (Exception e) {
    			// Any failure to start PN_PLAN_EDT shows this fixed text, whatever the cause.
    			Toast.makeText(getBaseContext(), "No Data", Toast.LENGTH_LONG).show();
    				}
    			}
    		});

            ts.setText("OK !");
            ll.addView(ts);

            TextView tv = new TextView(this);
            tv.setTextSize(12);
            // Height stays fixed at 500 pixels however many branches are appended.
            tv.setHeight(500);

            // One block a branch, one after the other
            int j = sitesList3.getbranchname().size();
            // The six other lists are read with the same index i, so each must hold at least as
            // many entries as getbranchname(); a shorter one throws IndexOutOfBoundsException,
            // which ends in the AlertDialog below. With two branches the text is two seven-line
            // blocks, each followed by a blank line.
            for (int i = 0; i < j; i++) {
            	tv.append("Branch Name: " + sitesList3.getbranchname().get(i) + "\nCus name:" + sitesList3.getcustname().get(i) + "\nContact: " + sitesList3.getcontname().get(i) + "\nTelephone:" + sitesList3.getbranchtel().get(i) + "\nDistrict: " + sitesList3.getdistrict().get(i) + "\nAmpur: " + sitesList3.getampur().get(i) + "\nProvince:" + sitesList3.getprovince().get(i) + "\n\n");
            }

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

           // Replaces whatever content view was set before, whether the plan_list layout or the
           // list of names.
           setContentView(sv);

        }
        catch (Exception e)
           {
                // Shows the exception text in a dialog instead of letting it end the activity.
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setMessage(e.toString());
                b.show();
        }
    }


}
