/*
 * Location menu screen whose buttons hand off elsewhere: open a map view of fixed coordinates,
 * open address_list, clear saved addresses through t_send_message_DAO, or return to
 * menu_gpsandroid. Three handlers write their errors to the TXT_ERR text view, and errors during
 * setup show as a toast.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class location_module  extends Activity{

	
	private ImageButton imageButton1;
	private ImageButton imageButton3;
	private TextView TXT_ERR;
	private Button Button01;
	private Button button2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location);
		TXT_ERR = findViewById(R.id.TXT_ERR);
		
		try{
		imageButton1 = findViewById(R.id.imageButton1);
		imageButton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

						try {
							//---------- Show Dialog---------------
								ProgressDialog.show(location_module.this,
										"", "Loading. Please wait...", true);
								
								Uri uri = Uri.parse("geo:38.899533,-77.036476");
								// ACTION_VIEW on a geo: URI lets the system pick an installed app
								// that can show the point.
								Intent it = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(it);
								// Closing this screen here means that leaving the map does not
								// return to it.
								finish();
							} catch (Exception ex) {
								TXT_ERR.setText(ex.getMessage());
							}

						}
					});
				
		imageButton3 = findViewById(R.id.imageButton3);		
		imageButton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		try{
				Intent myIntent = new Intent(location_module.this, address_list.class);
				startActivity(myIntent);	
			} catch (Exception ex)	{
				TXT_ERR.setText(ex.getMessage());
			}	
		}
	});	
		
		
		Button01 = findViewById(R.id.Button01);
		Button01.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
					t_send_message_DAO dao= new t_send_message_DAO(getBaseContext());
					// There is no try here, so an exception from Clear_address leaves this handler
					// before the toast.
					dao.Clear_address(getBaseContext());
					
					Toast.makeText(getBaseContext(), "Clear complete!",Toast.LENGTH_SHORT).show();
			}
		});
		
		
		
		button2 = findViewById(R.id.button2);
		button2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					 try{
						// This starts a new menu_gpsandroid instead of finishing, so this screen
						// stays beneath it.
						Intent myIntent = new Intent(location_module.this, menu_gpsandroid.class);
						startActivity(myIntent);
					 }catch(Exception ex){String s = ex.getMessage();	TXT_ERR.setText(s);} 	 		
				}
		});
		
		}catch(Exception ex){ Toast.makeText(this, ex.getMessage(),	Toast.LENGTH_SHORT).show(); }
	}
	
}
