package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageButton;

import org.junit.Test;

public class SearchTest extends AppTest {

	@Test
	public void customersWithinTheRadiusOfTheSavedPositionAreListedAndVisited() throws Exception {
		config_plan cp = module("Customer Search");
		fix(13.6767, 100.6036);
		click(cp, R.id.chk1);
		click(cp, R.id.button1);
		assertEquals(13.6767, new T_SEARCH_DAO(app).getsingle().a_lat, 0.0);
		PN_SEARCH_CUS found = next();
		arrived("GET /GetCustomer.aspx?mode=CN&lat=13.6767&lon=100.604&area=500");
		String shown = screen(found);
		assertTrue(shown.contains("Customer Name:   Siam Tools"));
		assertTrue(shown.contains("Customer Name:   Udom Parts"));
		assertFalse(shown.contains("Silom Office Supply"));

		views(found, ImageButton.class).get(1).performClick();
		old_visit visit = next();
		assertEquals("Udom Parts", ((EditText) visit.findViewById(R.id.CUS_NM)).getText().toString());
		assertEquals("Udom Suk Branch", ((EditText) visit.findViewById(R.id.EDT_BN)).getText().toString());
		((EditText) visit.findViewById(R.id.DET)).setText("order taken");
		((EditText) visit.findViewById(R.id.ML)).setText("1400");
		pickPicture(visit, R.id.SNAP);
		click(visit, R.id.SAVE);
		String sent = arrived("555\tSVN|Udom Parts|Kanya|023456789|", "|order taken|O|1400|Udom Suk Branch@");
		arrived("9001\t" + sent.split("\\|")[13].split("@")[1] + "|/9j/", "|P|" + IMEI);
		assertEquals("Udom Parts", new t_visit_DAO(app).get_Lists().get(0).i_customer_name);
	}
}
