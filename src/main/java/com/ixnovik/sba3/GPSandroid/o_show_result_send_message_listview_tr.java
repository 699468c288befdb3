/*
 * Send-message record with added message text and map button.
 */
package com.ixnovik.sba3.GPSandroid;

import android.widget.Button;

public class o_show_result_send_message_listview_tr extends
		t_send_message_tr {
	

	String i_message;
	Button B_MAP;
	 

	 
}
