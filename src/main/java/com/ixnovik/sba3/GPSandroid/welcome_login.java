/*
 * Registration confirmation screen showing the name from the last row of the local login table. OK
 * opens menu_gpsandroid, and Cancel starts a new welcome screen. LoadGrid runs before the name
 * field is filled.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class welcome_login extends Activity{
    TextView TXT_NAME;
    T_LOGIN_DAO dbHelper;
    String loginName;
    Button BTN_OK,BTN_CAN;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_registration);
        // With no login rows, loginName stays null and the name field shows no text.
        LoadGrid();
    	 
        TXT_NAME = findViewById(R.id.TXT_NAME); 
        TXT_NAME.setText(loginName);
        
        BTN_OK = findViewById(R.id.BTN_OK);
        BTN_OK.setOnClickListener(new View.OnClickListener()
        {
  		    public void onClick(View arg0) 
  		    {
  				try
  		    	{
    				Intent myIntent = new Intent(welcome_login.this, menu_gpsandroid.class);
    				startActivity(myIntent);
  		    	}
  		    	catch(Exception e){
  		    		Toast.makeText(getBaseContext(), "No Register to Server", Toast.LENGTH_LONG);
  		    	}
  		    	
  			}				
          });   
        
        BTN_CAN = findViewById(R.id.BTN_CAN);
        BTN_CAN.setOnClickListener(new View.OnClickListener()
        {
  		    public void onClick(View arg0) 
  		    {
  		    			// finish is not called, so this screen stays on the back stack beneath the
  		    			// new welcome screen.
  		    			Intent myIntent = new Intent(welcome_login.this, welcome.class);
  		    			startActivity(myIntent);
  		    	
  			}				
          }); 
    }
	/**
	 * Later rows overwrite earlier ones, so the displayed name comes from the last row returned.
	 */
	public void  LoadGrid()
	{
		dbHelper = new T_LOGIN_DAO(this);
		    List<T_LOGIN_TR> data = dbHelper.get_Lists();
   		     for (T_LOGIN_TR o : data)
   		     {
   		    	 loginName = o.i_name ;
   		     }
	}

}
