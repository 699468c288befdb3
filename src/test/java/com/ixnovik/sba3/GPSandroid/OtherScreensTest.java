package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/** Screens the manifest declares that no menu opens, each started after the app's own start. */
public class OtherScreensTest extends AppTest {

	@Test
	public void visitIdListsTheIdTheServerGaveTheVisit() throws Exception {
		launch(welcome.class);
		final VISIT_ID ids = launch(VISIT_ID.class);
		// The SVN request must reach the server before the screen can show an id; the answer comes
		// later, so the next step polls.
		arrived("GET /PushData2.aspx?mode=SVN&data=SVN|ggjjggo|");
		// (?s) lets .* cross the line breaks of the screen text, and the id must be V followed by
		// six digits.
		until(() -> screen(ids).matches("(?s).*VISIT ID:   V\\d{6}.*"));
	}

	@Test
	public void webserviceCallsGetOListOnTheServer() throws Exception {
		launch(welcome.class);
		launch(webservice.class);
		arrived("POST /mobile_service/Service.asmx", "<get_o_list xmlns=\"http://www.w3.org/2001/XMLSchema-instance\">");
	}

	@Test
	public void theCustomerScreensShowEachCustomersOwnFields() throws Exception {
		launch(welcome.class);
		// These three screens share one customer layout, so each must show the full first row and
		// the opening lines of the second.
		for (Class<? extends Activity> screen : java.util.Arrays.asList(aa_test.class, axaxaxaxax.class, azaz.class)) {
			Activity a = launch(screen);
			showing(a, "Branch Name: Udom Suk Branch\nCus name:Udom Parts\nContact: Kanya\nTelephone:023456789\n"
					+ "District: Bang Chak\nAmpur: Phra Khanong\nProvince:Bangkok");
			showing(a, "Branch Name: Bang Na Branch\nCus name:Siam Tools");
		}
		// This screen shows fewer fields, so only the first two lines of each row are compared.
		Activity a = launch(a_test.class);
		showing(a, "Branch Name: Udom Suk Branch\nCus name:Udom Parts");
		showing(a, "Branch Name: Bang Na Branch\nCus name:Siam Tools");
		showing(launch(Plan_test.class), "Silom & Sathorn Branch");
	}

	@Test
	public void thePlanListShowsStoredAddressesAndOpensTheCustomerAndPlanScreens() throws Exception {
		launch(welcome.class);
		storeAddress("Siam Tools", "Bang Na", 13.678, 100.604);
		Plan_list list = launch(Plan_list.class);
		showing(list, "Customer Name: Siam Tools");
		click(list, "config");
		assertTrue(next() instanceof a_test);
		click(list, "Detail");
		// Detail starts an intent whose data is LOCATION followed by the stored latitude and
		// longitude.
		assertEquals("LOCATION,13.678,100.604", started().getData().toString());
	}

	@Test
	public void speedometerShowsTheSpeedAndTheHighestSpeedInKmPerHour() throws Exception {
		launch(welcome.class);
		Speedometer s = launch(Speedometer.class);
		// Read as metres per second, the third argument times 3.6 gives km/h: 10 gives the 36.0
		// maximum and the later 5 gives the 18.0 current speed.
		fix(13.7, 100.6, 10);
		fix(13.7, 100.6, 5);
		showing(s, "Current speed: 18.0 km/h, Max speed: 36.0 km/h");
	}

	@Test
	public void theLoginListShowsTheRegisteredDevice() throws Exception {
		menu();
		showing(launch(T_LOGIN_LIST.class), "Somchai Field");
	}
}
