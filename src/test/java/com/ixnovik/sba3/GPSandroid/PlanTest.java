/*
 * Follows plans from the server load through confirmation, the plan editor and the send. It also
 * covers the failure paths: a refused connection and a device that withholds its id. Loaded plans
 * land in the saveplan table and a saved plan lands in the plan table. Each step's request is
 * matched through arrived.
 */
package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlanTest extends AppTest {

	@Test
	public void aLoadedPlanIsConfirmedVisitedAndSent() throws Exception {
		PN_PLAN_MENU pm = module("Planning");
		click(pm, R.id.LOAD);
		toasted("Load Complete!");
		// The load is expected to store exactly two plans.
		assertEquals(2, new t_saveplan_DAO(app).get_Lists().size());
		click(pm, R.id.MNU_CUS);
		t_saveplan_list saved = next();
		// The row sits two parents above the plan-code text, and its first child is the confirm
		// button.
		ViewGroup row = (ViewGroup) showing(saved, "Plan Code: PL0001").getParent().getParent();
		row.getChildAt(0).performClick();
		// Confirming posts mode CF with the device IMEI and the plan code.
		arrived("POST /GetPlanning.aspx?mode=CF&imei=" + IMEI + "&data=PL0001");

		PN_PLAN_EDT edt = next();
		assertTrue(screen(edt).contains("Customer Name: Siam Tools"));
		fix(13.678, 100.604);
		// In layout order, the first field holds the note and the second the mileage.
		EditText[] fields = views(edt, EditText.class).toArray(new EditText[0]);
		fields[0].setText("met the buyer");
		click(edt, "Save");
		// Without mileage the save is refused with a toast and nothing enters the plan table.
		assertEquals("Please enter the mileage", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new t_plan_DAO(app).get_Lists().size());

		fields[1].setText("1250");
		click(edt, "Save");
		// The tab-prefixed port comes first, then the plan code, note, mileage and IMEI, with the
		// fix coordinates later on the same line.
		arrived("555\tSVP|PL0001|met the buyer|1250|" + IMEI + "|", "|13.678|100.604|");
		click(pm, R.id.LIST);
		t_plan_list done = next();
		assertTrue(screen(done).contains("Plan Code: PL0001"));
	}

	@Test
	public void thePlanListShowsTheServersPlansForThisDevice() throws Exception {
		// A fixed device id lets the CF request be matched against the exact IMEI.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("490154203237518");
		PN_PLAN_LIST list = launch(PN_PLAN_LIST.class);
		showing(list, "Plan Code: PL0003\nDate: 2026-12-18\nCustomer Name: North Trading\n"
				+ "Branch Name: Chiang Mai Branch\nContact Name: Preecha & Sons");
		// A plan with no contact name still ends with the empty contact label.
		assertTrue(showing(list, "Plan Code: PL0004").getText().toString().endsWith("Branch Name: Lampang Branch\nContact Name: "));
		views(list, ImageButton.class).get(0).performClick();
		arrived("POST /GetPlanning.aspx?mode=CF&imei=490154203237518&data=PL0003");
		PN_PLAN_EDT edt = next();
		assertTrue(screen(edt).contains("Plan Code: PL0003"));
	}

	@Test
	public void whatTheServerDoesNotTakeIsShownAndNoEarlierLoadIsStoredAgain() throws Exception {
		final PN_PLAN_MENU pm = module("Planning");
		click(pm, R.id.LOAD);
		toasted("Load Complete!");
		click(pm, R.id.MNU_CUS);
		t_saveplan_list saved = next();
		PN_PLAN_LIST list = launch(PN_PLAN_LIST.class);
		showing(list, "Plan Code: PL0001");

		// From here on, every request meets a server that refuses connections.
		serverDown();
		views(list, ImageButton.class).get(0).performClick();
		shown(REFUSED);
		// The submit toast would mean success, so it must not appear.
		assertFalse(ShadowToast.showedToast("Planning Submit"));
		// Earlier toasts are forgotten so that each following check reads only the newest failure.
		forgetToasts();
		((ViewGroup) showing(saved, "Plan Code: PL0002").getParent().getParent()).getChildAt(0).performClick();
		shown(REFUSED);
		forgetToasts();
		launch(PN_PLAN_LIST.class);
		shown(REFUSED);
		click(pm, R.id.LOAD);
		// The load error arrives later, so the check polls until the menu's error text equals
		// REFUSED.
		until(() -> REFUSED.equals(((TextView) pm.findViewById(R.id.TXT_ERR)).getText().toString()));
		// After the failed load, the saveplan table no longer holds the two plans loaded earlier.
		assertEquals(0, new t_saveplan_DAO(app).get_Lists().size());
	}

	@Test
	public void thePlanScreensOpenOnADeviceThatWithholdsItsId() throws Exception {
		menu_gpsandroid menu = menu();
		// With the read-phone-state permission off, no device id can be read.
		shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
		try {
			click(menu, "Planning");
			click(next(), R.id.MNU_CUS);
			assertTrue(next() instanceof t_saveplan_list);
			launch(PN_PLAN_LIST.class);
			launch(Plan_test.class);
			config_plan cp = launch(config_plan.class);
			fix(13.6767, 100.6036);
			click(cp, R.id.button1);
			assertTrue(next() instanceof PN_SEARCH_CUS);
		} finally {
			// The permission is given back even when a step fails, so later tests see it.
			shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(true);
		}
	}

	@Test
	public void thePlanMenuShowsWaitingPlansClearsAndOpensTheMap() throws Exception {
		PN_PLAN_MENU pm = module("Planning");
		click(pm, R.id.PW);
		assertTrue(next() instanceof plan_list_waiting);
		click(pm, R.id.CLR);
		assertEquals(0, new t_plan_DAO(app).get_Lists().size());
		click(pm, R.id.MNU_POI);
		assertEquals("geo", started().getData().getScheme());
	}
}
