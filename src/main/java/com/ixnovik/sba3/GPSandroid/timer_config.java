/*
 * Settings screen for a timer value. On creation it fills the TM field from the record
 * t_timer_DAO.getsingle returns, if any. OK saves the typed text and sets GlobalVar.gTIMER to its
 * integer value, then closes the screen. Cancel just closes it.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class timer_config  extends Activity {
	
	Button BTN_OK,BTN_CANCLE;
	EditText TM;
	t_timer_DAO dao2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_timer);
		
		dao2 = new t_timer_DAO(this);
		TM = findViewById(R.id.TM);
		
		
		t_timer_tr rec = dao2.getsingle();
		if (rec!=null) {
			TM.setText(rec.i_timer);
			
		}

		
		BTN_OK = findViewById(R.id.BTN_OK);
		BTN_OK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				t_timer_tr rec = new t_timer_tr();

				try {
					// The record keeps the untrimmed text, while the parse below trims it. For
					// example, " 30 " is saved as " 30 " and gTIMER becomes 30.
					rec.i_timer = String.valueOf(TM.getText());
					// Text that is not an integer makes this parse throw before save is reached,
					// so nothing is stored and the exception message is shown. The screen still
					// closes afterwards.
					GlobalVar.gTIMER=Integer.parseInt(TM.getText().toString().trim());

					try {
						GlobalVar.gTIMER = Integer.parseInt(TM.getText().toString().trim());
					}
					catch(Exception e)
					{
						GlobalVar.gTIMER = 0;
					}
					dao2.save(rec);
					Toast.makeText(getApplicationContext(), "Save Complete!!", Toast.LENGTH_SHORT).show();
					
				}
				catch (Exception e){
					Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
				}
				
				// Close the settings activity (this one).
				finish();
			}
		});
	
		BTN_CANCLE = findViewById(R.id.BTN_CANCLE);
		BTN_CANCLE.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Close the settings activity (this one).
				finish();
			}
		});

	}

}
