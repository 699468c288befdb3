/*
 * Covers the first start. Welcome shows the location, registration stores the device's login and
 * posts its IMEI and SIM, and the right login opens the menu. A wrong password toasts and starts
 * nothing, and a refused server shows its error with no login fields.
 */
package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

	@Test
	public void firstStartRegistersTheDeviceAndTheRightLoginOpensTheMenu() throws Exception {
		welcome w = launch(welcome.class);
		assertEquals("AIS", ((TextView) w.findViewById(R.id.address)).getText().toString());
		fix(13.75, 100.5);
		// The latitude is shown as the fix gave it.
		assertEquals("13.75", ((TextView) w.findViewById(R.id.lat)).getText().toString());

		XMLParsingExample form = register();
		assertTrue(screen(form).contains("Names : Somchai Field"));
		assertEquals("Somchai Field", new T_LOGIN_DAO(app).get_Lists().get(0).i_name);
		// The mode-2 request sends the IMEI twice: once as imei and once before the SIM in data.
		arrived("POST /Getlogin.aspx?mode=2&imei=" + IMEI + "&data=" + IMEI + "|" + SIM);
		click(form, "OK");
		assertTrue(next() instanceof menu_gpsandroid);
	}

	@Test
	public void aWrongPasswordShowsLoginFail() throws Exception {
		XMLParsingExample form = register();
		// The second field is the password.
		views(form, android.widget.EditText.class).get(1).setText("wrong");
		click(form, "OK");
		// No screen may start after a failed login.
		assertEquals(null, started());
		assertEquals("Login fail", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRegisteredDeviceLogsInFromTheWelcomeScreen() throws Exception {
		click(register(), "OK");
		// The menu started by OK is taken off so that the login screen is the next one checked.
		started();
		welcome w = launch(welcome.class);
		click(w, R.id.go);
		welcome_login login = next();
		assertEquals("Somchai Field", ((TextView) login.findViewById(R.id.TXT_NAME)).getText().toString());
		click(login, R.id.BTN_OK);
		assertTrue(next() instanceof menu_gpsandroid);
	}

	@Test
	public void aServerThatTakesNoConnectionIsToldAndNoEarlierLoginIsShown() throws Exception {
		serverDown();
		welcome w = launch(welcome.class);
		click(w, R.id.go);
		// The go button reports that no registration exists, and the register form it opens fails
		// too.
		shown("No Register to Server");
		XMLParsingExample form = next();
		shown(REFUSED);
		assertTrue(views(form, android.widget.EditText.class).isEmpty());
	}

	@Test
	public void exitGoesHome() throws Exception {
		welcome w = launch(welcome.class);
		click(w, R.id.exit);
		assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
	}
}
