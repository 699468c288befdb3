package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TrackingTest extends AppTest {

	@Test
	public void trackingSendsToTheServerOnTheConfiguredPort() throws Exception {
		module("Tracking");
		arrived("8080\tTest Send Tracking 1 minute");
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
