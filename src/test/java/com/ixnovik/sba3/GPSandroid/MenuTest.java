/*
 * Drives the main menu by its labels. Each label must start its own screen class, and that screen
 * must open with the intent it was given. A second test turns on activity checking so that no map
 * app resolves, and then expects each module's map button to fill its error text instead.
 */
package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

public class MenuTest extends AppTest {

	@Test
	public void theMenuOpensEachModule() throws Exception {
		menu_gpsandroid menu = menu();
		// Pairs each label with the screen class it should open; both SMS labels open the same
		// contact list and differ only in the intent data checked after the loop.
		Object[][] modules = {{"Visits", visit_menu.class}, {"Planning", PN_PLAN_MENU.class},
				{"Work Time", WORK_MODULE.class}, {"Position", position_module.class},
				{"Locations", location_module.class}, {"Customer Search", config_plan.class},
				{"Barcode", Barcode_two.class}, {"SMS Alert", ContactList.class}, {"SMS Request", ContactList.class},
				{"SMS Results", sms_result_list.class}, {"Record Now", recnow_form.class},
				{"Tracking", Tracking.class}, {"Server", config_server.class}, {"Timer", timer_config.class}};
		for (Object[] m : modules) {
			click(menu, (String) m[0]);
			Intent i = started();
			// The label is the assertion message, so a failing entry names itself.
			assertEquals(m[0].toString(), ((Class<?>) m[1]).getName(), i.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Activity screen = launch((Class<Activity>) m[1], i);
			assertNotNull(screen.getWindow().getDecorView());
		}
		click(menu, "SMS Request");
		assertEquals(GlobalVar.SMS_REQUEST, started().getData().toString());
	}

	@Test
	public void aMapButtonWithNoMapAppShowsTheErrorOnItsMenu() throws Exception {
		menu_gpsandroid menu = menu();
		// With activity checking on, starting an intent that no installed activity handles fails,
		// and this is the case the map buttons must report.
		shadowOf(app).checkActivities(true);
		// Each module has its own id for the map button.
		Object[][] maps = {{"Visits", R.id.MNU_POI}, {"Planning", R.id.MNU_POI}, {"Work Time", R.id.MAP},
				{"Position", R.id.MAPP}, {"Locations", R.id.imageButton1}};
		for (Object[] m : maps) {
			click(menu, (String) m[0]);
			Activity module = next();
			click(module, (Integer) m[1]);
			// A non-empty error text is enough; the wording is not checked.
			assertTrue(m[0].toString(), ((TextView) module.findViewById(R.id.TXT_ERR)).getText().length() > 0);
		}
	}
}
