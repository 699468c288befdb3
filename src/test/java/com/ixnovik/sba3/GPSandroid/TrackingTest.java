/*
 * Checks the tracking screen and record-now. One fix is sent as an SP line on the configured port,
 * closing the screen ends its sending thread, and record-now lists the latest records.
 */
package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TrackingTest extends AppTest {

	@Test
	public void trackingSendsTheLastFixToTheServerOnTheConfiguredPort() throws Exception {
		menu_gpsandroid menu = menu();
		// Timer 0 removes the wait before sending, and DISTANCE is set so that its value shows in
		// the line.
		GlobalVar.gTIMER = 0;
		GlobalVar.DISTANCE = 1234.5;
		try {
			click(menu, "Tracking");
			next();
			long time = fix(13.7, 100.6, 10);
			// The time field is the fix's time formatted as yyyyMMddHHmmss, and the third fix
			// argument of 10 appears as 36.0.
			arrived("8080\tSP|13.7|100.6|" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time))
					+ "|||36.0|8966001234567890123|356938035643809|1234.5|");
		} finally {
			// The distance is reset and tracking stopped so that later tests start clean.
			GlobalVar.DISTANCE = 0.0;
			stopTracking();
		}
	}

	@Test
	public void closingTrackingEndsItsSendingThread() throws Exception {
		click(menu(), "Tracking");
		final int before = trackingThreads();
		ActivityController<Tracking> tracking = Robolectric.buildActivity(Tracking.class, started()).setup();
		assertTrue(trackingThreads() > before);
		tracking.pause().stop().destroy();
		// The thread ends after destroy returns, so the count is polled.
		until(() -> trackingThreads() == before);
	}

	/**
	 * Counts stack frames of Tracking's inner classes across all live threads. A thread deep in
	 * them counts more than once, so tests compare only against an earlier count.
	 */
	static int trackingThreads() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement e : t.getStackTrace()) {
				n += e.getClassName().startsWith(Tracking.class.getName() + "$") ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void recordNowListsTheLatestRecords() throws Exception {
		recnow_form form = module("Record Now");
		click(form, R.id.BTN_OK);
		recnow_list list = next();
		showing(list, "Blackbox: 111111");
		click(form, R.id.BTN_CAN);
		assertTrue(form.isFinishing());
	}
}
