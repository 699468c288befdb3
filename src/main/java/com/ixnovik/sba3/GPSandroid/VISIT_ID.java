package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.xml.MyXMLHandler4;
import com.xml.SitesList4;

import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Fetches an XML response over HTTP during onCreate and lists each response entry as a "VISIT ID"
 * row.
 */
public class VISIT_ID extends Activity {

    Button     CAN;
    Button OK;


	SitesList4 sitesList4 = null;

	  @Override
	  public void onCreate(Bundle savedInstanceState)
	  {
		 
		super.onCreate(savedInstanceState);
	   setContentView(R.layout.planning_xml);

	   // the visit id comes from the server off the UI thread
	   new Thread(new Runnable() {
	   public void run() {
	   try 
	   {
	     /** Handling XML */
	     SAXParserFactory spf = SAXParserFactory.newInstance();
	     SAXParser sp = spf.newSAXParser();
	     XMLReader xr = sp.getXMLReader();
	     // external entities are not resolved
	     xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	     xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	     /** Send URL to parse XML Tags */
	     URL sourceUrl = new URL("http://" + GlobalVar.gSERVER_IP + ":8080/PushData2.aspx?mode=SVN&data=SVN|ggjjggo|fgjds|20202468|13.000000000000000|100.0000000000000|20110712181302|Image2020Coding|8900000000000000001|000000000000000|gjdgjh");
	     MyXMLHandler4 handler = new MyXMLHandler4();
	     xr.setContentHandler(handler);
	   
	      // Blocks this thread until the whole response is parsed. A failure is shown, and no
	      // table is built.
	      xr.parse(new InputSource(sourceUrl.openStream()));

	   } 
	   catch (Exception e) 
	   {
	    System.out.println("XML Pasing Excpetion = " + e);               
	    UiToast.show(VISIT_ID.this, e.toString());
	    return;
	   } 
	   runOnUiThread(new Runnable() {
	   public void run() {
	   
	   
	   
	   ScrollView sv=new ScrollView(VISIT_ID.this);
	   TableLayout tl=new TableLayout(VISIT_ID.this);
	   tl.setOrientation(TableLayout.VERTICAL);  
	   sv.addView(tl);
	   /** Get result from MyXMLHandler SitesList object */
	   sitesList4 = MyXMLHandler4.sitesList4;
	   /** Assign textview array lenght by arraylist size */
	   TextView[] response = new TextView[sitesList4.getresponse().size()];
	   
	   // One row per response entry; an empty response gives an empty table.
	   for(int i=0;i < sitesList4.getresponse().size();i++)
	   {
	        response [i]=new TextView(VISIT_ID.this);
	        response[i].setTextSize(14);
	        response[i].setText("VISIT ID: " +"  "+sitesList4.getresponse().get(i));
	        response[i].setTextColor(Color.WHITE);
	        TableRow tr=new TableRow(VISIT_ID.this);
	        tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,TableLayout.LayoutParams.WRAP_CONTENT));
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
	        // This replaces the TableLayout params set just above; only these params stay in
	        // effect.
	        tr.setLayoutParams(params);
	        LinearLayout ll= new LinearLayout(VISIT_ID.this);
	        ll.setBackgroundColor(Color.DKGRAY);
	       
	        tr.setPadding(2, 2, 2, 2);
	        tr.setBackgroundColor(Color.DKGRAY);
	        
	        
	        ll.addView(response[i]);
	        tr.addView(ll);
	        ll.setPadding(0, 0, 0, 0);
	        
	        
	        tl.addView(tr);
	    
	   }
	  
	     // Replaces the planning_xml layout with the generated table.
	     setContentView(sv);
	   }
	   });
	   }
	   }).start();
	 
	   }
  
}
