package com.ixnovik.sba3.GPSandroid;

/**
 * Sends request messages: send_alert_message with the request type.
 */
public class send_req_message extends send_alert_message {

	@Override
	String smsType() {
		return GlobalVar.SMS_REQUEST;
	}
}
