/*
 * Settings screen for the server address. It fills the two fields from the stored config row, and
 * OK writes them both to config_DAO and to GlobalVar.gSERVER_IP and gSERVER_PORT before closing.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class config_server extends Activity {

	
	config_DAO dao2;
	EditText EDT_IP;
	EditText EDT_PORT;
	
	Button BTN_OK;
	Button BTN_CANCLE;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_server);
		
		dao2 = new config_DAO(this);
		
		EDT_IP = findViewById(R.id.EDT_IP);
		EDT_PORT = findViewById(R.id.EDT_PORT);

		//----------Load All Record-------------
		t_config_tr rec = dao2.getsingle();
		// getsingle returns null when nothing has been saved, which leaves the fields empty.
		if(rec != null){
			EDT_IP.setText(rec.i_server_ip);
			EDT_PORT.setText(rec.i_server_port);
		}
		
	//----------Save & Check Data-------------
		BTN_OK = findViewById(R.id.BTN_OK);
		
		BTN_OK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				t_config_tr rec = new t_config_tr();
				
				try{
					rec.i_server_ip = String.valueOf(EDT_IP.getText().toString());
					rec.i_server_port = String.valueOf(EDT_PORT.getText().toString());
					
					GlobalVar.gSERVER_IP = EDT_IP.getText().toString();
					try{
					// A port that does not parse, such as "abc" or an empty field, becomes 0 in
					// GlobalVar, while the stored row keeps the text as it was typed.
					GlobalVar.gSERVER_PORT = Integer.parseInt(EDT_PORT.getText().toString().trim());
					}catch(Exception ex){ GlobalVar.gSERVER_PORT=0; }
					
							dao2.save(rec);						
							Toast.makeText(getApplicationContext(),  "Save Complete!!", Toast.LENGTH_SHORT).show();
					
				}catch(Exception ex){ Toast.makeText(getApplicationContext(),  ex.getMessage(), Toast.LENGTH_SHORT).show();  }
				
				// This runs even when the save fails, so the screen closes after the error toast.
				finish();
			}
		});
		
	//----------Finish Record-------------
		BTN_CANCLE = findViewById(R.id.BTN_CANCLE);
		BTN_CANCLE.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			
			finish();
			}
		});
}
}
