/*
 * Checks that the server and timer settings are saved, are read back when welcome starts again,
 * and are used by Tracking.
 */
package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

public class SettingsTest extends AppTest {

	@Test
	public void theSavedServerHoldsAfterTheAppStartsAgainAndTrackingSendsToItsPort() throws Exception {
		config_server cs = module("Server");
		((EditText) cs.findViewById(R.id.EDT_IP)).setText("127.0.0.1");
		((EditText) cs.findViewById(R.id.EDT_PORT)).setText("9001");
		click(cs, R.id.BTN_OK);
		// The globals are blanked so that only a reload from storage can restore them.
		GlobalVar.gSERVER_IP = "";
		GlobalVar.gSERVER_PORT = 0;

		launch(welcome.class);
		assertEquals("127.0.0.1", GlobalVar.gSERVER_IP);
		assertEquals(9001, GlobalVar.gSERVER_PORT);
		launch(Tracking.class);
		arrived("9001\tSP|");
		// The port is set back to 8080, the port other tests expect on tracking lines.
		GlobalVar.gSERVER_PORT = 8080;
	}

	@Test
	public void trackingWaitsTheTimerThatTimerConfigSaves() throws Exception {
		timer_config tc = module("Timer");
		((EditText) tc.findViewById(R.id.TM)).setText("0");
		click(tc, R.id.BTN_OK);
		// A different value is set first, so reading 0 afterwards proves that the saved timer was
		// loaded.
		GlobalVar.gTIMER = 5;
		launch(welcome.class);
		assertEquals(0, GlobalVar.gTIMER);
		int before = trackingMessages();
		try {
			launch(Tracking.class);
			// with no wait between them, messages follow each other at once
			for (int i = 0; i < 50 && trackingMessages() < before + 3; i++) {
				Thread.sleep(100);
			}
			assertTrue(trackingMessages() >= before + 3);
		} finally {
			// Tracking keeps sending on its own thread, so it is stopped even when the wait fails.
			stopTracking();
		}
	}

	/**
	 * Counts the received lines that are tracking messages, which carry SP| right after the port
	 * and its tab.
	 */
	static int trackingMessages() throws Exception {
		int n = 0;
		for (String line : received()) {
			n += line.contains("\tSP|") ? 1 : 0;
		}
		return n;
	}
}
