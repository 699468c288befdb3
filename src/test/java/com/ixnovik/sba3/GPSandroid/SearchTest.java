/*
 * Covers the customer search: a saved position and radius bring back nearby customers, picking one
 * opens a visit filled from its row, and the saved visit and its picture reach the server. The
 * second test starts the visit directly with the four customer extras, against a refused server
 * and a picture that has no file path.
 */
package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

	@Test
	public void customersWithinTheRadiusOfTheSavedPositionAreListedAndVisited() throws Exception {
		config_plan cp = module("Customer Search");
		fix(13.6767, 100.6036);
		click(cp, R.id.chk1);
		click(cp, R.id.button1);
		// The position is saved before the search screen opens.
		assertEquals(13.6767, new T_SEARCH_DAO(app).getsingle().a_lat, 0.0);
		PN_SEARCH_CUS found = next();
		// The request carries the saved position and area 500, and the longitude appears with
		// three decimals.
		arrived("GET /GetCustomer.aspx?mode=CN&lat=13.6767&lon=100.604&area=500");
		showing(found, "Customer Name:   Siam Tools");
		showing(found, "Customer Name:   Udom Parts");
		// A customer outside the radius is left out of the list.
		assertFalse(screen(found).contains("Silom Office Supply"));

		// The second button belongs to the second listed customer.
		views(found, ImageButton.class).get(1).performClick();
		old_visit visit = next();
		assertEquals("Udom Parts", ((EditText) visit.findViewById(R.id.CUS_NM)).getText().toString());
		assertEquals("Udom Suk Branch", ((EditText) visit.findViewById(R.id.EDT_BN)).getText().toString());
		((EditText) visit.findViewById(R.id.DET)).setText("order taken");
		((EditText) visit.findViewById(R.id.ML)).setText("1400");
		takePicture(visit, R.id.SNAP);
		click(visit, R.id.SAVE);
		String sent = arrived("555\tSVN|Udom Parts|Kanya|023456789|", "|order taken|O|1400|Udom Suk Branch@");
		// After the @, field 13 of the visit line holds the key that starts the picture line on
		// port 9001; /9j/ is how Base64 JPEG data begins.
		arrived("9001\t" + sent.split("\\|")[13].split("@")[1] + "|/9j/", "|P|" + IMEI);
		assertEquals("Udom Parts", new t_visit_DAO(app).get_Lists().get(0).i_customer_name);
	}

	@Test
	public void theCustomerVisitShowsWhatDidNotGetThrough() throws Exception {
		launch(welcome.class);
		serverDown();
		Intent customer = new Intent(app, old_visit.class).putExtra("Value1", "Udom Parts").putExtra("Value2", "Udom Suk Branch")
				.putExtra("Value3", "Kanya").putExtra("Value4", "023456789");
		old_visit visit = launch(old_visit.class, customer);
		// a picture from a provider that keeps no file path
		shadowOf(visit).receiveResult(asked(visit, R.id.SNAP, Intent.ACTION_CHOOSER), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://contacts/people/1")));
		// A content URI gives no file path, so no image name is shown.
		assertEquals("", ((TextView) visit.findViewById(R.id.images)).getText().toString());
		click(visit, R.id.SAVE);
		shown(REFUSED);
		// The picture send fails separately, with its own IOException text.
		shown("java.io.IOException: TelNet Not Connected!!!");
		assertFalse(ShadowToast.showedToast("ส่งข้อมูลแล้ว"));
		assertFalse(ShadowToast.showedToast("ส่งภาพถ่ายแล้ว"));
	}
}
