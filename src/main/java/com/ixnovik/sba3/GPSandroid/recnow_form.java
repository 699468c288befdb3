/*
 * Shows the tracking layout, where OK opens recnow_list on top of this screen and Cancel closes
 * it.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class recnow_form extends Activity {
	EditText EDT_USR,EDT_PWD ;
	TextView TXT_ERR ;
	Button BTN_OK,BTN_CAN ;
	 
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tracking);
        // Looked up before the try so the OK handler can write its error into it.
        TXT_ERR = findViewById(R.id.TXT_ERR);
   try {
		BTN_OK = findViewById(R.id.BTN_OK);
		   
		BTN_OK.setOnClickListener(new OnClickListener() {
			 
		@Override
		public void onClick(android.view.View v) {
			try {
				
			Intent myIntent = new Intent(recnow_form.this, recnow_list.class);
  			// This form stays under the list, so going back from the list returns here.
  			startActivity(myIntent);
  			} catch (Exception ex) 
  			{
				TXT_ERR.setText(ex.getMessage());
  			}
		}
		});
		
		BTN_CAN = findViewById(R.id.BTN_CAN);
		BTN_CAN.setOnClickListener(new OnClickListener() 
        { 
            public void onClick(View arg0)  
            { 
            	finish();  
            } 
        });
		
		} catch (Exception ex) 
	    {
	      // A failure while wiring the buttons is shown as a short toast, and any button not yet
	      // wired stays inert.
	      String x=ex.getMessage();
	      Toast.makeText(getApplicationContext(), x, Toast.LENGTH_SHORT).show();
	    }  
      
    
	}
    
	}
