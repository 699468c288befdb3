/*
 * Checks the SMS alert and request flows from the menu. The checked contacts become a
 * comma-terminated number list in the send screen's data. Each contact gets a message numbered by
 * prefix, date and counter, every message is recorded, and the result list shows them.
 */
package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.widget.CheckBox;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

public class SmsTest extends AppTest {

	/** From the menu to the contacts, both picked, and OK. */
	void sendToBoth(String button) throws Exception {
		ContactList contacts = module(button);
		showing(contacts, "Name: Kanya\nPhone no: 0822222222");
		for (CheckBox c : views(contacts, CheckBox.class)) {
			// Both contacts are checked, so both numbers must reach the send screen.
			c.setChecked(true);
		}
		click(contacts, "OK");
	}

	@Test
	public void alertsAreSentToEachPickedContactRecordedAndListed() throws Exception {
		sendToBoth("SMS Alert");
		send_alert_message send = next();
		// Each number ends with a comma, including the last.
		assertEquals("0811111111,0822222222,", send.getIntent().getData().toString());
		// Message numbers carry the day as yyMMdd.
		String today = new SimpleDateFormat("yyMMdd").format(new Date());
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("0822222222", sms.getDestinationAddress());
		// The second contact gets counter 0002 and is the last message sent.
		assertEquals("ALT" + today + "0002", sms.getText());
		List<t_send_message_tr> sent = new t_send_message_DAO(app).get_List();
		assertEquals(2, sent.size());

		// After sending, the result list is opened.
		sms_result_list results = next();
		assertTrue(screen(results).contains("SMS No.: ALT" + today + "0001"));
		assertTrue(screen(results).contains("SMS No.: ALT" + today + "0002"));
		click(results, "Map");
		assertTrue(next() instanceof map_location_show);
	}

	@Test
	public void aContactCheckedAndUncheckedAgainIsNotMessaged() throws Exception {
		ContactList contacts = module("SMS Alert");
		List<CheckBox> boxes = views(contacts, CheckBox.class);
		boxes.get(0).setChecked(true);
		boxes.get(1).setChecked(true);
		// Boxes that are checked and then cleared must drop out; only the last box, checked again,
		// is messaged.
		boxes.get(0).setChecked(false);
		boxes.get(1).setChecked(false);
		boxes.get(1).setChecked(true);
		click(contacts, "OK");
		send_alert_message send = next();
		assertEquals("0822222222,", send.getIntent().getData().toString());
	}

	@Test
	public void requestsAreNumberedApartFromAlerts() throws Exception {
		sendToBoth("SMS Alert");
		// The alert's send screen is taken off first, so the request's send screen comes next.
		next();
		sendToBoth("SMS Request");
		send_req_message send = next();
		String today = new SimpleDateFormat("yyMMdd").format(new Date());
		// Requests use the REQ prefix, and the second one is 0002 even after two alerts.
		assertEquals("REQ" + today + "0002", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		assertTrue(send.isFinishing());
		// Two alerts and two requests make four records.
		assertEquals(4, new t_send_message_DAO(app).get_List().size());
	}
}
