package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Menu screen that wires the working_module buttons to other screens and to a clear action.
 */
public class WORK_MODULE extends Activity {
	private ImageButton imageButton1;
	private ImageButton imageButton2;
	private ImageButton MAP;
	private android.widget.Button CLS;
	private TextView TXT_ERR;
	private Button button1;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.working_module);
		TXT_ERR = findViewById(R.id.TXT_ERR);
		
		// One try covers all the wiring. A failure stops the setup, so the buttons after it get no
		// listener, and the message is kept only in a local.
		try
		{

			imageButton1 = findViewById(R.id.imageButton1);
			imageButton1.setOnClickListener(new Button1OnClickListener());
			
			imageButton2 = findViewById(R.id.imageButton2);
			imageButton2.setOnClickListener(new Button2OnClickListener());
			
			CLS		= findViewById(R.id.CLS);
			CLS.setOnClickListener(new OnClickListener() 
		    {
		        public void onClick(View arg0) 
		        {
		        	
		            try
		        	 {  
		        		// The success toast is shown only if Clear_visit returns without throwing;
		        		// errors go to TXT_ERR instead.
		        		t_work_DAO dao=new t_work_DAO(WORK_MODULE.this.getBaseContext());
		        		dao.Clear_visit(WORK_MODULE.this.getBaseContext());
		        	    Toast.makeText(WORK_MODULE.this.getBaseContext(), "Clear complete!", Toast.LENGTH_SHORT).show();
		        	 }
		            catch (Exception ex)
		        	 {   
		        		 TXT_ERR.setText(ex.getMessage());
		        	 }
		        	
		        }
		    });
			
			MAP        = findViewById(R.id.MAP);
			MAP.setOnClickListener(new OnClickListener()
		    {
		        public void onClick(View v) 
		        {
		        	try
		        	 {	        		
		        		// Opens any app that handles geo: URIs at a fixed coordinate, then
		        		// finishes this screen so Back does not return here.
		        		Uri uri = Uri.parse("geo:38.899533,-77.036476");
		        		Intent it = new Intent(Intent.ACTION_VIEW,uri);
		        		startActivity(it);
		        		WORK_MODULE.this.finish();
		        		
		        	  }
		        	 catch (Exception ex)
		        	  {   
				    	TXT_ERR.setText(ex.getMessage());
		        	  }
		        }		
		    });
			
			button1        = findViewById(R.id.button1);
			button1.setOnClickListener(new OnClickListener()
		    {
		        public void onClick(View v) 
		        {
		        	try
		        	 {	        		
		        		// Unlike the MAP button, this navigation keeps this screen on the back
		        		// stack.
		        		Intent myIntent = new Intent(WORK_MODULE.this, menu_gpsandroid.class);
		        		WORK_MODULE.this.startActivity(myIntent);
		        	  }
		        	 catch (Exception ex)
		        	  {   
				    	TXT_ERR.setText(ex.getMessage());
		        	  }
		        }		
		    });
		}
		
		catch(Exception ex)
		{
			
			
		}
		
		
	}
	
/**
 * Named inner (non-static) listeners, so they can reach WORK_MODULE.this. They also keep this
 * screen on the back stack.
 */
class Button1OnClickListener implements OnClickListener{
		
		
	    public void onClick(View v) {
	    	try
	    	 {	        		
	    		Intent myIntent = new Intent(WORK_MODULE.this, worktime_new.class);
	    		WORK_MODULE.this.startActivity(myIntent);
	    	  }
	    	 catch (Exception ex)
	    	  {   
			    TXT_ERR.setText(ex.getMessage());
	    	  }
	       	
	    	 
	    }
	    
	  }
	
	class Button2OnClickListener implements OnClickListener{
		
		
	    public void onClick(View v) {
	    	try
	    	 {	        		
	    		Intent myIntent = new Intent(WORK_MODULE.this, work_list.class);
		    	WORK_MODULE.this.startActivity(myIntent);
	    	  }
	    	 catch (Exception ex)
	    	  {   
			    TXT_ERR.setText(ex.getMessage());
	    	  }
	       	
	    	 
	    }
	   
	  }

  
}
