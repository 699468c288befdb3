/*
 * Robolectric tests of the barcode screens, built on AppTest's helpers. scan plays the scanner
 * app: it checks the screen's scan request and answers with a result code and barcode. The tests
 * cover storing and sending a scan with its fix, showing it on the list, opening the map, closing
 * on a cancelled scan, the plan barcode screen's navigation, and keeping visits, barcodes and sent
 * messages apart.
 */
package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class BarcodeTest extends AppTest {

	/**
	 * Clicks SCAN, expects the scanner intent action and feeds back the result with the barcode in
	 * the SCAN_RESULT extra.
	 */
	static void scan(Activity screen, int result, String barcode) {
		click(screen, R.id.SCAN);
		ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
		shadowOf(screen).receiveResult(scan.intent, result, new Intent().putExtra("SCAN_RESULT", barcode));
	}

	@Test
	public void aScannedBarcodeIsStoredSentAndListedWithItsPlace() throws Exception {
		Barcode_two b = module("Barcode");
		// The fix comes before the scan so the stored place is 13.7,100.6, which the push data and
		// the list both show.
		fix(13.7, 100.6);
		scan(b, Activity.RESULT_OK, "8850999320014");
		assertEquals("8850999320014", ((TextView) b.findViewById(R.id.bar_num)).getText().toString());
		((EditText) b.findViewById(R.id.DET)).setText("box of 12");
		click(b, R.id.SENT);
		assertEquals("8850999320014", new t_barcode_DAO(app).get_Lists().get(0).i_barcode_no);
		// started() returns the newest started intent, here the view intent that carries the push
		// URL.
		Intent push = started();
		assertEquals(Intent.ACTION_VIEW, push.getAction());
		assertTrue(push.getData().toString().startsWith("http://127.0.0.1/PushData.aspx?mode=SB&data=SB"));
		// getQueryParameter decodes the data value, whose fields are separated by "|"; its middle
		// part is the time and is not checked.
		assertTrue(push.getData().getQueryParameter("data").startsWith("SB|8850999320014|13.7|100.6|"));
		assertTrue(push.getData().getQueryParameter("data").endsWith("|" + SIM + "|" + IMEI + "|box of 12"));

		click(b, R.id.LIST);
		barcode_list list = next();
		showing(list, "Barcode No.: 8850999320014\nLat,Lon: 13.7,100.6");
		// Map starts map_location_show; next() runs it, and it starts the geo view intent read by
		// the following line.
		click(list, "Map");
		next();
		assertEquals("geo:13.7,100.6", started().getData().toString());
	}

	@Test
	public void aCancelledScanClosesTheScreen() throws Exception {
		Barcode_two b = module("Barcode");
		// A cancelled scan carries a null barcode.
		scan(b, Activity.RESULT_CANCELED, null);
		assertTrue(b.isFinishing());
	}

	@Test
	public void thePlanBarcodeScreenScansListsAndGoesBackToThePlanMenu() throws Exception {
		// Launched directly, so no menu is involved.
		Plan_barcode p = launch(Plan_barcode.class);
		scan(p, Activity.RESULT_OK, "4006381333931");
		assertEquals("4006381333931", ((TextView) p.findViewById(R.id.bar_num)).getText().toString());
		click(p, R.id.LIST);
		assertTrue(next() instanceof barcode_list);
		click(p, R.id.CAN);
		// CAN leads back to the plan menu.
		assertTrue(next() instanceof PN_PLAN_MENU);
	}

	@Test
	public void visitsBarcodesAndMessagesKeepTheirOwnRows() throws Exception {
		new_visit v = newVisit();
		click(v, R.id.SAVE);
		Barcode_two b = launch(Barcode_two.class);
		scan(b, Activity.RESULT_OK, "8850999320014");
		click(b, R.id.SENT);
		showing(launch(barcode_list.class), "Barcode No.: 8850999320014");
		t_send_message_tr sms = new t_send_message_tr();
		// The sent message is written straight through the DAO, skipping the SMS screens.
		sms.i_message_no = "ALT2612170001";
		sms.i_phon_no = "0811111111";
		sms.i_message = "ALT2612170001";
		new t_send_message_DAO(app).add_new_sent_message(sms);
		showing(launch(sms_result_list.class), "SMS No.: ALT2612170001");
		showing(launch(visit_list.class), "Siam Tools");
	}
}
