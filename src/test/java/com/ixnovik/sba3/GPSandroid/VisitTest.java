/*
 * Follows a visit from the new-visit form: it is stored in the visit table and sent as an SVN line
 * on port 555. It is then edited from the visit list and sent again, and its picture goes to port
 * 9001 under the visit's key. Refused sends must be reported.
 */
package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VisitTest extends AppTest {

	@Test
	public void aNewVisitIsStoredAndReachesTheServer() throws Exception {
		click(newVisit(), R.id.SAVE);
		assertEquals("Siam Tools", new t_visit_DAO(app).get_Lists().get(0).i_customer_name);
		// The line holds customer, contact, phone and fix first, then SIM, IMEI, note, N and
		// mileage later on.
		arrived("555\tSVN|Siam Tools|Anan|021234567|13.7|100.6|", "|" + SIM + "|" + IMEI + "|first visit|N|1200|");
	}

	@Test
	public void theVisitListOpensTheEditorWhichSendsTheEditedVisit() throws Exception {
		click(newVisit(), R.id.SAVE);
		visit_menu vm = launch(visit_menu.class);
		click(vm, R.id.VSL);
		visit_list list = next();
		views(list, ImageButton.class).get(0).performClick();
		new_visit_editter2 edit = next();
		assertEquals("Siam Tools", ((EditText) edit.findViewById(R.id.CUS_NM)).getText().toString());
		type(edit, R.id.EDT_BN, "Bang Na Branch");
		type(edit, R.id.DET, "second visit");
		type(edit, R.id.ML, "1300");
		pickPicture(edit, R.id.SNAP);
		click(edit, R.id.SAVE);
		// The editor puts the branch after the mileage, joined to the key by @.
		String sent = arrived("555\tSVN|Siam Tools|Anan|021234567|", "|second visit|N|1300|Bang Na Branch@");
		// Field 13 holds the branch, then @ and the key that starts the picture line.
		String key = sent.split("\\|")[13].split("@")[1];
		arrived("9001\t" + key + "|/9j/", "|P|" + IMEI);
		// The edit adds a second row rather than replacing the first.
		assertEquals(2, new t_visit_DAO(app).get_Lists().size());
	}

	@Test
	public void theVisitMenuShowsWaitingVisitsClearsVisitsAndOpensTheMap() throws Exception {
		click(newVisit(), R.id.SAVE);
		visit_menu vm = launch(visit_menu.class);
		click(vm, R.id.VW);
		assertTrue(next() instanceof visit_list_waiting);
		click(vm, R.id.CLR);
		assertEquals(0, new t_visit_DAO(app).get_Lists().size());
		click(vm, R.id.MNU_POI);
		assertEquals("geo", started().getData().getScheme());
	}

	@Test
	public void aPictureGoesToTheImagePortWithItsVisitsKeyAndTheDevice() throws Exception {
		new_visit v = newVisit();
		// A picked picture sent on its own with IM must toast completion.
		pickPicture(v, R.id.VID);
		click(v, R.id.IM);
		toasted("Image Send Complete !!");
		takePicture(v, R.id.SNAP);
		click(v, R.id.IM);
		click(v, R.id.SAVE);
		// Here field 13 is the key itself, with no branch before it.
		String key = arrived("555\tSVN|Siam Tools|").split("\\|")[13];
		arrived("9001\t" + key + "|/9j/", "|P|" + IMEI);
	}

	@Test
	public void visitsThatDoNotReachTheServerSaySo() throws Exception {
		new_visit v = newVisit();
		serverDown();
		click(v, R.id.SAVE);
		shown(REFUSED);
		assertFalse(ShadowToast.showedToast("Send Complete !!"));
		forgetToasts();

		click(launch(visit_menu.class), R.id.VSL);
		views(next(), ImageButton.class).get(0).performClick();
		new_visit_editter2 edit = next();
		type(edit, R.id.EDT_BN, "Bang Na Branch");
		pickPicture(edit, R.id.SNAP);
		click(edit, R.id.SAVE);
		// The editor's picture send fails first, with its own IOException text.
		shown("java.io.IOException: TelNet Not Connected!!!");
		shown(REFUSED);
		assertFalse(ShadowToast.showedToast("ส่งข้อมูลแล้ว"));
	}
}
