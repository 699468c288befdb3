package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.widget.Toast;

/**
 * Sends the next alert message number by SMS to each number of the data (joined by ","),
 * records each message and opens sms_result_list.
 */
public class send_alert_message extends Activity {

	String smsType() {
		return GlobalVar.SMS_ALERT;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			t_send_message_DAO dao = new t_send_message_DAO(this);
			for (String phone : getIntent().getData().toString().split(",")) {
				if (phone.length() == 0) {
					continue;
				}
				t_send_message_tr rec = new t_send_message_tr();
				rec.i_message_no = dao.get_i_message_no(smsType());
				rec.i_phon_no = phone;
				rec.i_message = rec.i_message_no;
				SmsManager.getDefault().sendTextMessage(phone, null, rec.i_message, null, null);
				dao.add_new_sent_message(rec);
			}
			startActivity(new Intent(this, sms_result_list.class));
		} catch (Exception ex) {
			Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		finish();
	}
}
