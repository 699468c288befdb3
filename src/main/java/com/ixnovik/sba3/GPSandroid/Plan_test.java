/*
 * Fetches customers for fixed coordinates and area from the server and lists their branch names,
 * followed by one OK button that only shows a toast. A background thread parses the XML reply with
 * MyXMLHandler3, and on success runOnUiThread reads the static sitesList3 and fills a vertical
 * LinearLayout that replaces planning_xml. On a parse or network error the thread returns early
 * and only a toast is shown.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xml.MyXMLHandler3;
import com.xml.SitesList3;

import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Plan_test extends Activity {
	
	 Button CAN;
	 Button OK;
	 Button   tb;
	 private TelephonyManager telephonyManager;
	 SitesList3 sitesList3 = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planning_xml);
 	 	  telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		  try {
		  telephonyManager.getDeviceId();
		  telephonyManager.getDeviceId().toString();
		  } catch (Exception ex) {
			  Toast.makeText(getBaseContext(), ex.toString(), Toast.LENGTH_LONG).show();
		  }
          // Final so the UI runnable posted from the background thread can add views to it.
          final LinearLayout layout = new LinearLayout(this);
          layout.setOrientation(LinearLayout.VERTICAL);
        // the customers come from the server off the UI thread
        new Thread(new Runnable() {
        public void run() {
        try {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        SAXParser sp = spf.newSAXParser();
        /* Get the XMLReader of the SAXParser we created. */
        XMLReader xr = sp.getXMLReader();
        /* Create a URL we want to load some xml-data from. */
        URL sourceUrl = new URL("http://" + GlobalVar.gSERVER_IP + ":8080/GetCustomer.aspx?mode=CN&lat=13.7500000000&lon=100.5000000000&area=500");
        /* Create a new ContentHandler and apply it to the XML-Reader*/
        MyXMLHandler3 myXMLHandler = new MyXMLHandler3();
        xr.setContentHandler(myXMLHandler);
        /* Parse the xml-data from our URL. */
        xr.parse(new InputSource(sourceUrl.openStream()));
        /* Parsing has finished. */
        } catch (Exception e) {
        System.out.println("XML Pasing Excpetion = " + e);
        UiToast.show(Plan_test.this, e.toString());
        // Returning skips the UI work, so planning_xml stays on screen.
        return;
     }
        runOnUiThread(new Runnable() {
        public void run() {
    // The handler leaves its result in this static field, not on the instance.
    sitesList3 = MyXMLHandler3.sitesList3;
        final TextView[] branchname = new TextView[sitesList3.getbranchname().size()];
       // One TextView per branch name; an empty list adds no text views.
       for (int i = 0; i < sitesList3.getbranchname().size(); i++) {
               branchname[i] = new TextView(Plan_test.this);
               branchname[i].setText(sitesList3.getbranchname().get(i));
             
                // CAN and OK are fields reassigned on every pass, so after the loop each refers to
                // the button created last.
                CAN = new Button(Plan_test.this);
                CAN.setHeight(60);
                CAN.setText("CANCLE");
  				CAN.setOnClickListener(new OnClickListener() {
  					@Override
  					public void onClick(View view) {
  						try {
  			            	
  		                 	Intent myIntent = new Intent(Plan_test.this, Plan_list.class);
  		                 	Plan_test.this.startActivity(myIntent);
  						} catch (Exception ex) {
  							Toast.makeText(getBaseContext(), "No Register to Server", Toast.LENGTH_LONG);
  						}
  					}
  				});
                   
 				// A new OK button is made for each branch but only the last one is added after the
 				// loop; all show the same toast.
 				OK = new Button(Plan_test.this);
               OK.setHeight(30);
               OK.setWidth(50);
               OK.setText("OK");
 				OK.setOnClickListener(new OnClickListener() {
 					@Override
 					public void onClick(View view) {
 						try {
 							Toast.makeText(getBaseContext(), "Complete!!", Toast.LENGTH_LONG).show();
 						} catch (Exception ex) {
 							Toast.makeText(getBaseContext(), "No Register to Server", Toast.LENGTH_LONG);
 						}
 					}
 				});
 				layout.addView(branchname[i]);
           } 
           // with no branch there is no OK button to add
           if (OK != null) layout.addView(OK);
           
           // Replaces planning_xml with the generated list.
           setContentView(layout); 
        }
        });
        }
        }).start();
       }
}
