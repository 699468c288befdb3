/*
 * Fetches login records for this device from the server and builds a login form from them.
 * onCreate starts a background thread that requests Getlogin.aspx with the device ID and SIM
 * serial and parses the reply with MyXMLHandler. It then posts to the UI thread, which reads the
 * handler's static sitesList. For each parsed row the UI step saves a T_LOGIN_TR through
 * T_LOGIN_DAO and writes GlobalVar._MAX_MILE, _SUM and _REF_ERR. It also appends a name, labelled
 * user and password fields, OK and CANCEL buttons and the mile and distance texts to one vertical
 * layout. OK compares the typed values with that row's user and password and opens menu_gpsandroid
 * on a match; CANCEL opens welcome.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xml.MyXMLHandler;
import com.xml.SitesList;

import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public  class  XMLParsingExample extends Activity {
	private TelephonyManager  telephonyManager;
	/**
	 * OK and CAN end up holding the buttons of the last row built; each row's listener is attached
	 * to that row's own button instance.
	 */
	Button OK ;
	Button CAN;
	T_LOGIN_DAO dao;
	/**
	 * Set on the UI thread from MyXMLHandler.sitesList once the download finishes, and null until
	 * then; the OK listeners read it later, at click time.
	 */
	SitesList sitesList = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_data);
		telephonyManager=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.getDeviceId();
		telephonyManager.getDeviceId().toString();
		final LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// the login data comes from the server off the UI thread; the form is built when it is in
		new Thread(new Runnable() {
		public void run() {
		try {    
			SAXParserFactory spf = SAXParserFactory.newInstance(); 
			SAXParser sp = spf.newSAXParser(); 
			XMLReader xr = sp.getXMLReader(); 
			// Do not resolve external entities in the downloaded XML
			try {
				// If the parser rejects either feature, the empty catch below swallows it and
				// parsing goes ahead with the parser's defaults.
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			// The device ID fills both the imei parameter and the first part of data, where it is
			// joined by "|" to the SIM serial; the values go into the query exactly as returned.
			URL sourceUrl = new URL("http://" + GlobalVar.gSERVER_IP + ":8080/Getlogin.aspx?mode=2&imei="+telephonyManager.getDeviceId().toString()+"&data="+telephonyManager.getDeviceId().toString()+"|"+telephonyManager.getSimSerialNumber());
			MyXMLHandler myXMLHandler = new MyXMLHandler(); 
			xr.setContentHandler(myXMLHandler); 
			// Blocks this worker thread until the whole response is read and parsed; any network
			// or parse error jumps to the catch, which prints and toasts it and returns, so the
			// form is never built and the xml_data layout stays.
			xr.parse(new InputSource(sourceUrl.openStream())); 		
		}  
		catch (Exception e) {  
			e.getMessage();
			System.out.println("XML Pasing Excpetion = " + (e) ); 
			UiToast.show(XMLParsingExample.this, e.toString());
			return;
		} 
		// Posted only after parse returns, so the UI step sees the list the handler filled; views
		// must be created and attached on the UI thread.
		runOnUiThread(new Runnable() {
		public void run() {
		sitesList = MyXMLHandler.sitesList;
		// Each array is sized by its own list, but the loop runs over getName and indexes mile,
		// distance, user and password with the same i. Those lists therefore need at least as many
		// entries as names, or get(i) throws IndexOutOfBoundsException.
		TextView name[] = new TextView[sitesList.getName().size()];
		TextView mile[] = new TextView[sitesList.getmile().size()];
		TextView distance[] = new TextView[sitesList.getdistance().size()];
		for(int i =0; i<sitesList.getName().size(); i++){
			// Copied into a final local so that this row's OK listener checks row i's credentials
			// rather than the loop variable.
			final int row = i;
			name[i] = new TextView(XMLParsingExample.this);
			name[i].setTextSize(24);
			name[i].setTextColor(Color.YELLOW);
			name[i].setText("Names : " + sitesList.getName().get(i));
			T_LOGIN_TR rec  = new T_LOGIN_TR();
				rec.i_id = "";
				rec.i_code = "1";
				rec.i_name = sitesList.getName().get(i);
				rec.i_distance=sitesList.getmile().get(i);
			// A new T_LOGIN_DAO is made for every row; each parsed name is saved with code "1", an
			// empty id and its mile value as the distance.
			dao = new T_LOGIN_DAO(getBaseContext());
				dao.add_new_visit(rec);
			mile[i] = new TextView(XMLParsingExample.this);
			mile[i].setTextSize(12);
			mile[i].setTextColor(Color.DKGRAY);
			mile[i].setText(sitesList.getmile().get(i));
			// Overwritten on every row, so after the loop _MAX_MILE and _SUM hold the last row's
			// mile: "12.5" gives 12.5, while a non-numeric text such as "abc" makes parseDouble
			// throw NumberFormatException.
			GlobalVar._MAX_MILE = mile[i].getText().toString();
			GlobalVar._SUM=Double.parseDouble(GlobalVar._MAX_MILE);

			distance[i] = new TextView(XMLParsingExample.this);
			distance[i].setTextSize(12);
			distance[i].setTextColor(Color.DKGRAY);
			distance[i].setText(sitesList.getdistance().get(i));
			GlobalVar._REF_ERR = distance[i].getText().toString();

			TextView ID = new TextView(XMLParsingExample.this);
			ID.setTextColor(Color.GREEN);
			ID.setTextSize(16);
			ID.setText("User Name");
			
			final EditText EDT_USR=new EditText(XMLParsingExample.this);
			EDT_USR.setText("1234");
			EDT_USR.setHeight(94);
			
			final	TextView PAS = new TextView(XMLParsingExample.this);
			PAS.setText("Password");
			PAS.setTextSize(16);
			PAS.setTextColor(Color.WHITE);
			
			final EditText EDT_PWD=new EditText(XMLParsingExample.this);
			EDT_PWD.setText("1234");
			EDT_PWD.setHeight(94);

			CAN = new Button(XMLParsingExample.this);
			CAN.setHeight(75);
			CAN.setText("CANCEL");
			CAN.setTextSize(17);
			CAN.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					try
						{
						
							Intent intent = new Intent(getBaseContext(),welcome.class);
							startActivity(intent);
							Toast.makeText(getBaseContext(),"Login Complete",Toast.LENGTH_LONG);
						}
					catch (Exception ex)
						{
							Toast.makeText(getBaseContext(),ex.getMessage(),Toast.LENGTH_LONG);
						}
				}
			});
			
			OK = new Button(XMLParsingExample.this);
			OK.setHeight(80);
			OK.setText("OK");
			OK.setTextSize(17);
			OK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					try
						{
							// Plain string equality against this row's entries; any exception
							// here, such as a list shorter than the names, is swallowed by the
							// empty catch and nothing is shown.
							if(EDT_USR.getText().toString().equals(sitesList.getUser().get(row)) && EDT_PWD.getText().toString().equals(sitesList.getPassword().get(row)))
								{
									Intent intent = new Intent(getBaseContext(),menu_gpsandroid.class);
									startActivity(intent);
									Toast.makeText(getBaseContext(),"Login Complete",Toast.LENGTH_LONG);
								}
							else
								{            
									Toast.makeText(getBaseContext(),"Login fail",Toast.LENGTH_LONG).show();
								}
						}
					catch (Exception ex)
						{
						}
				}	
			});
			layout.addView(name[i]);
			layout.addView(ID);
			layout.addView(EDT_USR);
			layout.addView(PAS);	
			layout.addView(EDT_PWD);
			// Set inside the loop, so with zero parsed names the layout gets no background and
			// setContentView shows an empty view.
			layout.setBackgroundResource(R.drawable.wlogin);	
			layout.addView(OK);
			layout.addView(CAN);
			layout.addView(mile[i]);
			layout.addView(distance[i]);			
			
		}
		// Replaces the xml_data layout with the built form; each row's views appear in the order
		// they were added above.
		setContentView(layout); 
		}
		});
		}
		}).start();
	}
}
