/*
 * Downloads a customer list around a fixed point and shows it as one scrollable text block with
 * MAP and OK! buttons. onCreate starts a background thread that requests GetCustomer.aspx and
 * parses the reply with MyXMLHandler3. Then, on the UI thread, it reads the static sitesList3,
 * builds one TextView per field per customer into a vertical layout and calls LoadGrid. LoadGrid
 * replaces the content view with a ScrollView whose single row holds the buttons and all
 * customers' fields as text. onStart reruns LoadGrid from the stored list when the activity comes
 * back, without downloading again.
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

public class  a_test extends Activity {
	ListView _ListViews;
	Button ts;
	Button tb;
	Button OK ;
	Button CAN;
	/**
	 * Null until the first download is handled on the UI thread; LoadGrid depends on it, and
	 * onStart checks it before calling LoadGrid.
	 */
	SitesList3 sitesList3 = null;
	Plan_test dbHelper;
	Button btn_del;
	/**
	 * Per-field views of the latest load, one entry per customer, reallocated on each download.
	 */
	TextView branchname[];
	TextView custname[];
	TextView contname[];
	TextView branchtel[];
	TextView district[];
	TextView ampur[];
	TextView province[];
	TextView lat[];
	TextView lon[];
				/** Called when the activity is first created. */
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.plan_list);
	
final LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// the customers come from the server off the UI thread
		new Thread(new Runnable() {
		public void run() {
		try {    
			SAXParserFactory spf = SAXParserFactory.newInstance(); 
			SAXParser sp = spf.newSAXParser(); 
			XMLReader xr = sp.getXMLReader(); 
			// Do not resolve external entities in the downloaded XML
			try {
				// A parser that rejects a feature throws here; the empty catch lets parsing
				// continue with the parser's defaults.
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			
			// The query position and area are fixed in the URL, so every run asks for the same
			// customers.
			URL sourceUrl = new URL("http://" + GlobalVar.gSERVER_IP + ":8080/GetCustomer.aspx?mode=CN&lat=13.6767339706&lon=100.6036680937&area=500");
			MyXMLHandler3 myXMLHandler = new MyXMLHandler3(); 
			xr.setContentHandler(myXMLHandler); 
			xr.parse(new InputSource(sourceUrl.openStream())); 		
		}  
		catch (Exception e) {  
			// A failed download or parse prints and toasts the error and returns, leaving the
			// plan_list layout in place; on a first load sitesList3 stays null, so onStart never
			// calls LoadGrid.
			System.out.println("XML Pasing Excpetion = " + (e) ); 
			UiToast.show(a_test.this, e.toString());
			return;
		} 
		runOnUiThread(new Runnable() {
		public void run() {
		sitesList3 = MyXMLHandler3.sitesList3;
		// Every array is sized by the branch-name list, and the loop reads all nine lists at index
		// i. Each list therefore needs at least as many entries as branch names, or get(i) throws
		// IndexOutOfBoundsException on the UI thread.
		branchname = new TextView[sitesList3.getbranchname().size()];
		custname = new TextView[sitesList3.getbranchname().size()];
		contname = new TextView[sitesList3.getbranchname().size()];
		branchtel = new TextView[sitesList3.getbranchname().size()];
		district = new TextView[sitesList3.getbranchname().size()];
		ampur = new TextView[sitesList3.getbranchname().size()];
		province = new TextView[sitesList3.getbranchname().size()];
		lat = new TextView[sitesList3.getbranchname().size()];
		lon = new TextView[sitesList3.getbranchname().size()];
		
		// Views are added field by field, nine per customer, so customer k occupies children 9k to
		// 9k+8 of the layout.
		for(int i =0; i<sitesList3.getbranchname().size(); i++){
			branchname[i] = new TextView(a_test.this);
			branchname[i].setText(sitesList3.getbranchname().get(i));
			layout.addView(branchname[i]);
			custname[i] = new TextView(a_test.this);
			custname[i].setText(sitesList3.getcustname().get(i));
			layout.addView(custname[i]);
			contname[i] = new TextView(a_test.this);
			contname[i].setText(sitesList3.getcontname().get(i));
			layout.addView(contname[i]);
			branchtel[i] = new TextView(a_test.this);
			branchtel[i].setText(sitesList3.getbranchtel().get(i));
			layout.addView(branchtel[i]);
			district[i] = new TextView(a_test.this);
			district[i].setText(sitesList3.getdistrict().get(i));
			layout.addView(district[i]);
			ampur[i] = new TextView(a_test.this);
			ampur[i].setText(sitesList3.getampur().get(i));
			layout.addView(ampur[i]);
			province[i] = new TextView(a_test.this);
			province[i].setText(sitesList3.getprovince().get(i));
			layout.addView(province[i]);
			lat[i] = new TextView(a_test.this);
			lat[i].setText(sitesList3.getlat().get(i));
			layout.addView(lat[i]);
			lon[i] = new TextView(a_test.this);
			lon[i].setText(sitesList3.getlon().get(i));
			layout.addView(lon[i]);
			
		}
		// This layout shows only until LoadGrid, called next, sets its ScrollView as the content
		// view in its place.
		setContentView(layout); 	
		LoadGrid();
		}
		});
		}
		}).start();
	}

	@Override
public void onStart() {
	// Runs on the UI thread like the download's UI step, so the null check cannot interleave with
	// the assignment; on first launch onStart runs before the download ends, and the check skips
	// LoadGrid.
	super.onStart();
	// before the first load is in, there is nothing to show yet
	if (sitesList3 != null) LoadGrid();
}
/**
 * Builds the whole screen anew on each call: a ScrollView holding a TableLayout with one TableRow,
 * whose LinearLayout contains MAP, OK! and one TextView listing every customer. Any exception,
 * such as a null sitesList3 or a short field list, is caught and shown in an AlertDialog instead
 * of the grid.
 */
public void LoadGrid() //Adding  button dynamically
   {
   try
   {
ScrollView sv = new ScrollView( this );
TableLayout tl = new TableLayout( this );
tl.setOrientation(LinearLayout.VERTICAL);
sv.addView( tl );
 
                 TableRow tr = new TableRow( this );
                 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                 tr.setLayoutParams(params);
                 LinearLayout ll = new LinearLayout( this );
                 ll.setBackgroundColor(Color.DKGRAY);
                tb = new Button(this);
                tb.setHeight(200);
                tb.setWidth(80);
      //•	Set item properties
                tb.setOnClickListener(new View.OnClickListener() {
              public void onClick(View arg0) {
          try
           {
           // MAP opens a_my_position; when the user comes back, onStart rebuilds this grid from
           // the stored list.
           Intent intent = new Intent(getBaseContext(),a_my_position.class);
                 startActivity(intent);
                }
                catch (Exception ex)
                {
                Toast.makeText(getBaseContext(),ex.getMessage(), Toast.LENGTH_LONG);
                }

               
                }
           });

                tb.setText("MAP");
                ll.addView(tb);

          ts = new Button(this);
          ts.setHeight(500);
          ts.setWidth(80);
//•	Set item properties
          ts.setOnClickListener(new View.OnClickListener() {
                      
          public void onClick(View arg0) {
          try
           {
           // OK! opens PN_PLAN_EDT; no customer data is put in the intent.
           Intent intent = new Intent(getBaseContext(), PN_PLAN_EDT.class);
                 startActivity(intent);
                }
                catch (Exception e)
                {
                Toast.makeText(getBaseContext(),"No Data", Toast.LENGTH_LONG);
                }

                }
           });
          ts.setText("OK!");
          ll.addView(ts);

             TextView tv = new TextView( this );
             tv.setTextSize(12);
             tv.setHeight(500);
             // Each customer adds nine labelled lines plus a blank line, so three customers give
             // thirty lines in one TextView. With an empty list the text stays empty, but the
             // buttons still show.
             for(int i =0; i<sitesList3.getbranchname().size(); i++){
             tv.append("Branch Name: " + sitesList3.getbranchname().get(i) + "\n"+"Cus name:" + sitesList3.getcustname().get(i) +"\n"
            		 +"Contact: "+ sitesList3.getcontname().get(i) + "\n"
            		 +"Branch Tel: "+ sitesList3.getbranchtel().get(i)+ "\n"
            		 +"District: "+ sitesList3.getdistrict().get(i)+ "\n"
            		 +"Ampur: "+ sitesList3.getampur().get(i)+ "\n"	
            		 +"Province:" + sitesList3.getprovince().get(i)+ "\n"
            		 +"LAT:" + sitesList3.getlat().get(i)+ "\n"
            		 +"LON:" + sitesList3.getlon().get(i) + "\n\n"
             );
                 }
            		 
             
       tv.setTextColor(Color.WHITE);
       LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
       tv.setPadding(0, 0, 0, 0);
       tv.setLayoutParams(params1);
      
      //Add the TextView to the layout
                 ll.setPadding(0, 0, 0, 0);
                 ll.addView(tv);

      
      //•	add the linear layout to the table row
                 tr.setPadding(2,2,2,2);
                 tr.setBackgroundColor(Color.DKGRAY);
                 tr.addView(ll);
    

                
            //Add the row to the table container
            tl.addView(tr);
   
   

   //•	Set the contents view to the ScrollView holding the TableLayout
    setContentView(sv);
    
  } 
   catch( Exception ex )

    {
  // Shows the exception text in a dialog; the previous content view stays, because
  // setContentView(sv) is the last step of the try and was not reached.
  AlertDialog.Builder b = new AlertDialog.Builder(this);
  b.setMessage(ex.toString());
  b.show();
  }
   }
	}
