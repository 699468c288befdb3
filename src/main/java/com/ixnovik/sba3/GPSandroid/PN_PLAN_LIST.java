/*
 * Shows the plans the server holds for this device and lets the user pick one to confirm and edit.
 * onCreate starts a background thread that fetches the PN plan XML for the device id and parses it
 * with MyXMLHandler2. It then switches to the UI thread to build a scrollable table from the
 * parallel lists in MyXMLHandler2.sitesList2, with one row and one task button per plan. A button
 * click posts a CF confirmation for that plan's code on another thread. Without waiting for that
 * request, it passes the five plan fields to PN_PLAN_EDT and finishes. The button id, set to the
 * row index, is what links a button to its plan.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.xml.MyXMLHandler2;
import com.xml.SitesList2;

import java.io.DataOutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PN_PLAN_LIST extends Activity {
	
	/**
	 * Hold the clicked plan's code, date, customer, branch and contact (here and on the next
	 * line). value1 to value5 are their String.valueOf copies sent as intent extras, so a null
	 * field arrives as the text "null".
	 */
	public  String codes,time;
	public String cus,ban,con,value1,value2,value3,value4,value5;
	
	  /**
	   * Reassigned for every row, so after the build it refers to the last row's button; click
	   * handling reads the clicked view instead.
	   */
	  ImageButton OK;
	  Button CAN;
	  
	  private TelephonyManager telephonyManager;
      
	  /**
	   * Set on the UI thread from MyXMLHandler2.sitesList2 once parsing ends; the click handlers
	   * index into it by row.
	   */
	  SitesList2 sitesList2 = null;

	  @Override
      public void onCreate(Bundle savedInstanceState) {
      	super.onCreate(savedInstanceState);
      	setContentView(R.layout.planning_xml);
    	 
		 telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	      // Reading the device id here only surfaces a failure (for instance a null id making
	      // toString throw) as a toast; the background request reads the id again.
	      try {
	      telephonyManager.getDeviceId();

	      telephonyManager.getDeviceId().toString();
	      } catch (Exception ex) {
	    	  Toast.makeText(getBaseContext(), ex.toString(), Toast.LENGTH_LONG).show();
	      }
	                  
	    // the plan list comes from the server off the UI thread
	    new Thread(new Runnable() {
	    public void run() {
      	try {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();
		XMLReader xr = sp.getXMLReader();
		
		URL sourceUrl = new URL("http://" + GlobalVar.gSERVER_IP + ":8080/GetPlanning.aspx?mode=PN&imei="+
				telephonyManager.getDeviceId());
		
		/* Create a new ContentHandler and apply it to the XML-Reader*/
		MyXMLHandler2 myXMLHandler = new MyXMLHandler2();
		xr.setContentHandler(myXMLHandler);

		/* Do not resolve external entities of the downloaded XML */
		xr.setEntityResolver(new EntityResolver() {
			// Every external entity resolves to an empty document, so parsing never fetches
			// another resource.
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
				
		/* Parse the xml-data from our URL. */
        xr.parse(new InputSource(sourceUrl.openStream()));
        /* Parsing has finished. */
        
	}catch (Exception e) {
	// On any download or parse failure the error is logged and reported, and no table is built;
	// the screen keeps the planning_xml layout.
	System.out.println("XML Pasing Excpetion = " + e);
	UiToast.show(PN_PLAN_LIST.this, e.toString());
	return;
	   }
	// Views may only be created and attached on the UI thread, so the table is built there after
	// parsing finishes.
	runOnUiThread(new Runnable() {
	public void run() {

        ScrollView sv = new ScrollView(PN_PLAN_LIST.this);
		TableLayout tl = new TableLayout(PN_PLAN_LIST.this);
		tl.setOrientation(LinearLayout.VERTICAL);
        sv.addView(tl);
        
        
        // ----------------------- display plan list -------------------------------

        sitesList2 = MyXMLHandler2.sitesList2;
        
        // The row count follows the code list. The date, customer, branch and contact lists are
        // read at the same index and must be at least as long, or get(i) throws.
        TextView[] code = new TextView[sitesList2.getcode().size()];
        
        
       for(int i = 0; i < sitesList2.getcode().size();i++){
        	
        	code[i] = new TextView(PN_PLAN_LIST.this);
        	code[i].setTextSize(14);
            code[i].setText (
                    "Plan Code: "+"" + sitesList2.getcode().get(i)+"\n" +
            		"Date: "+"" + sitesList2.getrdate().get(i)+"\n" +
            		"Customer Name: "+"" + sitesList2.getcustomer().get(i)+"\n" +
            		"Branch Name: "+"" + sitesList2.getbranch().get(i)+"\n" +
            		"Contact Name: "+"" + sitesList2.getcontact().get(i)
            		
            		
            		);
            code[i].setTextColor(Color.YELLOW);
          
            
            TableRow tr = new TableRow(PN_PLAN_LIST.this);
			tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			tr.setLayoutParams(params);

			LinearLayout ll = new LinearLayout(PN_PLAN_LIST.this);
			ll.setBackgroundColor(Color.DKGRAY);

			// PIC ROW
			
			OK = new ImageButton(PN_PLAN_LIST.this);
			OK.setMaxHeight(90);
			OK.setMaxWidth(70);
			OK.setBackgroundResource(R.drawable.tasks);
			
			//----------------------- when click
		
			OK.setId(i);
			tr.addView(OK);
			
			// The button id is its row index, so v.getId() selects the plan: the third row's
			// button has id 2 and reads getcode().get(2).
			OK.setOnClickListener(new View.OnClickListener() {			
			     public void onClick(View v) {			     
			    	 
			    	 try{		    		
			    		 
			    		 ProgressDialog.show(PN_PLAN_LIST.this, "", 
	                             "Loading. Please wait...", true);
		     //-------------------------- get ID from cliked
		      
		      OK.getHandler();
			     int idButton = v.getId(); 
			    
			     try{
				    		 	// The confirmation uses mode CF and carries the chosen plan code
				    		 	// as the data parameter.
				    		 	String  urlServers = "http://" + GlobalVar.gSERVER_IP + ":8080/GetPlanning.aspx?mode=CF&imei="+telephonyManager.getDeviceId()
				    		     +"&data="+sitesList2.getcode().get(idButton);
				    		     // The request body is this same URL text, written as raw bytes.
				    		     String messages = "http://" + GlobalVar.gSERVER_IP + ":8080/GetPlanning.aspx?mode=CF&imei="+telephonyManager.getDeviceId()
				    		     +"&data="+sitesList2.getcode().get(idButton);
				    		   
				    		     
				    		
				    		     // the confirmation goes to the server off the UI thread
				    		     new Thread(new Runnable() {
				    		     // Network calls can't run on the UI thread. This thread is
				    		     // started and the code below continues at once, so the edit
				    		     // screen opens before the confirmation completes.
				    		     public void run() {
				    		     try{
									URL url = new URL(urlServers);
									HttpURLConnection connection = (HttpURLConnection)url.openConnection();
									                    
			         			    connection.setDoInput(true);
			        			    connection.setDoOutput(true);
			        			    connection.setUseCaches(false);
			        			    connection.setRequestMethod("POST");
			        			    connection.setRequestProperty("Connection", "Keep-Alive");
			        			    connection.setRequestProperty("Content-Type", "application/octet-stream");
			        			    DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
			        			    outputStream.writeBytes(messages);				        			    
			        			    // getResponseCode sends the body written above and waits for
			        			    // the server's reply.
			        			    connection.getResponseCode();
		        					    connection.getResponseMessage();
			        			    outputStream.flush();
			        			    outputStream.close();				        			
			        			    // Shown once the server replied, whatever status code it
			        			    // returned.
			        			    UiToast.show(PN_PLAN_LIST.this, "Planning Submit");
				    		     }catch (Exception ex){
				    		    	 UiToast.show(PN_PLAN_LIST.this, ex.toString());
				    		     }	 					       

								
				    		     }
				    		     }).start();
				    		     }
				    		     catch (Exception ex) {
				    		    	
									
				    		     }		    	 
			     
		    	 // Copies the clicked row's fields for the edit screen: value1 to value5 map to
		    	 // code, date, customer, branch and contact in that order.
		    	 codes = sitesList2.getcode().get(idButton);		    	 
		    	  time = sitesList2.getrdate().get(idButton);
		    	 cus = sitesList2.getcustomer().get(idButton);
		    	 ban = sitesList2.getbranch().get(idButton);
		    	 con = sitesList2.getcontact().get(idButton);
		    	 
		    	 value1 = String.valueOf(codes);
		    	 value2 = String.valueOf(time);
		    	 value3 = String.valueOf(cus);
		    	 value4 = String.valueOf(ban);
		    	 value5 = String.valueOf(con);
		    	 
		    	 	Intent i = new Intent(PN_PLAN_LIST.this, PN_PLAN_EDT.class);
	                i.putExtra("value1", value1);
	                i.putExtra("value2", value2);
	                i.putExtra("value3", value3);
	                i.putExtra("value4", value4);
	                i.putExtra("value5", value5);
	                startActivity(i);
	                finish();
			       	 }
			     catch (Exception ex) {
		    		    	 // Any failure while confirming or opening the edit screen is reduced
		    		    	 // to a generic toast; the activity finishes either way.
		    		    	 Toast.makeText(getBaseContext(), "Eror !", Toast.LENGTH_LONG).show();
		    		    	}
				 finish();
			    }
			      			    			
			});

			
				 new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                	 LinearLayout.LayoutParams.FILL_PARENT);
			tr.setPadding(2, 2, 2, 2);
			ll.addView(code[i]);					
		    tr.addView(ll);
		    ll.setPadding(0, 0, 0, 0);
		    tl.addView(tr);    	 
		    sv.setBackgroundResource(R.drawable.wlogin);
		  				  		  
        }        
       // Replaces the layout with the built table; with zero plans the scroll view holds an empty
       // table.
       setContentView(sv);        
	}
	});
	}
	}).start();
      }      
}
