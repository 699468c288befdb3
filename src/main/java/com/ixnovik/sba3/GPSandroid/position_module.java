/*
 * Runs a position menu with four buttons: one opens a_my_position, one opens AA_DISTANCE_MAIN, one
 * opens an external map at fixed coordinates, and one returns to menu_gpsandroid. A failure when
 * starting any of these screens is written into TXT_ERR.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class position_module extends Activity {
	
	private ImageButton imageButton1,imageButton2,MAPP;
	private Button back;
	private TextView TXT_ERR;
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.position_module); 
	        // Looked up before the try, so each click handler can report its failure even if the
	        // setup below fails partway.
	        TXT_ERR = findViewById(R.id.TXT_ERR);
	        try { 
	        	imageButton1 = findViewById(R.id.imageButton1);
	        	 
	        	imageButton1.setOnClickListener(new OnClickListener() {
					 
					@Override
					public void onClick(android.view.View v) {
						try {
			        		Intent myIntent = new Intent(position_module.this, a_my_position.class);
			        		startActivity(myIntent);
			        		} catch (Exception ex) 
			        		{
			        			TXT_ERR.setText(ex.getMessage());
			        		}
					}
				});
	        	
	        	
	        	imageButton2 = findViewById(R.id.imageButton2);
	        	imageButton2.setOnClickListener(new OnClickListener() {
					 
					@Override
					public void onClick(android.view.View v) {
						try {
			        		Intent myIntent = new Intent(position_module.this, AA_DISTANCE_MAIN.class);
			        		startActivity(myIntent);
			        		} catch (Exception ex) 
			        		{
			        			TXT_ERR.setText(ex.getMessage());
			        		}
					}
				});
	        	                    //MAPP
	        	MAPP = findViewById(R.id.MAPP);
	        	MAPP.setOnClickListener(new OnClickListener() {
					 
					@Override
					public void onClick(android.view.View v) {
						try {
						// The geo URI lets any installed map app handle the view; the coordinates
						// are fixed and do not come from the device's position.
						Uri uri = Uri.parse("geo:38.899533,-77.036476");
						Intent it = new Intent(Intent.ACTION_VIEW, uri); 
						startActivity(it); 
						// This is the only button that finishes the menu, so returning from the
						// map does not come back here.
						finish(); 
			        		} catch (Exception ex) 
			        		{
			        			TXT_ERR.setText(ex.getMessage());
			        		}
					}
				});
	        	
	        	back = findViewById(R.id.back);
	        	
	        	back.setOnClickListener(new OnClickListener() {
					 
					@Override
					public void onClick(android.view.View v) {
						try {
		        		// Back starts a new menu_gpsandroid activity without finishing this one,
		        		// so this menu stays under it on the stack.
		        		Intent myIntent = new Intent(position_module.this, menu_gpsandroid.class);
		        		startActivity(myIntent);
		        		} catch (Exception ex) 
		        		{
		        			TXT_ERR.setText(ex.getMessage());
		        		}
					}
				});
	        } catch (Exception ex) 
    		{
    			// A setup failure is swallowed, leaving any buttons not yet wired without
    			// handlers.
    			ex.getMessage();
    		}
	    }
	
}
